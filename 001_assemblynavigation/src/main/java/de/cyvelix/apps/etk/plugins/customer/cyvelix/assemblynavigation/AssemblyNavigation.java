/*
 * Finds the part-list positions whose configured destination attribute equals a link's source
 * value, and jumps to one of them. navigateFromSelection passes the current assembly path to
 * loadNavigationData and then hands the result to selectPartListEntry. loadNavigationData walks
 * the path to the first catalog entry of the configured part-list type and loads that entry's
 * destination assembly. On first use it fills a value-to-positions index for that assembly, using
 * one of three strategies. Parent paths, assemblies and indexes live in the per-project
 * AssemblyNavigationCache, so later searches under the same part list reuse them.
 * selectPartListEntry may prune the hits, asks the user to choose when there are several, and
 * fires a GotoPartListEntryEvent.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.assemblynavigation;

import de.cyvelix.apps.etk.base.config.partlist.EtkEbenenDaten;
import de.cyvelix.apps.etk.base.config.partlist.EtkEbenenDatenHelper;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.AssemblyListForm;
import de.cyvelix.apps.etk.base.mechanic.selection.dialog.PartListEntrySelectionDialog;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.base.EtkDataObjectFactory;
import de.cyvelix.apps.etk.base.project.base.ExtendedDataTypeLoadType;
import de.cyvelix.apps.etk.base.project.events.GotoPartListEntryEvent;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.AssemblyPath;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.PartListEntryPath;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartListEntryId;
import de.cyvelix.apps.etk.base.search.model.ModuleSearchCache;
import de.cyvelix.apps.etk.plugins.interfaces.NavigationPluginInterface;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBDataObjectAttributesList;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationLanguages;
import de.cyvelix.framework.modules.plugins.PluginRegistry;
import de.cyvelix.framework.utils.EtkMultiSprache;
import de.cyvelix.util.ArrayHelper;
import de.cyvelix.util.sql.TableAndFieldName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Klasse, welche die Daten für die Navigation in der Stückliste lädt.
 */
public class AssemblyNavigation implements AssemblyNavigationIcons {

    /**
     * Sucht die Stücklistenpositionen zum Suchwert des Links und navigiert dorthin, falls ein eindeutiges Ergebnis
     * gefunden oder eine Auswahl getroffen werden konnte
     */
    public static boolean navigateFromSelection(AssemblyListForm form, AssemblyNavigationLink link) {
        // Suchwert auslesen
        String searchValue = link.getSourceValue();
        if (searchValue.isEmpty()) {
            return false;
        }
        // Zielpositionen zum Suchwert ermitteln
        NavigationResult result = loadNavigationData(form.getProject(), searchValue, form.getCurrentPath());
        // The result is computed against the form's current path, so the same link value can lead
        // to different targets depending on which part list is open.
        return selectPartListEntry(form.getProject(), result);
    }

    /**
     * The same flag decides two things: fillNavigationEntries reads the whole KATALOG table
     * instead of the tree, and selectPartListEntry prunes the hits afterwards. Without the
     * pruning, table search would offer positions from anywhere in the catalog.
     */
    private static boolean isSearchFromTable(EtkProject project) {
        return project.getConfig().getBoolean("Plugin/AssemblyNavigation/SearchFromTable", false);
    }

    public static boolean selectPartListEntry(EtkProject project, NavigationResult result) {
        EtkDataPartListEntry selectedEntry = null;
        List<EtkDataPartListEntry> searchEntries;
        // With table search, hits outside the modules allowed from the last context entry are
        // dropped. An empty result (with its empty path) has nothing to drop.
        if (isSearchFromTable(project) && !result.getEntries().isEmpty()) {
            // Nur Positionen aus erlaubten Baugruppen berücksichtigen
            searchEntries = new ArrayList<>();
            // The cache is built from the owner assembly of the last element of the result
            // context, which is the part-list entry whose type matched in findCatalogAttributes.
            ModuleSearchCache searchCache = ModuleSearchCache.getInstance(project, result.getContext().getLast().getOwnerAssemblyId(), true);
            for (EtkDataPartListEntry entry : result.getEntries()) {
                if (searchCache.isAllowed(entry.getOwnerAssemblyId(), true)) {
                    searchEntries.add(entry);
                }
            }
        } else {
            searchEntries = result.getEntries();
        }
        // No hits or a cancelled selection leaves selectedEntry null. No hits reports false; a
        // cancelled selection still returns true.
        if (searchEntries.size() == 1) {
            selectedEntry = searchEntries.get(0);
        } else if (searchEntries.size() > 1) {
            // mehrere Ergebnisse, jetzt Auswahl anzeigen in Form von Stücklistenpositionen mit erweiterten Attributen
            EtkEbenenDaten extraFields = createPartListColumns(project);
            // Only the first entry of the dialog's result is used, even if the dialog hands back
            // more than one.
            List<EtkDataPartListEntry> selectionResult = PartListEntrySelectionDialog.showSelection(searchEntries,
                                                             ViewerApplication.getInstance().getMainWindow().getFrame(),
                                                             extraFields);
            if (!selectionResult.isEmpty()) {
                selectedEntry = selectionResult.get(0);
            }
        }
        if (selectedEntry != null) {
            // Zur ausgewählten Position navigieren
            PartListEntryPath context = result.getContext();
            // The target assembly is the one that owns the selected position, taken from its own
            // id. For example, a position (V1, 01, 00005) gives assembly (V1, 01) and sequence
            // number 00005 for the event.
            AssemblyId assemblyId = new AssemblyId(selectedEntry.getAsId().getKVari(), selectedEntry.getAsId().getKVer());
            GotoPartListEntryEvent scrollEvent = new GotoPartListEntryEvent(context,
                                                                 assemblyId,
                                                                 selectedEntry.getAsId().getKLfdnr(), true, true, null);
            project.fireEvent(scrollEvent);
            // The outcome depends on whether some listener marked the event as handled, not on the
            // search having found something.
            return scrollEvent.isHandled();
        }
        return !searchEntries.isEmpty();
    }

    /**
     * Builds the columns for the selection dialog: part number (width 30) and designation (width
     * 50), both from the MAT table. The titles are given only in the default language.
     */
    private static EtkEbenenDaten createPartListColumns(EtkProject project) {
        List<EtkEbenenDatenHelper.ColumnDefinition> columns = new ArrayList<>(2);
        // Allgemeine Spalten
        String fieldName = TableAndFieldName.make("MAT", "M_MATNR");
        EtkMultiSprache title = new EtkMultiSprache("!!Teilenummer", new String[]{TranslationLanguages.getDefaultLanguage()}, new String[0]);
        columns.add(new EtkEbenenDatenHelper.ColumnDefinition(fieldName, title, 30));
        fieldName = TableAndFieldName.make("MAT", "M_TEXTNR");
        title = new EtkMultiSprache("!!Benennung", new String[]{TranslationLanguages.getDefaultLanguage()}, new String[0]);
        columns.add(new EtkEbenenDatenHelper.ColumnDefinition(fieldName, title, 50));
        // Ebenendaten aufbauen
        return EtkEbenenDatenHelper.createEbenenDaten(project, columns);
    }

    /**
     * Liest anhand des Suchwertes die zugehörigen Stücklistenpositionen mit ihrem Kontext aus
     *
     * @return Ergebnis mit den gefundenen Stücklistenpositionen und dem Kontext
     */
    protected static NavigationResult loadNavigationData(EtkProject project, String searchValue, AssemblyPath partlist) {
        // An empty path has no part-list entry to start the type search from, so an empty result
        // is returned before any configuration or cache access.
        if (searchValue.isEmpty() || partlist.isEmpty()) {
            return new NavigationResult();
        }

        // Konfigurierten Stücklistentyp lesen
        String partListType = project.getConfig().getString("Plugin/AssemblyNavigation/PartlistType", "");
        if (partListType.isEmpty()) {
            return new NavigationResult();
        }

        AssemblyPath effectiveContext = null;
        DBDataObjectAttributes catalogAttributes = null;

        // The cache first maps the current path to the prefix path that ends at the matching
        // part-list entry. On a hit, findCatalogAttributes and its database reads are skipped.
        AssemblyNavigationCache cache = AssemblyNavigationCache.getCache(project);
        AssemblyPath partListParent = cache.getParentPart(partlist);
        if (partListParent == null) {
            partListParent = new AssemblyPath();
            // findCatalogAttributes appends path elements to partListParent as it goes, so after a
            // match the new path is the prefix of partlist up to and including the matching entry.
            catalogAttributes = findCatalogAttributes(project, partlist, partListType, partListParent);
            if (catalogAttributes == null) {
                return new NavigationResult();
            }

            // Stored as (parent, full path) so that the next call with the same path finds the
            // parent in getParentPart.
            cache.putParentPart(partListParent, partlist);
            effectiveContext = partListParent;
        }

        EtkDataAssembly partListAssembly;
        AssemblyNavigationCache.AssemblyCacheEntry entry = cache.getAssemblyEntry(partListParent);
        if (entry != null) {
            partListAssembly = entry.assembly;
            // For a cached assembly the stored target becomes the context, replacing the parent
            // path chosen above.
            effectiveContext = entry.target;
        } else {
            // Zielbaugruppe laden
            partListAssembly = EtkDataObjectFactory.loadAssembly(project, EtkDataObjectFactory.createPartListEntryFromAttributes(project, catalogAttributes).getDestinationAssemblyId());
            entry = cache.createAssemblyEntry(partListParent, effectiveContext, partListAssembly);
        }

        // Positionen zum Suchwert ermitteln
        List<EtkDataPartListEntry> results = collectEntries(entry, partListAssembly, project, searchValue);

        return new NavigationResult(results, effectiveContext);
    }

    /**
     * Checks the path from its first element onwards, so the outermost matching entry wins. For a
     * path [A, B, C] where only B's entry has the configured type, partlistContext ends as [A, B]
     * and B's record is returned. When nothing matches, partlistContext still holds the whole
     * path, but null is returned.
     */
    private static DBDataObjectAttributes findCatalogAttributes(EtkProject project, PartListEntryPath partlist, String partListType, PartListEntryPath partlistContext) {
        DBDataObjectAttributes catalogAttributes = null;
        // Kontext aufbauen
        for (int i = 0; i < partlist.size(); i++) {
            PartListEntryId partListEntryId = partlist.get(i);
            partlistContext.add(partListEntryId);
            // Stücklistenposition über den Index laden
            String kVari = partListEntryId.getKVari();
            String kVer = partListEntryId.getKVer();
            // The lookup asks for the row whose destination (K_SACH/K_SVER) equals its own
            // assembly (K_VARI/K_VER). That row carries the K_EBENE type of the part list.
            catalogAttributes = project.getDbLayer().getRecord("KATALOG",
                                                                           new String[]{"K_VARI", "K_VER",
                                                                                        "K_SACH", "K_SVER"},
                                                                           new String[]{kVari, kVer, kVari, kVer});
            // Am Katalogeintrag kann nun die Art der Stückliste abgelesen werden
            if (catalogAttributes == null) {
                // Elements without such a row are still part of the context, but cannot match.
                continue;
            }
            String ebene = catalogAttributes.getField("K_EBENE").getAsString();
            // Since && binds tighter than ||, the type "Standard" also matches an empty K_EBENE,
            // while any other type needs an exact match.
            if (partListType.equals(ebene) || partListType.equals("Standard") && ebene.isEmpty()) {
                return catalogAttributes;
            }
        }
        return null;
    }

    private static List<EtkDataPartListEntry> collectEntries(AssemblyNavigationCache.AssemblyCacheEntry entry,
                                                             EtkDataAssembly partListAssembly, EtkProject project,
                                                             String searchValue) {
        // A null result means the index has not been filled for this assembly yet. An empty list
        // is a filled index with no hit for this value.
        List<EtkDataPartListEntry> results = entry.getEntries(searchValue);
        // Leere Menge unterscheiden
        if (results != null) {
            return results;
        }
        // An entry flagged as changed is never refilled here, so every value it has not already
        // indexed gives no hits.
        if (entry.changed) {
            return new ArrayList<>();
        }

        // The attribute name is normalized because it is used both as a KATALOG column in the
        // SQL-based fills and as a field name on loaded part-list entries.
        String destinationAttribute = TableAndFieldName.normalizeFieldName(project.getConfig().getString("Plugin/AssemblyNavigation/DestinationAttribute", ""));
        if (destinationAttribute.isEmpty()) {
            return new ArrayList<>();
        }

        // Stueckliste ist neu, also Liste mit Eintraegen fuellen
        fillNavigationEntries(entry, partListAssembly, project, destinationAttribute);

        // Jetzt ist was im Cache, also diesen nehmen
        results = entry.getEntries(searchValue);
        // Still null after filling means that no position carries this value.
        if (results == null) {
            return new ArrayList<>();
        }
        return results;
    }

    /**
     * Chooses how the whole subtree below the part-list assembly is read into the index. When
     * navigation plugins are registered, the tree is read through loaded assemblies instead of raw
     * KATALOG rows.
     */
    private static void fillNavigationEntries(AssemblyNavigationCache.AssemblyCacheEntry entry, EtkDataAssembly partListAssembly, EtkProject project,
                                              String destinationAttribute) {
        // Ohne registrierte Navigations-Plugins direkt über die KATALOG-Tabelle suchen
        if (PluginRegistry.getInstance().getPluginsImplementing(NavigationPluginInterface.class).size() == 0) {
            if (isSearchFromTable(project)) {
                // Suche über die gesamte Tabelle
                fillEntriesFromTable(entry, project, destinationAttribute);
            } else {
                // Suche im Baum über die Katalogtabelle
                fillEntriesFromCatalog(entry, project, partListAssembly, destinationAttribute);
            }
        } else {
            // Plugins aktiv: Baum über die geladenen Baugruppen traversieren
            fillEntriesByTraversal(entry, project, partListAssembly, destinationAttribute);
        }
    }

    private static void fillEntriesByTraversal(AssemblyNavigationCache.AssemblyCacheEntry entry, EtkProject project,
                                               EtkDataAssembly partListAssembly, String destinationAttribute) {
        // Breadth-first walk: assemblies are taken from the front and sub-assemblies are appended
        // at the end. The contains check only skips ids that are still waiting in the list, not
        // ids already processed.
        List<AssemblyId> openList = new ArrayList<>();
        openList.add(partListAssembly.getAsId());
        while (!openList.isEmpty()) {
            AssemblyId assemblyId = openList.remove(0);
            EtkDataAssembly currentAssembly = EtkDataObjectFactory.createAssembly();
            currentAssembly.init(project);
            // Loads the assembly without extra fields, then reads its part list with the level
            // configuration named by the assembly itself.
            currentAssembly.loadFromDB(assemblyId, new String[0]);
            List<EtkDataPartListEntry> partList = currentAssembly.getPartList(project.getConfig().getEbenenConfig().getEbenenDaten(currentAssembly.getEbeneName()));
            for (EtkDataPartListEntry partListEntry : partList) {
                // Baugruppen in die offene List mitnehmen
                if (partListEntry.isAssembly()) {
                    if (!openList.contains(partListEntry.getDestinationAssemblyId())) {
                        openList.add(partListEntry.getDestinationAssemblyId());
                    }
                }
                // Positions with an empty destination value are not indexed, since they could
                // never match a non-empty search value.
                String value = partListEntry.getFieldValue(destinationAttribute);
                if (!value.isEmpty()) {
                    entry.addEntry(value, partListEntry);
                }
            }
        }
    }

    private static void fillEntriesFromCatalog(AssemblyNavigationCache.AssemblyCacheEntry entry, EtkProject project,
                                               EtkDataAssembly partListAssembly, String destinationAttribute) {
        // Baugruppen ab der Zielbaugruppe durchlaufen
        List<AssemblyId> openList = new ArrayList<>();
        // Same breadth-first walk as fillEntriesByTraversal, but it reads KATALOG rows directly
        // for each assembly instead of loading assembly objects.
        openList.add(partListAssembly.getAsId());
        // Zu ladende Felder des Katalogs
        String[] attributes = getCatalogFields(project, destinationAttribute);
        String[] primaryKeyFields = new String[]{"K_VARI", "K_VER"};
        while (!openList.isEmpty()) {
            AssemblyId assemblyId = openList.remove(0);
            String[] primaryKeyValues = new String[]{assemblyId.getKVari(), assemblyId.getKVer()};
            DBDataObjectAttributesList catalogEntries = project.getDbLayer().getRecords("KATALOG", attributes,
                                                                           primaryKeyFields, primaryKeyValues);
            // Einträge filtern
            project.getDataFilter().filterRecords("KATALOG", catalogEntries, project.getFilterContext());
            for (DBDataObjectAttributes catalogEntry : catalogEntries) {
                // This skips the self-referencing row that findCatalogAttributes uses to read the
                // part-list type. Only K_VARI is compared, not the version.
                if (catalogEntry.getField("K_VARI").getAsString().equals(
                        catalogEntry.getField("K_SACH").getAsString())) {
                    // Einträge, die auf die eigene Baugruppe verweisen, überspringen
                    continue;
                }
                // Untergeordnete Baugruppen vormerken
                AssemblyId destinationId = new AssemblyId(catalogEntry.getField("K_SACH").getAsString(),
                                                          catalogEntry.getField("K_SVER").getAsString());

                // Positions without a destination give an empty id and are not queued. Otherwise
                // each destination is queued at most once while it is still pending.
                if (!destinationId.isEmpty()) {
                    if (!openList.contains(destinationId)) {
                        openList.add(destinationId);
                    }
                }

                String partListDestinationCode = catalogEntry.getField(destinationAttribute).getAsString();
                if (!partListDestinationCode.isEmpty()) {
                    // A part-list entry object is only created for rows that carry a destination
                    // value, and only from the key fields.
                    EtkDataPartListEntry partListEntry = EtkDataObjectFactory.createPartListEntry(project, new PartListEntryId(catalogEntry.getField("K_VARI").getAsString(),
                                                                                          catalogEntry.getField("K_VER").getAsString(),
                                                                                          catalogEntry.getField("K_LFDNR").getAsString()));
                    if (project.getDataFilter().isVisible(partListEntry, project.getFilterContext())) {
                        entry.addEntry(partListDestinationCode, partListEntry);
                    }
                }
            }
        }
    }

    /**
     * Joins the KATALOG fields the data filter needs with the key and destination columns, and the
     * configured code column. This lets one query feed both filtering and indexing.
     */
    private static String[] getCatalogFields(EtkProject project, String code) {
        Collection<String> attributeNames = project.getDataFilter().getFieldNames(new String[]{"KATALOG"});
        return (String[]) ArrayHelper.merge(attributeNames.toArray(new String[attributeNames.size()]),
                                                             new String[]{"K_VARI", "K_VER", "K_LFDNR", "K_SACH",
                                                                          "K_SVER", code});
    }

    private static void fillEntriesFromTable(AssemblyNavigationCache.AssemblyCacheEntry entry, EtkProject project,
                                             String destinationAttribute) {
        // Einträge aus dem KATALOG laden
        String[] attributes = getCatalogFields(project, destinationAttribute);
        // Empty search fields and values mean no WHERE condition, so the whole KATALOG table is
        // read, sorted by the destination attribute.
        String[] searchFields = {};
        String[] searchValues = {};
        String[] orderByFields = {destinationAttribute};
        String[] orderByTables = {""};
        DBDataObjectAttributesList catalogEntries = project.getDbLayer().getRecordsFiltered("KATALOG", attributes,
                                                                       searchFields, searchValues, orderByFields,
                                                                       orderByTables, ExtendedDataTypeLoadType.NONE, true);
        // Einträge filtern
        project.getDataFilter().filterRecords("KATALOG", catalogEntries, project.getFilterContext());
        for (DBDataObjectAttributes catalogEntry : catalogEntries) {
            // Unlike the two tree-based fills, rows with an empty destination value are indexed
            // too. They are never looked up, because both navigateFromSelection and
            // loadNavigationData return early on an empty search value.
            String destinationValue = catalogEntry.getField(destinationAttribute).getAsString();
            EtkDataPartListEntry partListEntry = EtkDataObjectFactory.createPartListEntry(project, new PartListEntryId(catalogEntry.getField("K_VARI").getAsString(),
                                                                                  catalogEntry.getField("K_VER").getAsString(),
                                                                                  catalogEntry.getField("K_LFDNR").getAsString()));
            // Hits here are not limited to the subtree below the part-list assembly.
            // selectPartListEntry applies the ModuleSearchCache check later to narrow them.
            if (project.getDataFilter().isVisible(partListEntry, project.getFilterContext())) {
                entry.addEntry(destinationValue, partListEntry);
            }
        }
    }


}
