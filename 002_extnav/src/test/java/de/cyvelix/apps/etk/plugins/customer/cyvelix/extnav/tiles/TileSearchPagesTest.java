package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.tiles;

import de.cyvelix.apps.etk.base.extnav.forms.ExtNavForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.search.view.SerialNoSearchPanel;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiComboBox;
import de.cyvelix.framework.modules.gui.controls.GuiTextField;
import de.cyvelix.framework.modules.gui.responsive.components.actionbar.ActionBarButton;
import de.cyvelix.framework.modules.gui.responsive.components.button.ResponsiveButton;
import de.cyvelix.framework.modules.gui.responsive.components.combobox.RComboBox;
import de.cyvelix.framework.modules.gui.responsive.components.combobox.ResponsiveComboBox;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableRow;
import de.cyvelix.framework.modules.gui.responsive.components.table.view.ResponsiveTable;
import de.cyvelix.framework.modules.gui.responsive.components.text.RTextField;
import de.cyvelix.framework.modules.gui.session.Session;
import org.junit.jupiter.api.Test;

import de.cyvelix.apps.etk.base.project.events.GotoPartListEntryEvent;
import de.cyvelix.apps.etk.base.project.events.OrderPartEvent;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.usage.tree.UsageResultsPanel;
import de.cyvelix.framework.modules.gui.controls.table.TableCell;
import de.cyvelix.framework.modules.gui.responsive.components.tree.model.TreeNode;
import de.cyvelix.util.misc.observer.CallbackRegistry;
import de.cyvelix.util.misc.observer.ObserverCallback;
import de.cyvelix.util.misc.observer.ObserverEvent;

import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.view.OemSearchResultPanel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.view.ForeignNoSearchList;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.app.AppConfig;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.tiles.ExtNavTilesTest.find;
import static org.junit.jupiter.api.Assertions.*;

/** The search pages of the tile navigation, opened from the plug-in's start and used through their own controls. */
class TileSearchPagesTest {
    /**
     * One host is reused for every open; host.project is always the project opened last.
     */
    final ExtNavTilesTest host = new ExtNavTilesTest();

    ExtNavTiles open(String pages, Map<String, String> startParameters) throws Exception {
        return host.open(Map.of(ExtNavTilesTest.PAGES, pages), startParameters);
    }

    static AbstractGuiControl panel() {
        // Read through the main form on each call, so after another open it is the new
        // navigation's panel.
        return ((ExtNavForm) ViewerApplication.getInstance().getMainForm().getExtNav()).getControl();
    }

    static ExtNavForm navigation() {
        return (ExtNavForm) panel().getUserObject();
    }

    static ResponsiveButton button(String name) {
        // Fails when no button of that name exists.
        return (ResponsiveButton) find(panel(), ResponsiveButton.class).stream().filter(b -> b.getName().equals(name)).findFirst().orElseThrow();
    }

    /** The user picks the format, types and clicks start; the results once the search stops, or null when start is disabled. */
    static SerialNoSearchPanel serNo(int format, String text) throws InterruptedException {
        // The first combo box is the format chooser; the argument is the position in its list.
        GuiComboBox<?> formats = (GuiComboBox<?>) find(panel(), RComboBox.class).get(0);
        formats.setSelectedIndex(format);
        formats.fireEvent("onChangeEvent");
        GuiTextField field = (GuiTextField) find(panel(), RTextField.class).get(0);
        field.setText(text);
        field.fireEvent("onChangeEvent");
        // Null lets tests check the input rules without starting a search.
        if (!button("startSerNoSearch").isEnabled()) {
            return null;
        }
        // Clicked under the session lock, as the host's event loop does.
        synchronized (Session.class) {
            button("startSerNoSearch").click();
        }
        return waitFor(results());
    }

    /** The serial-number results shown (looked up in the session, where the search thread adds its rows). */
    static SerialNoSearchPanel results() {
        synchronized (Session.class) {
            return (SerialNoSearchPanel) find(panel(), SerialNoSearchPanel.class).get(0);
        }
    }

    static SerialNoSearchPanel waitFor(SerialNoSearchPanel results) throws InterruptedException {
        // Waits at most 50 × 100 ms = 5 s, stopping early once the search stops or a further page
        // is ready; after 5 s the results are returned as they stand.
        for (int i = 0; i < 50 && results.isSearchRunning() && !results.isMoreAvailable(); i++) {
            Thread.sleep(100);
        }
        return results;
    }

    static List<TableRow> rows(AbstractGuiControl results) {
        return ((ResponsiveTable<?, ?>) find(results, ResponsiveTable.class).get(0)).getRows();
    }

    static List<String> serials(AbstractGuiControl results) {
        // The first cell of a row holds the serial number.
        return rows(results).stream().map(row -> row.getCells().get(0).getText()).toList();
    }

    @Test
    void serialNumberHitSendsTheViewerToItsAssembly() throws Exception {
        open("SerNo,PartNo", Map.of());
        SerialNoSearchPanel results = serNo(1, "AB-0005");
        assertEquals(List.of("AB-0005"), serials(results));
        rows(results).get(0).click();
        assertEquals("PUMPE", navigation().getNavigationTarget().getModuleNo());
        // The chosen serial number is kept as a session attribute.
        assertEquals("AB-0005", Session.getCurrent().getAttribute("U_SERNO"));
        assertEquals(List.of("PUMPE"), navigation().getProjectFilter().getFilterValues("U_SERNO.U_APPL"));
    }

    @Test
    void serialNumberStartParametersJumpToTheOneHitAndHideColumns() throws Exception {
        // search_value_2 fills the search, autoJump jumps to a single hit, serNoHiddenCol names
        // the column to hide.
        open("SerNo,PartNo", Map.of("search_value_2", "AB-0005", "autoJump", "true", "serNoHiddenCol", "U_APPL"));
        TableRow hit = rows(waitFor(results())).get(0);
        // Empty cells are left out, so only texts shown count.
        assertEquals(List.of("AB-0005", "PUMPE"), hit.getCells().stream().map(AbstractGuiControl::getText).filter(text -> !text.isEmpty()).toList());
        assertEquals("PUMPE", navigation().getNavigationTarget().getModuleNo());
    }

    @Test
    void serialNumberStartParameterSearchesWithItsFormatsRules() throws Exception {
        // The format's delimiter rule also applies to a search given by start parameter.
        host.open(Map.of(ExtNavTilesTest.PAGES, "SerNo,PartNo", "Plugin/SerialStart/General/SerNoFormat/Teile/KeepDelimiters", "false"),
                  Map.of("search_value_2", "SN-1001", "autoJump", "true"));
        assertEquals(List.of("SN-1001"), serials(waitFor(results())));
        assertEquals("ANLAGE", navigation().getNavigationTarget().getModuleNo());
    }

    @Test
    void serialNumberMinCharsDoNotCountWildcards() throws Exception {
        open("SerNo,PartNo", Map.of());
        // The wildcard is not counted, so "A*" is too short and start stays disabled, as it does
        // for empty input.
        assertNull(serNo(0, "A*"));
        assertNull(serNo(1, ""));
        assertNotNull(serNo(0, "AB*"));
    }

    @Test
    void serialNumberHitsPageAtTheLimitWithoutDuplicateRows() throws Exception {
        open("SerNo,PartNo", Map.of());
        SerialNoSearchPanel results = serNo(0, "AB-*");
        // The first page holds three rows.
        assertEquals(List.of("AB-0001", "AB-0002", "AB-0003"), serials(results));
        ActionBarButton more = (ActionBarButton) find(results, ActionBarButton.class).get(0);
        assertTrue(more.isVisible());
        // Each click loads the next page; the loop ends once no more pages remain.
        while (more.isVisible()) {
            more.click();
            waitFor(results);
        }
        // Every serial appears once across all pages.
        assertEquals(List.of("AB-0001", "AB-0002", "AB-0003", "AB-0004", "AB-0005", "AB-0006"), serials(results));
        assertTrue(results.isSearchFinished() || !results.isSearchRunning());
    }

    /** The user types a part number and clicks start; the hits once the search has ended. */
    static ResponsiveTable<?, ?> partNo(String number) throws InterruptedException {
        // The first text field of the panel is the part number.
        GuiTextField field = (GuiTextField) find(panel(), GuiTextField.class).get(0);
        field.setText(number);
        field.fireEvent("onChangeEvent");
        synchronized (Session.class) {
            button("startPartSearch").click();
        }
        UsageResultsPanel results = (UsageResultsPanel) find(panel(), UsageResultsPanel.class).get(0);
        // Same 5 s cap as for serial numbers.
        for (int i = 0; i < 50 && results.isSearching(); i++) {
            Thread.sleep(100);
        }
        return (ResponsiveTable<?, ?>) find(results, ResponsiveTable.class).get(0);
    }

    static ResponsiveButton action(TreeNode node, String alias) {
        // Returns null when no cell has a button with that alias, so the click fails there.
        for (int column = 0; column < node.getColumnCount(); column++) {
            if (((TableCell) node.getCell(column)).getControl() instanceof ResponsiveButton button && button.getActionItem().getAlias().equals(alias)) {
                return button;
            }
        }
        return null;
    }

    @Test
    void partNumberUsageGotoShowsThePartListEntryAndOrderSendsQuantityOne() throws Exception {
        open("PartNo,SerNo", Map.of());
        List<String> viewer = new ArrayList<>();
        host.project.addObserverCallback(new ObserverCallback(new CallbackRegistry(), GotoPartListEntryEvent.class) {
            @Override
            public void callback(ObserverEvent event) {
                // Records the assembly and entry number that the viewer is sent to.
                viewer.add(((GotoPartListEntryEvent) event).getAssemblyId().getKVari() + " " + ((GotoPartListEntryEvent) event).getKLfdnr());
            }
        });
        host.project.addObserverCallback(new ObserverCallback(new CallbackRegistry(), OrderPartEvent.class) {
            @Override
            public void callback(ObserverEvent event) {
                // Records the ordered part and its amount.
                viewer.add(((OrderPartEvent) event).getMatNr() + " x" + ((OrderPartEvent) event).getAmount().getValue());
            }
        });
        ResponsiveTable<?, ?> hits = partNo("P-200");
        assertEquals(1, hits.getNodeCount());
        // Expanding the hit lists its usages.
        hits.getNode(0).setExpanded(true);
        List<TreeNode> usages = hits.getNode(0).getChildren();
        assertEquals(2, usages.size());
        action(usages.get(1), "goto").click();
        assertEquals("N-VENTIL", navigation().getNavigationTarget().getStructureNode());
        action(usages.get(1), "Order").click();
        // Goto came first, then the order with amount 1.0.
        assertEquals(List.of("VENTIL 1", "P-200 x1.0"), viewer);
    }

    @Test
    void partNumberWildcardFindsSeveralPartsAndExactOnlyOne() throws Exception {
        open("PartNo,SerNo", Map.of());
        assertEquals(2, partNo("P-1*").getNodeCount());
        assertEquals(1, partNo("P-101").getNodeCount());
    }

    @Test
    void partNumberUsagesAreCappedByThePluginSettingAndTheMoreNodeOnlyStandsForLeftOutUsages() throws Exception {
        // A cap of one gives one usage plus the node for the rest; a cap of two lists both usages
        // with no further node.
        host.open(Map.of(ExtNavTilesTest.PAGES, "PartNo,SerNo", "Plugin/ExtendedNavigation/partsearchMaxUsageNodes", "1"), Map.of());
        ResponsiveTable<?, ?> hits = partNo("P-100");
        hits.getNode(0).setExpanded(true);
        List<TreeNode> usages = hits.getNode(0).getChildren();
        assertEquals(2, usages.size());
        assertEquals("!!Weitere Suchtreffer vorhanden. Bitte Suche einschränken.", usages.get(1).getCellText(0, false));
        host.open(Map.of(ExtNavTilesTest.PAGES, "PartNo,SerNo", "Plugin/ExtendedNavigation/partsearchMaxUsageNodes", "2"), Map.of());
        hits = partNo("P-100");
        hits.getNode(0).setExpanded(true);
        assertEquals(List.of("ANLAGE", "PUMPE"), hits.getNode(0).getChildren().stream().map(usage -> usage.getCellText(0, false)).toList());
    }

    @Test
    void partNumberHitsInTheDetailedViewHaveTheDetailedIconInset() throws Exception {
        open("PartNo,SerNo", Map.of());
        AbstractGuiControl icon = ((TableCell) partNo("P-100").getNode(0).getCell(0)).getControl().getChildren().get(0);
        // The hit icon's right inset equals the configured detailed inset.
        assertEquals(AppConfig.getInstance().getDetailedIconInset(), ((ConstraintsGridBag) icon.getConstraints()).getInsetRight());
    }

    @Test
    void partNumberRefusesShortInputAndItsFilterKeepsTheUsagesOfItsLevels() throws Exception {
        open("PartNo,SerNo", Map.of());
        GuiTextField field = (GuiTextField) find(panel(), GuiTextField.class).get(0);
        // Too short, so start stays disabled.
        field.setText("P-");
        field.fireEvent("onChangeEvent");
        assertFalse(button("startPartSearch").isEnabled());
        GuiComboBox<?> filters = (GuiComboBox<?>) find(panel(), ResponsiveComboBox.class).get(0);
        // The second filter entry keeps one of the part's usages.
        filters.setSelectedIndex(1);
        filters.fireEvent("onChangeEvent");
        ResponsiveTable<?, ?> hits = partNo("P-100");
        hits.getNode(0).setExpanded(true);
        assertEquals(1, hits.getNode(0).getChildren().size());
    }

    @Test
    void partNumberHitsOpenAsTheStartParameterSays() throws Exception {
        // "all" expands every hit; "single" expands only when the search finds one part.
        open("PartNo,SerNo", Map.of("expandExtNavResult", "all"));
        assertEquals(2, partNo("P-1*").getNode(0).getChildren().size());
        open("PartNo,SerNo", Map.of("expandExtNavResult", "single"));
        assertEquals(0, partNo("P-1*").getNode(0).getChildren().size());
        assertEquals(2, partNo("P-100").getNode(0).getChildren().size());
    }

    /** The user types an OEM number and clicks start (in the session, as the host's event loop does); the hits' rows. */
    static List<TableRow> oemNo(String number) throws InterruptedException {
        GuiTextField field = (GuiTextField) find(panel(), GuiTextField.class).get(0);
        field.setText(number);
        field.fireEvent("onChangeEvent");
        synchronized (Session.class) {
            // The OEM and foreign-number pages also name their start button startSerNoSearch.
            button("startSerNoSearch").click();
        }
        OemSearchResultPanel results = (OemSearchResultPanel) find(panel(), OemSearchResultPanel.class).get(0);
        for (int i = 0; i < 50 && results.isSearching(); i++) {
            Thread.sleep(100);
        }
        synchronized (Session.class) {
            List<AbstractGuiControl> tables = find(results, ResponsiveTable.class);
            // No table means no hits; an empty list is returned.
            return tables.isEmpty() ? List.of() : rows(tables.get(0));
        }
    }

    static void gotoOf(TableRow row) {
        synchronized (Session.class) {
            // Clicks every button cell of the row.
            row.getCells().stream().filter(cell -> cell instanceof ResponsiveButton).forEach(cell -> ((ResponsiveButton) cell).click());
        }
    }

    @Test
    void oemNumberGotoSendsTheViewerToTheRowsAssemblyAndFillsTheFilter() throws Exception {
        open("OEMNo,SerNo", Map.of());
        List<TableRow> hits = oemNo("OE 50/2");
        assertEquals(1, hits.size());
        gotoOf(hits.get(0));
        assertEquals("VENTIL", navigation().getNavigationTarget().getModuleNo());
        assertEquals(List.of("VENTIL"), navigation().getProjectFilter().getFilterValues("U_SERNO.U_APPL"));
    }

    @Test
    void oemAndForeignNumberHitsShowTheValuesOfTheirColumnsOrWithoutColumnsOfTheirTable() throws Exception {
        open("OEMNo,SerNo", Map.of());
        // Without configured fields the row shows its table's values; a field list limits it to
        // those columns; an empty list for foreign numbers shows the number and part.
        assertEquals(List.of("OE 50/2", "Hahn", "P-200", "VENTIL"), texts(oemNo("OE 50/2").get(0)));
        host.open(Map.of(ExtNavTilesTest.PAGES, "OEMNo,SerNo", "Plugin/SerialStart/General/OEMNo/Fields", "U_OEMNO.U_OEMNO,U_OEMNO.U_BRAND"), Map.of());
        assertEquals(List.of("OE 50/2", "Hahn"), texts(oemNo("OE 50/2").get(0)));
        host.open(Map.of(ExtNavTilesTest.PAGES, "ForeignNr,PartNo", "Plugin/SerialStart/General/ForeignNo/Fields", ""), Map.of());
        assertEquals(List.of("F-100", "P-100"), texts(foreignNo("F-100").get(0)));
    }

    static List<String> texts(TableRow row) {
        return row.getCells().stream().map(AbstractGuiControl::getText).filter(text -> !text.isEmpty()).toList();
    }

    @Test
    void oemNumberHitsKeepProjectAssembliesOnceEachAndTheSearchIsExactWithInput() throws Exception {
        open("OEMNo,SerNo", Map.of());
        GuiTextField field = (GuiTextField) find(panel(), GuiTextField.class).get(0);
        field.setText("");
        field.fireEvent("onChangeEvent");
        assertFalse(button("startSerNoSearch").isEnabled());
        DBDataObjectAttributes duplicate = new DBDataObjectAttributes();
        // A copy of the first U_OEMNO row, changed to module PUMPE, is added; the search for OE
        // 47/11 still gives one row.
        host.project.getDbLayer().getRows("U_OEMNO").get(0).forEach((name, value) -> duplicate.addField(name, value.getAsString()));
        duplicate.addField("U_MODNO", "PUMPE");
        host.project.getDbLayer().getRows("U_OEMNO").add(duplicate);
        assertEquals(1, oemNo("OE 47/11").size());
        // A fresh open drops the added row and starts an empty page.
        open("OEMNo,SerNo", Map.of());
        assertEquals(0, oemNo("OE 50/1").size());
        open("OEMNo,SerNo", Map.of());
        // The search is exact: a shorter number or other letter case finds nothing.
        assertEquals(0, oemNo("oe 47/1").size());
        open("OEMNo,SerNo", Map.of());
        assertEquals(3, oemNo("OE*").size());
    }

    /** The user types a foreign number and clicks start (or "Neue Suche"), in the session; the hits' rows. */
    static List<TableRow> foreignNo(String number) throws InterruptedException {
        GuiTextField field = (GuiTextField) find(panel(), GuiTextField.class).get(0);
        field.setText(number);
        field.fireEvent("onChangeEvent");
        synchronized (Session.class) {
            button("startSerNoSearch").click();
        }
        ForeignNoSearchList results = (ForeignNoSearchList) find(panel(), ForeignNoSearchList.class).get(0);
        for (int i = 0; i < 50 && results.isSearching(); i++) {
            Thread.sleep(100);
        }
        synchronized (Session.class) {
            // Rows are copied under the lock, so the search thread cannot change them while they
            // are read.
            return new ArrayList<>(rows(find(results, ResponsiveTable.class).get(0)));
        }
    }

    @Test
    void aSecondSearchOnThePageStartsFromZero() throws Exception {
        open("ForeignNr,PartNo", Map.of());
        assertEquals(3, foreignNo("F-*").size());
        // After a search the start button reads "Neue Suche"; the next search shows only its own
        // hits.
        assertEquals("Neue Suche", button("startSerNoSearch").getText());
        assertEquals(1, foreignNo("F-1*").size());
    }

    @Test
    void foreignNumberGotoSearchesThePartsNumberAndVersion() throws Exception {
        host.open(Map.of(ExtNavTilesTest.PAGES, "ForeignNr,PartNo", "Plugin/SerialStart/General/PartSearch/Fields", "MAT.M_MATNR,MAT.M_VER"), Map.of());
        // A part with version 2 and a foreign number pointing at it; the target table follows the
        // first field's prefix.
        for (String[][] fields : new String[][][]{ { { "M_MATNR", "P-200" }, { "M_VER", "2" }, { "M_TEXTNR", "Ventil" } },
                                                   { { "U_FOREIGNNR", "F-202" }, { "U_MATNR", "P-200" }, { "U_MATVER", "2" }, { "T_STAMP", "" } } }) {
            DBDataObjectAttributes row = new DBDataObjectAttributes();
            for (String[] field : fields) {
                row.addField(field[0], field[1]);
            }
            host.project.getDbLayer().getRows(fields[0][0].startsWith("M_") ? "MAT" : "U_FOREIGNNO").add(row);
        }
        gotoOf(foreignNo("F-202").get(0));
        UsageResultsPanel parts = (UsageResultsPanel) find(panel(), UsageResultsPanel.class).get(0);
        for (int i = 0; i < 50 && parts.isSearching(); i++) {
            Thread.sleep(100);
        }
        ResponsiveTable<?, ?> tree = (ResponsiveTable<?, ?>) find(parts, ResponsiveTable.class).get(0);
        assertEquals(1, tree.getNodeCount());
        // The goto fills the part-number search with the version, 2, in the second field.
        assertEquals("2", ((GuiTextField) find(panel(), GuiTextField.class).get(1)).getText());
    }

    @Test
    void foreignNumberHitShowsItsPartAndItsGotoOpensThePartSearchOrIsOffWhenThePartIsMissing() throws Exception {
        ExtNavTiles tiles = open("ForeignNr,PartNo", Map.of());
        List<TableRow> hits = foreignNo("F-*");
        assertEquals(3, hits.size());
        assertEquals("Rückschlagventil", hits.get(1).getCells().get(2).getText());
        ResponsiveButton missing = (ResponsiveButton) hits.get(2).getCells().stream().filter(cell -> cell instanceof ResponsiveButton).findFirst().orElseThrow();
        // The third hit's part is missing, so its goto is disabled.
        assertFalse(missing.isEnabled());
        gotoOf(hits.get(1));
        assertEquals("PartNo", ExtNavTilesTest.page(tiles));
        UsageResultsPanel parts = (UsageResultsPanel) find(panel(), UsageResultsPanel.class).get(0);
        for (int i = 0; i < 50 && parts.isSearching(); i++) {
            Thread.sleep(100);
        }
        ResponsiveTable<?, ?> tree = (ResponsiveTable<?, ?>) find(parts, ResponsiveTable.class).get(0);
        assertEquals(1, tree.getNodeCount());
        assertEquals("P-200", tree.getNode(0).getCellText(0, false));
    }
}
