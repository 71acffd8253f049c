/*
 * Holds the serial-number search configuration and navigation state for one project and config
 * path. The constructor loads the serial-number formats, the field lists, the minimum input
 * length, the search limit and the product-hierarchy flag. The full field list is the configured
 * fields plus every column of the serial-number table; the displayed list is the configured fields
 * minus the columns the user has hidden. resolveAssembly maps a row's model number and version to
 * an assembly target. enterCatalog stores that row and its target and then notifies the catalog
 * listener.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.serialnosearch.navigation;

import de.cyvelix.apps.etk.base.config.Configuration;
import de.cyvelix.apps.etk.base.config.partlist.DisplayField;
import de.cyvelix.apps.etk.base.config.partlist.FieldList;
import de.cyvelix.apps.etk.base.extnav.NavigationHelper;
import de.cyvelix.apps.etk.base.extnav.SearchOptions;
import de.cyvelix.apps.etk.base.extnav.SerialNumberFormat;
import de.cyvelix.apps.etk.base.extnav.SerialNumberFormats;
import de.cyvelix.apps.etk.base.forms.listener.CatalogListener;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.framework.modules.config.db.FieldDefinition;
import de.cyvelix.framework.modules.config.db.TableDescription;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.misc.logger.LogChannels;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.logger.Logger;
import de.cyvelix.framework.modules.gui.session.Session;

public class SerialNoNavigation {

    private final String serNoTable = "U_SERNO";
    private final String serNoSearchField = "U_SERNO";
    private final String modNoField = "U_MODNO";
    private final String modVerField = "U_MODVER";

    private FieldList fieldList = new FieldList();
    private FieldList displayedFieldList = new FieldList();

    private int minChars;
    private int searchLimit;
    private Project project;
    private SerialNumberFormats formats;
    private String configPath;
    private SerialNumberFormat selectedFormat;
    private NavigationHelper.AssemblyTarget currentAssembly = null;
    private CatalogListener catalogListener;
    private DBDataObjectAttributes currentAttributes;
    private boolean pendingCatalogUpdate;
    private boolean productHierarchyDirect;

    public SerialNoNavigation(Project project, String configPath) {
        this.project = project;
        this.configPath = configPath;
        this.formats = new SerialNumberFormats();
        // Formats are read from the "/SerNoFormat" path below the given config path.
        this.formats.load(getProject(), configPath + "/SerNoFormat");
        loadConfig();
        minChars = project.getConfig().getInteger(configPath + "/SerNo/minChars", 0);
        // The default of -1 means no search limit; the search panel then never offers load-more.
        searchLimit = project.getConfig().getInteger(configPath + "/SerNo/searchLimit", -1);
        this.productHierarchyDirect = project.getConfig().getBoolean("Plugin/SerialStart/General/ProductHierarchy/Direct", false);
    }


    public Project getProject() {
        return project;
    }

    public void setCatalogListener(CatalogListener catalogListener) {
        this.catalogListener = catalogListener;
    }

    public int getFormatCount() {
        return formats.size();
    }

    public boolean isProductHierarchyDirect() {
        return productHierarchyDirect;
    }

    public int getSearchLimit() {
        return searchLimit;
    }

    public int getMinChars() {
        return minChars;
    }

    /**
     * Blank titles are shown as "(---)". The index is not range-checked here, so it must lie
     * between 0 and getFormatCount()-1.
     */
    public String getFormatTitle(int i) {
        String text = formats.get(i).getTitle().getText(getProject().getLanguage());
        if (text.trim().isEmpty()) {
            text = "(---)";
        }
        return text;
    }

    public Integer[] getFormatFieldLengths(int i) {
        return formats.get(i).getFieldIndices();
    }

    public String[] getFormatNames(int i) {
        return formats.get(i).getFieldNames();
    }

    public boolean isSearchable() {
        return true;
    }

    public String getConfigKeyPrefix() {
        return "USER/Plugin/ExtendedNavigation";
    }

    public String getSearchName(int step) {
        return "SerNoSearch" + step;
    }

    public void onLeave() {

    }

    /**
     * An index out of range is ignored and the previous format stays selected;
     * getSelectedFormatFilter needs a format to have been selected before it is called.
     */
    public void selectFormat(int i) {
        if (formats.size() > i) {
            selectedFormat = formats.get(i);
        }
    }

    public NavigationHelper.AssemblyTarget getCurrentAssembly() {
        return currentAssembly;
    }

    public SearchOptions getSelectedFormatFilter() {
        return selectedFormat.getSearchOptions();
    }

    public void enterCatalog(DBDataObjectAttributes serNoObject) {
        // The row and its target are stored before the listener runs, so the listener can read
        // them through getCurrentAttributes and getCurrentAssembly.
        this.currentAttributes = serNoObject;
        setCurrentAssembly(resolveAssembly(serNoObject));
        if (catalogListener != null) {
            catalogListener.onEnterCatalog();
        }
    }

    public String getConfigPath() {
        return configPath;
    }


    private void setCurrentAssembly(NavigationHelper.AssemblyTarget newAssembly) {
        this.currentAssembly = newAssembly;
    }

    private void loadConfig() {
        loadFieldConfig();
        loadSerNoFields();
    }

    private void loadSerNoFields() {
        TableDescription table = project.getConfig().getDatabaseConfig().getTable(serNoTable);
        if (table != null) {
            // Every column of the table is added; columns already in the configured list keep
            // their configured entry, and the others take the table's visible and editable flags.
            for (FieldDefinition fld : table.getFields()) {
                addField(fld.getName(), fld.isVisible(), fld.isEditable());
            }
            for (FieldDefinition fld : table.getFields()) {
                if (fld.getName().equals(modNoField)) {
                    addField(modNoField, fld.isVisible(), fld.isEditable());
                } else if (fld.getName().equals(modVerField)) {
                    addField(modVerField, fld.isVisible(), fld.isEditable());
                }
            }
        } else {
            // Without the table definition, only the error is logged, and the field list keeps
            // just the configured fields.
            Logger
                    .log(LogChannels.DEFAULT,
                            LogType.ERROR,
                            String.format("Definition for database table %s not found in configuration", serNoTable));
        }
        // Runs after all fields are added, but displayedFieldList was copied in loadFieldConfig, so
        // columns added here are not part of it.
        loadHiddenFields();
    }

    /** Ermittelt das Navigationsziel aus Modellnummer und -version
     */
    public NavigationHelper.AssemblyTarget resolveAssembly(DBDataObjectAttributes attributes) {
        // The assembly id is taken from the model-number and model-version columns of the row.
        AssemblyId assemblyId = NavigationHelper.getAssemblyId(attributes, new String[]{modNoField, modVerField});
        return findAssembly(project, assemblyId, productHierarchyDirect);
    }

    /** Ist kein gültiges Ziel vorhanden und productHierarchyDirect gesetzt, wird das Standardziel geliefert
     */
    public static NavigationHelper.AssemblyTarget findAssembly(Project project, AssemblyId assemblyId,
                                                                boolean productHierarchyDirect) {
        // The lookup starts at the project's navigation root; with productHierarchyDirect set, a
        // missing target is replaced by the default target.
        NavigationHelper.AssemblyTarget assembly = NavigationHelper.findTarget(project, project.getNavigationRoot(), assemblyId);
        if (!assembly.isValid() && productHierarchyDirect) {
            assembly = NavigationHelper.defaultTarget();
        }
        return assembly;
    }

    private void loadHiddenFields() {
        // The user setting holds a comma-separated list of column names from the serial-number
        // table.
        String[] hiddenFields = Session.get().getUserSettings()
                .getString("serNoHiddenCol", "").split(",");
        for (int i = 0; i < hiddenFields.length; i++) {
            // The named columns are removed, so the list keeps only the columns that stay shown.
            DisplayField field = displayedFieldList.findField(serNoTable, hiddenFields[i]);
            // Names that match no displayed field are skipped.
            if (field != null) {
                displayedFieldList.removeField(field);
            }
        }
    }

    private void loadFieldConfig() {
        Configuration config = project.getConfig();
        String rootPath = "Plugin/SerialStart/General";
        // A serial-number-specific field list is used when configured; otherwise the general field
        // list is loaded.
        if (config.hasKey(rootPath + "/SerNo/Fields")) {
            fieldList.load(config, rootPath + "/SerNo/Fields");
        } else {
            fieldList.load(config, rootPath + "/Fields");
        }
        displayedFieldList.assign(fieldList);
    }

    private void addField(String fieldName, boolean visible, boolean editable) {
        // A field is matched by table and name, so a column already in the list is never added
        // twice.
        if (fieldList.indexOf(serNoTable, fieldName) == -1) {
            DisplayField fld = new DisplayField(serNoTable, fieldName, visible, editable);
            fieldList.addField(fld);
        }
    }

    public String getSerNoTable() {
        return serNoTable;
    }

    public String getModNoColumn() {
        return modNoField;
    }

    public String getModVerColumn() {
        return modVerField;
    }

    public FieldList getDisplayedFields() {
        return displayedFieldList;
    }

    public FieldList getFieldList() {
        return fieldList;
    }

    public DBDataObjectAttributes getCurrentAttributes() {
        return currentAttributes;
    }

    public boolean isPendingCatalogUpdate() {
        return pendingCatalogUpdate;
    }

    public void setPendingCatalogUpdate(boolean pendingCatalogUpdate) {
        this.pendingCatalogUpdate = pendingCatalogUpdate;
    }

    public boolean hasFormats() {
        return formats.size() > 0;
    }
}
