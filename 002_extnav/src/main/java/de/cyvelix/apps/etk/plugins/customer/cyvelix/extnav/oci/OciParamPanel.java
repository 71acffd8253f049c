package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.oci;

import de.cyvelix.apps.etk.base.order.OrderConfigHelper;
import de.cyvelix.framework.combimodules.config_gui.ConfigGuiDefinition;
import de.cyvelix.framework.combimodules.config_gui.ConfigGuiElement;
import de.cyvelix.framework.combimodules.config_gui.defaultpanels.table.ConfigTablePanel;
import de.cyvelix.framework.modules.config.ConfigBase;
import de.cyvelix.framework.modules.config.db.TableDescription;
import de.cyvelix.framework.modules.config.defaultconfig.DefaultConfigKeys;
import de.cyvelix.framework.modules.gui.controls.GuiComboBox;
import de.cyvelix.framework.modules.gui.controls.GuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiTextField;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;
import de.cyvelix.framework.modules.gui.misc.colors.Colors;
import de.cyvelix.framework.modules.gui.misc.translation.Translator;
import de.cyvelix.framework.modules.gui.misc.validator.base.Validator;
import de.cyvelix.util.StrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Configuration table that maps database fields of one table to OCI parameter names. Each entry is
 * stored in the list under "<key>/ociConfig" as "ParamName_=_FieldName".
 */
public class OciParamPanel extends ConfigGuiElement {

    private TableDescription dbTable;


    public OciParamPanel(DefaultConfigKeys.Key key, String name, TableDescription dbTable) {
        // The table layout is built from the table's field names before dbTable is assigned, so
        // the builder takes it as an argument.
        super(key, name, true, createPanelLayout(dbTable));
        this.dbTable = dbTable;
    }

    public OciParamPanel(DefaultConfigKeys.Key key, String name, ConfigTablePanel gui, TableDescription dbTable) {
        super(key, name, true, gui);
        this.dbTable = dbTable;
    }

    /**
     * Erstellt das Layout für das Panel
     *
     * @return
     */
    private static GuiControl createPanelLayout(TableDescription dbTable) {

        List<GuiControl> elemList = new ArrayList<GuiControl>();
        GuiPanel row = new GuiPanel(new LayoutGridBag());

        row.setMinimumHeight(22);
        row.setBackgroundColor(Colors.DEFAULT_BACKGROUND);
        GuiComboBox cbDbFields = new GuiComboBox();
        // The timestamp column is left out so it can never be mapped to a parameter.
        for (String fieldName : dbTable.getFieldNames(false)) {
            if (!fieldName.equals("T_STAMP")) {
                cbDbFields.addItem(fieldName);
            }
        }
        cbDbFields.setMaximumHeight(18);
        // The combo box fills the cell horizontally with 3 px side insets.
        cbDbFields.setConstraints(new ConstraintsGridBag(0, 0, 1, 1, 1.0, 0.0, "c", "h", 0, 3, 0, 3));
        row.addChild(cbDbFields);
        elemList.add(row);

        row = new GuiPanel(new LayoutGridBag());
        row.setMinimumHeight(22);
        row.setBackgroundColor(Colors.DEFAULT_BACKGROUND);
        GuiTextField ociParamNameField = new GuiTextField();
        ociParamNameField.setMaximumHeight(18);
        ociParamNameField.setConstraints(new ConstraintsGridBag(0, 0, 1, 1, 1.0, 0.0, "c", "h", 0, 3, 0, 3));
        row.addChild(ociParamNameField);
        elemList.add(row);

        List<String> tableHeaders = new ArrayList<String>();
        tableHeaders.add(Translator.translate("!!Tabellen-Feldname"));
        tableHeaders.add(Translator.translate("!!OCI-Parametername"));
        // The two row panels act as the template for each new row: column 0 holds the field combo,
        // column 1 the parameter name.
        // The panel itself is the element's control, which getTable reads back.
        return new ConfigTablePanel(tableHeaders, elemList);
    }

    private ConfigTablePanel getTable() {
        return (ConfigTablePanel)getGuiControl();
    }

    /**
     * Liest die aktuelle Konfiguration ein und liefert Ergenis als Mapping von OCI-Parameter auf Feldname
     *
     * @param configuration
     * @param key
     */
    public Object readOciMap(ConfigBase configuration, String key) {
        // Returns a map from parameter name to field name. The text before "_=_" becomes the key
        // and the text after it the value, as the comment below says. Example:
        // "PRICE_=_U_PRICE" gives key "PRICE" and value "U_PRICE".
        List<String> list = configuration.getStringList(key + "/ociConfig");
        int maxParams = list.size();
        Map<String, String> ociMap = new HashMap<>();

        for (int i = 0; i < maxParams; ++i) {
            // Hier sind die OCI-Parameter als Parametername_=_Feldname abgelegt
            String paramValue = list.get(i);
            // An entry without "_=_" gives sep = -1. The substring after it is then the whole
            // string, and substring(0, -1) throws.
            int sep = paramValue.indexOf("_=_");
            String fieldName = paramValue.substring(sep + "_=_".length());
            String ociParamName = paramValue.substring(0, sep);
            // Entries with nothing after the separator are skipped. A duplicate key keeps the last
            // entry.
            if (!fieldName.isEmpty()) {
                ociMap.put(ociParamName, fieldName);
            }
        }
        return ociMap;
    }

    /**
     * Laedt das Panel mit Daten aus der Konfiguration.
     *
     * @param config
     * @param prefix
     */
    public void loadIntoPanel(ConfigBase config, String prefix) {
        OrderConfigHelper.prepareConfig(config);
        // Existing rows are cleared so loading twice does not duplicate entries.
        getTable().clearRows();
        List<String> list = config.getStringList(prefix + "/ociConfig");
        int maxParams = list.size();

        for (int i = 0; i < maxParams; ++i) {
            List<GuiControl> elements = getTable().createRow();
            GuiPanel row = (GuiPanel)elements.get(0);
            GuiComboBox cbDbFields = (GuiComboBox)row.getChildren().get(0);
            // Wir haben hier einen kombinierten Wert. Hinten steht der Tabellenfeldname, der muss erst abgetrennt werden!
            String paramValue = list.get(i);
            int sep = paramValue.indexOf("_=_");
            // The combo gets the part after "_=_" and the text field gets the part before it. This
            // matches the order written by saveToConfig.
            cbDbFields.setSelectedItem(paramValue.substring(sep + "_=_".length()));
            GuiPanel paramRow = (GuiPanel)elements.get(1);
            GuiTextField ociParamNameField = (GuiTextField)paramRow.getChildren().get(0);
            ociParamNameField.setText(paramValue.substring(0, sep));
            getTable().addRow(new GuiControl[]{ row, paramRow });
        }
    }

    /**
     * Speichert das Panel in die Config.
     *
     * @param config
     * @param prefix
     */
    public void saveToConfig(ConfigBase config, String prefix) {
        // The whole prefix subtree is removed first, so rows deleted in the table do not survive
        // in the config.
        config.removeKey(prefix);
        ConfigTablePanel table = getTable();
        List<String> ociConfig = new ArrayList<String>();

        for (int row = 0; row < table.getGrid().getRowCount(); row++) {
            String dbField = ((GuiComboBox<String>)getTable().getCell(row, 0).getChildren().get(0)).getSelectedItem();
            String paramName = ((GuiTextField)getTable().getCell(row, 1).getChildren().get(0)).getText();
            // Rows with an empty field or an empty name are dropped silently, not saved.
            if (!StrUtils.isEmpty(dbField) && !StrUtils.isEmpty(paramName)) {
                // Written as name first, then field, which is the order loadIntoPanel splits on.
                ociConfig.add(paramName + "_=_" + dbField);
            }
        }
        config.setStringList(prefix + "/ociConfig", ociConfig);
    }

    public Validator createValidator() {
        return new OciParamValidator();
    }

    @Override
    public Object getDefaultValue() {
        return null;
    }

    @Override
    public ConfigGuiElement createClone(final ConfigGuiDefinition panelDef, GuiControl gui) {
        if (gui instanceof ConfigTablePanel) {
            // The clone's key ignores reads and always yields null. Values are loaded through
            // loadIntoPanel instead.
            DefaultConfigKeys.Key key = new DefaultConfigKeys.Key(getKey(), getClass()) {
                @Override
                public Object readValue(ConfigBase configBase, String s) {
                    return null;
                }
            };
            return new OciParamPanel(key, getName(), (ConfigTablePanel)gui, dbTable);
        }
        // Null is returned when the control is not a ConfigTablePanel.
        return null;
    }

    @Override
    public ConfigGuiDefinition.Entry createCloneResult(ConfigGuiDefinition panelDef, GuiControl gui) {
        return createClone(panelDef, gui);
    }
}
