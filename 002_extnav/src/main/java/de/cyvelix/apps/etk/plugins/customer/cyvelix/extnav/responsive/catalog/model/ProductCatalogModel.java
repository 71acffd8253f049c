/*
 * Loads a product hierarchy from the U_PRODUCTS table into ProductCatalogItem entries, one level
 * at a time: root rows have parent id "0", and an item's children are the rows whose P_PARID
 * equals its key id. Each level is filtered through checkAssembly and the project filter, then
 * sorted. Each item gets a translated description and a picture name from U_PRODTEXT. Selecting a
 * tile stores its NavigationData in selection, which getAssemblyInfo resolves to an assembly.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.model;

import de.cyvelix.apps.etk.base.extnav.AssemblyLookup;
import de.cyvelix.apps.etk.base.extnav.navigation.NavigationData;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.base.DataObjectFactory;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.model.base.BaseCatalogItem;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.model.base.BaseCatalogModel;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBDataObjectAttributesList;
import de.cyvelix.framework.modules.db.etkrecord.EtkRecord;
import de.cyvelix.util.StrUtils;

import java.util.ArrayList;

public class ProductCatalogModel extends BaseCatalogModel<BaseCatalogItem> {

    private static final String TABLE_NAME_PRODUCTS = "U_PRODUCTS";
    private static final String TABLE_NAME_PRODUCTTEXT = "U_PRODTEXT";

    private NavigationData selection = new NavigationData();

    /**
     * Erzeugt eine neue Instanz von {@code ProductCatalogModel}
     */
    public ProductCatalogModel(EtkProject project) {
        super(project);
    }

    /**
     * Runs inside the base constructor, before this class's field initialisers, so it must not
     * depend on selection; isDirectHierarchy is already set by then.
     */
    @Override
    protected void loadRootItems() {
        items = loadItems("0");
    }

    private ArrayList<BaseCatalogItem> loadItems(String parentId) {
        ArrayList<BaseCatalogItem> items = new ArrayList<BaseCatalogItem>();
        // Fetches every row of the given parent; the following steps work on this same list.
        DBDataObjectAttributesList records = getProject().getDataSource().getRecordList(TABLE_NAME_PRODUCTS, new String[]{"P_PARID"},
                                                             new String[]{parentId});
        // The project filter is initialised before its use here and finished after it, so
        // filterRecords must stay between init and finishFiltering.
        getProject().getFilter().init(getProject(), true, false);
        AssemblyLookup.filterRecords(getProject(), records, (modNo, modVer) -> checkAssembly(getProject(), modNo, modVer));
        getProject().getFilter().filterRecords(TABLE_NAME_PRODUCTS, records, getProject().getDbLanguage());
        records.sortBy(new String[]{"P_SORT"});
        getProject().finishFiltering();
        for (int i = 0; i < records.size(); i++) {
            ProductCatalogItem item = new ProductCatalogItem();
            DBDataObjectAttributes attributes = records.get(i);
            NavigationData navData = new NavigationData();
            navData.keyId = attributes.getField("P_KEYID").getAsString();
            navData.key = attributes.getField("P_KEY").getAsString();
            navData.modNo = attributes.getField("P_MODNO").getAsString();
            navData.modVer = attributes.getField("P_MODVER").getAsString();
            item.setNavData(navData);
            // The key joins key id and product key with a bar, e.g. key id "12" and key "A7" give
            // "12|A7"; CatalogView finds items again by this key.
            item.setKey(navData.keyId + "|" + navData.key);
            item.setDescription(loadDescription(getProject().getDbLanguage(), navData.key));
            item.setPicto(loadPicto(navData.key));
            items.add(item);
        }
        return items;
    }

    private boolean checkAssembly(EtkProject project, String modNo, String modVer) {
        AssemblyLookup.LookupResult result = resolveAssembly(project,
                                    new AssemblyId(modNo, modVer),
                                    isDirectHierarchy());
        return result.isFound();
    }

    /**
     * Returns the first entry of a comma-separated P_PICTO value, e.g. "a.png,b.png" gives
     * "a.png"; a value starting with a comma is kept whole, and a missing text row gives "", which
     * buildMenu treats as no image.
     */
    private String loadPicto(String key) {
        EtkRecord descriptionRec = getProject().getRecordAccess().getRecord(TABLE_NAME_PRODUCTTEXT,
                                                                            new String[]{"P_KEY"},
                                                                            new String[]{key});
        if (descriptionRec != null) {
            String picto = descriptionRec.getField("P_PICTO").getAsString();
            if (picto.indexOf(',') > 0) {
                picto = picto.split(",")[0];
            }
            return picto;
        }
        return "";
    }

    /**
     * Falls back to the product key when there is no text row or the translation is empty, so
     * every tile shows some text.
     */
    private String loadDescription(String language, String key) {
        EtkRecord descriptionRec = getProject().getRecordAccess().getRecord(TABLE_NAME_PRODUCTTEXT,
                                                                            new String[]{"P_KEY"},
                                                                            new String[]{key});
        if (descriptionRec != null) {
            String textId = descriptionRec.getField("P_TEXT").getAsString();
            String description = getProject().getRecordAccess().getTranslation(TABLE_NAME_PRODUCTTEXT,
                                                                                 "P_TEXT", language, textId);
            if (!description.isEmpty()) {
                return description;
            }
        }
        return key;
    }

    /**
     * Reads Text0, Text1 and so on for levels up to HierarchyCount (default 2), so with the
     * default idx 2 gives Text2 and idx 3 gives ""; CatalogView uses level 0 for its top
     * breadcrumb entry.
     */
    @Override
    public String getHierarchyText(int idx) {
        String text = "";
        int hierarchyCount = getProject().getConfig().getInteger(
                "Plugin/SerialStart/General/ProductHierarchy/HierarchyCount", 2);
        if (idx <= hierarchyCount) {
            text = getProject().getConfig().getString("Plugin/SerialStart/General/ProductHierarchy/HierarchyTexts/Text" + idx,
                                                             "", "");
        }
        return text;
    }

    /**
     * Tries the regular lookup first; only if it fails with hierarchyMode on does it require a
     * valid id and an assembly that exists in the database, then returning a fresh found result.
     */
    public static AssemblyLookup.LookupResult resolveAssembly(EtkProject project, AssemblyId id, boolean hierarchyMode) {
        AssemblyLookup.LookupResult result = AssemblyLookup.findAssembly(project, project.getMechanicContext(), id);
        if (!result.isFound() && hierarchyMode) {
            EtkDataAssembly asm = DataObjectFactory.createAssembly(project, id);
            if (id.isValidId() && asm.existsInDB()) {
                return AssemblyLookup.createFoundResult();
            }
        }
        return result;
    }

    /**
     * Returns the found result for the current selection, or else a new result carrying only the
     * selected module number when one is set.
     */
    public AssemblyLookup.LookupResult getAssemblyInfo() {
        AssemblyLookup.LookupResult result = resolveAssembly(getProject(), new AssemblyId(selection.modNo, selection.modVer),
                                        isDirectHierarchy());
        if (result.isFound()) {
            return result;
        }
        result = new AssemblyLookup.LookupResult();
        if (StrUtils.isNotEmpty(selection.modNo)) {
            result.setModuleNo(selection.modNo);
        }
        return result;
    }

    /**
     * Items must be ProductCatalogItem instances, or the cast fails.
     */
    @Override
    protected void setSelected(BaseCatalogItem item) {
        selection = ((ProductCatalogItem) item).getNavData();
    }

    public NavigationData getSelection() {
        return selection;
    }

    /**
     * A null item yields an empty list, which CatalogView treats as a leaf; otherwise the level
     * below goes through the same filtering as the root items.
     */
    @Override
    public ArrayList<BaseCatalogItem> loadChildren(BaseCatalogItem item) {
        if (item != null) {
            ProductCatalogItem catalogItem = (ProductCatalogItem) item;
            return loadItems(catalogItem.getNavData().keyId);
        }
        return new ArrayList<>();
    }

}
