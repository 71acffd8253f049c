package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.oci;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.extnav.ExtNavRecord;
import de.cyvelix.apps.etk.base.order.model.basket.Basket;
import de.cyvelix.apps.etk.base.order.oci.OrderOciSettings;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.framework.combimodules.config_gui.defaultpanels.table.ConfigTablePanel;
import de.cyvelix.framework.modules.gui.controls.GuiComboBox;
import de.cyvelix.framework.modules.gui.misc.validator.ValidationState;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The OCI code behind the licence check "Internet-SAP", which the stand-in refuses. */
class OciOrderParamsTest {
    private static final String PATH = "Plugin/ExtendedNavigation";
    private static final String SERNO_KEY = PATH + "/ExtNavOCIConfigSernoAppl";
    /**
     * Keys are read below the plug-in path, and the serial-number table uses its own sub-key.
     */
    private static final String URL = "https://shop.example/oci";

    private c project;
    private OciOrderParams params;

    @BeforeEach
    void open() throws IOException {
        project = EtkProject.open(Path.of("../example/data/extnav"));
        params = new OciOrderParams(project);
    }

    @Test
    void tableLoadsAndSavesParamFieldEntries() {
        OciParamPanel panel = params.getSerialNoConfig();
        panel.loadIntoPanel(project.getConfig(), SERNO_KEY);
        ConfigTablePanel table = (ConfigTablePanel) panel.getGuiControl();
        // The sample configuration holds two rows, SERIAL and APPL.
        assertEquals(2, table.getGrid().getRowCount());
        // U_SERNO has U_SERNO, U_APPL, U_MODNO, U_MODVER and T_STAMP.
        assertEquals(4, ((GuiComboBox<?>) table.getCell(0, 0).getChildren().get(0)).getItemCount());
        EtkConfig saved = new EtkConfig();
        // Rows are saved as a list under <key>/ociConfig, one "NAME_=_FIELD" entry per row.
        panel.saveToConfig(saved, "P");
        assertEquals(List.of("SERIAL_=_U_SERNO", "APPL_=_U_APPL"), saved.getStringList("P/ociConfig"));
    }

    @Test
    void validatorRefusesDuplicateNameAndHalfRows() {
        // Entries use "NAME_=_FIELD". A duplicate name, a missing field and a missing name each
        // give their own message.
        assertTrue(validate("SERIAL_=_U_SERNO,APPL_=_U_APPL").isValid());
        assertEquals("OCI-Parametername A wurde mehrfach definiert.", validate("A_=_U_SERNO,A_=_U_APPL").getMessage());
        assertEquals("Tabellenfeldname für OCI-Parametername A wurde nicht definiert!", validate("A_=_").getMessage());
        assertEquals("OCI-Parametername fehlt für Tabellenfeldname U_SERNO!", validate("_=_U_SERNO").getMessage());
    }

    private ValidationState validate(String entries) {
        EtkConfig config = new EtkConfig();
        // A comma-separated string is loaded as the list of entries.
        config.setString("P/ociConfig", entries);
        OciParamPanel panel = params.getSerialNoConfig();
        panel.loadIntoPanel(config, "P");
        return panel.createValidator().validate(panel.getGuiControl());
    }

    @Test
    void orderUrlGetsParametersOnceOrForEachEntry() throws Exception {
        // Values are URL-encoded, so "OE 47/11" becomes "OE+47%2F11".
        assertEquals(Set.of(URL, "OEM=OE+47%2F11"), url("U_OEMNO", "OE 47/11", false));
        assertEquals(Set.of(URL, "SERIAL=SN-1001", "APPL=PUMPE"), url("U_SERNO", "SN-1001", false));
        // Per entry, names get a 1-based index, encoded as %5B n %5D. With two basket entries that
        // gives SERIAL[1] and SERIAL[2].
        assertEquals(Set.of(URL, "SERIAL%5B1%5D=SN-1001", "SERIAL%5B2%5D=SN-1001", "APPL%5B1%5D=PUMPE", "APPL%5B2%5D=PUMPE"),
                     url("U_SERNO", "SN-1001", true));
    }

    /** The parts of the order URL for two basket entries and the record of the table's key. */
    private Set<String> url(String table, String key, boolean forEachEntry) throws Exception {
        OrderOciSettings shop = new OrderOciSettings();
        shop.read(project.getConfig(), "ippsettings/shoppingbasket/shop");
        Basket basket = new Basket();
        basket.addEntry("P-100");
        basket.addEntry("P-200");
        // The record is looked up by the table's key field, which has the same name as the table.
        ExtNavRecord record = new ExtNavRecord(project.getDbLayer().getRecord(table, new String[]{table}, new String[]{key}));
        return Set.of(params.applyOciParams(basket, URL, shop, project.getConfig(), PATH, record, forEachEntry).split("[?&]"));
    }
}
