package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.extnav.forms.AbstractExtNavForm;
import de.cyvelix.apps.etk.base.extnav.forms.ExtNavForm;
import de.cyvelix.apps.etk.base.extnav.forms.common.ExtNavStartParameters;
import de.cyvelix.apps.etk.base.extnav.forms.pages.ExtNavPage;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.forms.MainConnector;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.docu.DocumentViewer;
import de.cyvelix.apps.etk.base.project.events.StructureChangedEvent;
import de.cyvelix.apps.etk.base.project.events.StructureChangingEvent;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.apps.etk.base.search.model.SearchStarter;
import de.cyvelix.apps.etk.base.viewermain.forms.MainForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.tiles.StructureChangeNotifier;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.modules.config.defaultconfig.PluginConfig;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiComboBox;
import de.cyvelix.framework.modules.gui.controls.GuiImage;
import de.cyvelix.framework.modules.gui.controls.table.GuiTable;
import de.cyvelix.framework.modules.gui.controls.viewer.state.ViewerState;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialog;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.util.misc.observer.ObserverCallback;
import de.cyvelix.util.misc.observer.ObserverEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** The classic start window (desktop mode off) and, behind the licence check, its pages as buildPages creates them. */
class ExtNavStartFormTest {
    private c project;
    private ExtNavPlugin plugin;
    private AbstractExtNavForm start;

    @BeforeEach
    void open() throws Exception {
        project = EtkProject.open(Path.of("../example/data/extnav"));
        // With desktop mode off, DirectJumpFactory builds the classic start window, which the cast
        // to AbstractExtNavForm relies on.
        project.getConfig().setString("Application/DesktopMode", "false");
        ViewerApplication.getInstance().setProject(project);
        AbstractApplication.start(project.getConfig(), false, true);
        // The session has no start parameters. Tests that need some start another session before
        // building a page.
        Session.start(Map.of());
        MainConnector connector = new MainConnector(new FormConnector(project), new MainForm(new FormConnector(project)));
        ViewerApplication.getInstance().setMainConnector(connector);
        plugin = new ExtNavPlugin();
        plugin.setProject(project);
        start = (AbstractExtNavForm) DirectJumpFactory.createView(connector, connector.getMainForm(), new PluginConfig(plugin.getConfig(), plugin.getPluginConfigPath()));
    }

    /**
     * This is a depth-first search by control name that returns the first match or null. type()
     * and hits() fail on an unknown name.
     */
    private static AbstractGuiControl find(AbstractGuiControl root, String name) {
        if (name.equals(root.getName())) {
            return root;
        }
        for (AbstractGuiControl child : root.getChildren()) {
            AbstractGuiControl found = find(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void type(AbstractGuiControl view, String name, String text) {
        find(view, name).setText(text);
        // Setting the text alone runs no handler, so the change event is fired by hand.
        find(view, name).fireEvent("onChangeEvent");
    }

    /**
     * A hit is the first cell, plus the last cell when that is an image marker starting with
     * "img:".
     */
    private static List<String> hits(AbstractGuiControl view, String button) {
        ((GuiButton) find(view, button)).click();
        GuiTable grid = (GuiTable) find(view, "panel_result").getChildren().get(0);
        List<String> hits = new ArrayList<>();
        for (int i = 0; i < grid.getRowCount(); i++) {
            String last = grid.getRow(i).getCells().get(grid.getRow(i).getCells().size() - 1).getText();
            hits.add(grid.getRow(i).getCells().get(0).getText() + (last.startsWith("img:") ? " " + last : ""));
        }
        return hits;
    }

    private SerNoSearchForm serNoPage(int definition) {
        SerNoSearchForm page = new SerNoSearchForm(start);
        page.setConfigPath("Plugin/SerialStart/General");
        page.setResultForm(SerNoPartListForm::new, new String[]{ "U_SERNO", "U_SERNO" });
        page.start(start, new String[]{ "U_SERNO", "U_SERNO" });
        GuiComboBox<?> combo = (GuiComboBox<?>) find(page.getView(), "combobox_searchFor");
        // The index selects the search definition, and the change event applies its fields.
        combo.setSelectedIndex(definition);
        combo.fireEvent("onChangeEvent");
        return page;
    }

    private ExtNavPage valuePage(ExtNavPage page, String text) {
        page.setConfigPath("Plugin/SerialStart/General");
        // OEM results go to SearchTextForm and other pages to PartUsageRelatedInfo. The pages also
        // name their input field differently.
        page.setResultForm(page instanceof OemNoSearchForm ? SearchTextForm::new : PartUsageRelatedInfo::new, new String[0]);
        page.start(start, new String[0]);
        type(page.getGui(), page instanceof OemNoSearchForm ? "textfield_SerNo" : "edt_SerNo", text);
        return page;
    }

    @Test
    void startWindowShowsTitleLogoAndHelpButNoTabWhileTheLicenceRefuses() {
        assertTrue(plugin.showNavigationForm(null));
        AbstractGuiControl window = ((ExtNavForm) ViewerApplication.getInstance().getMainForm().getExtNav()).getControl().getParent();
        assertEquals("Auswahl der Anlage", window.getTitle());
        // The logo is scaled to a height of 40.
        assertEquals(40, ((GuiImage) find(window, "imageLogo")).getImage().getHeight());
        // No tab is added while the licence refuses the pages.
        assertEquals(0, find(window, "tabbedpane").getChildren().size());
        ((GuiButton) find(window, "buttonHelp")).click();
        assertTrue(DocumentViewer.getShownDocuments().get(DocumentViewer.getShownDocuments().size() - 1).endsWith("hilfe.txt"));
    }

    @Test
    void serialNumberPageFindsFilteredHitsAndADoubleClickJumps() {
        SerNoSearchForm page = serNoPage(0);
        // Input is matched regardless of case. "sn-" plus "10" finds SN-1001 and SN-1003, while
        // SN-1002 is removed by the data filter.
        type(page.getView(), "textfield_1", "sn-");
        type(page.getView(), "textfield_2", "10");
        assertEquals(List.of("SN-1001", "SN-1003"), hits(page.getView(), "button_SearchToggle"));
        GuiTable grid = (GuiTable) find(page.getView(), "panel_result").getChildren().get(0);
        // A double-click stores the selected serial number in the session and navigates to its
        // assembly.
        grid.setSelectedRow(1, false);
        grid.fireEvent("mouseDoubleClickedEvent");
        assertEquals("SN-1003", Session.getCurrent().getAttribute("U_SERNO"));
        assertEquals("ANLAGE", start.getNavigationTarget().getModuleNo());
    }

    @Test
    void serialNumberStartParametersSearchAndJumpToTheOneHit() {
        // With autoJump, a start parameter with exactly one hit jumps at once, without a click.
        Session.start(Map.of("search_value_1", "SN-2001", "autoJump", "true"));
        serNoPage(0);
        assertEquals("SN-2001", Session.getCurrent().getAttribute("U_SERNO"));
        Session.start(Map.of("search_value_2", "SN-1001", "autoJump", "true")); // the free field takes the whole value
        serNoPage(1);
        assertEquals("SN-1001", Session.getCurrent().getAttribute("U_SERNO"));
    }

    @Test
    void oemAndForeignNumberPagesFindTheirHits() {
        // Foreign-number hits carry an image marker telling whether the number was found.
        assertEquals(List.of("OE 47/11"), hits(valuePage(new OemNoSearchForm(start), "oe 47/11").getGui(), "button_SearchToggle"));
        assertEquals(List.of("F-100 img:found", "F-200 img:found", "F-900 img:not_found"),
                     hits(valuePage(new ForeignNoSearchForm(start), "f-").getGui(), "button_SearchToggle"));
    }

    @Test
    void aUsageRowAsksForThePartSearchWithNumberAndVersion() {
        ExtNavPage page = valuePage(new ForeignNoSearchForm(start), "f 1");
        List<List<String>> asked = new ArrayList<>();
        page.setOnJumpToPageEvent((pageId, names, values) -> asked.add(List.of(pageId, names.toString(), values.toString())));
        hits(page.getGui(), "button_SearchToggle");
        GuiTable grid = (GuiTable) find(page.getGui(), "panel_result").getChildren().get(0);
        grid.setSelectedRow(0, false);
        grid.fireEvent("tableSelectionEvent");
        // Selecting a usage row asks for the PartNo page with number and version. The version here
        // is "".
        assertEquals(List.of(List.of("PartNo", "[MAT.M_MATNR, MAT.M_VER]", "[P-100, ]")), asked);
    }

    @Test
    void applicationPageListsTheSerialNumbersOfTheChosenApplication() {
        ApplicationSearchForm page = new ApplicationSearchForm(start);
        page.setConfigPath("Plugin/SerialStart/General");
        page.start(start, new String[0]);
        GuiComboBox<?> combo = (GuiComboBox<?>) find(page.getView(), "combobox_searchFor");
        // Index 2 is the application "Ventilblock mit Rückschlagventil", and only SN-1002 belongs
        // to it.
        combo.setSelectedIndex(2);
        assertEquals("Ventilblock mit Rückschlagventil", combo.getSelectedItem());
        combo.fireEvent("onChangeEvent");
        assertEquals(List.of("SN-1002"), hits(page.getView(), "button_SearchToggle"));
        GuiTable grid = (GuiTable) find(page.getView(), "panel_result").getChildren().get(0);
        grid.setSelectedRow(0, false);
        grid.fireEvent("mouseDoubleClickedEvent");
        assertEquals("ANLAGE", start.getNavigationTarget().getModuleNo());
    }

    @Test
    void materialStatusShowsTheRecordOrSaysItIsUnknown() {
        MaterialStatusSearch page = new MaterialStatusSearch(start);
        page.setConfigPath("Plugin/SerialStart/General");
        page.start(start, new String[0]);
        // Only the message of the last search, for the unknown P-999, is checked.
        for (String number : new String[]{ "P-100", "P-999" }) {
            type(page.getView(), "textfield_Value", number);
            ((GuiButton) find(page.getView(), "button_Search")).click();
        }
        assertTrue(MessageDialog.getShown().get(MessageDialog.getShown().size() - 1).contains("Material nicht gefunden"));
        type(page.getView(), "textfield_Value", "P-100");
        ((GuiButton) find(page.getView(), "button_Search")).click();
        GuiTable details = (GuiTable) find(page.getView(), "panelDetail").getChildren().get(0).getChildren().get(0);
        // Row 1, column 2 of the details holds the description of P-100.
        assertEquals("Kreiselpumpe", details.getRow(1).getCells().get(2).getText());
    }

    @Test
    void substitutionGraphStandsBelowTheDetailsOnceAfterFurtherSearches() {
        MaterialStatusSearch page = new MaterialStatusSearch(start);
        page.setConfigPath("Plugin/SerialStart/General");
        page.start(start, new String[0]);
        // Searching P-100 twice still leaves exactly one substitution pane below the details.
        for (String number : new String[]{ "P-100", "P-100" }) {
            type(page.getView(), "textfield_Value", number);
            ((GuiButton) find(page.getView(), "button_Search")).click();
        }
        AbstractGuiControl split = find(page.getView(), "splitpane");
        assertEquals(List.of("panelDetail", "scrollpane_subst"), split.getChildren().stream().map(AbstractGuiControl::getName).toList());
        assertEquals("P-100 -> P-101", find(split, "scrollpane_subst").getChildren().get(0).getText());
        // P-101 has no substitution, so the split pane is removed and only the details remain.
        for (String number : new String[]{ "P-101", "P-101" }) {
            type(page.getView(), "textfield_Value", number);
            ((GuiButton) find(page.getView(), "button_Search")).click();
        }
        assertEquals(List.of("panelDetail"), find(page.getView(), "panelCenter").getChildren().stream().map(AbstractGuiControl::getName).toList());
    }

    @Test
    void directJumpGoesToAnAssemblyOfAnAllowedLevelAndKeepsTheText() {
        DirectJumpForm page = new DirectJumpForm(start);
        page.initialize(new ExtNavStartParameters(), new String[0]);
        type(page.getControl(), "textfield_Value", "ANLAGE");
        ((GuiButton) find(page.getControl(), "button_Search")).click();
        // The direct jump starts a search for the typed assembly number.
        assertEquals("ANLAGE", SearchStarter.getStartedSearches().get(SearchStarter.getStartedSearches().size() - 1));
        DirectJumpForm again = new DirectJumpForm(start);
        again.initialize(new ExtNavStartParameters(), new String[0]);
        // A new form is prefilled with the last typed text.
        assertEquals("ANLAGE", find(again.getControl(), "textfield_Value").getText());
    }

    @Test
    void productHierarchyChoiceFillsTheNextLevel() {
        ProductHierarchyForm page = new ProductHierarchyForm(start);
        GuiComboBox<?> first = (GuiComboBox<?>) page.getHierarchyPanel().getChildren().get(0);
        GuiComboBox<?> second = (GuiComboBox<?>) page.getHierarchyPanel().getChildren().get(1);
        // The second level stays empty until the first level is chosen.
        assertEquals("Produkt", second.getTitle());
        assertEquals(0, second.getItemCount());
        first.setSelectedIndex(0);
        first.fireEvent("onChangeEvent");
        second.setSelectedIndex(0);
        assertEquals("Pumpenanlage", second.getSelectedItem());
        second.fireEvent("onChangeEvent");
        assertTrue(page.isSearchEnabled());
        assertFalse(page.getImagePanel().isVisible());
        page.doNext();
        // Pumpenanlage leads to assembly ANLAGE at node N-ANLAGE.
        assertEquals("ANLAGE N-ANLAGE", start.getNavigationTarget().getModuleNo() + " " + start.getNavigationTarget().getStructureNode());
    }

    @Test
    void productWithoutAssemblyGivesNoTarget() {
        DBDataObjectAttributes product = new DBDataObjectAttributes();
        // The product has an empty P_MODNO, so choosing it must not produce any target.
        for (String[] field : new String[][]{ { "P_KEYID", "6" }, { "P_PARID", "1" }, { "P_KEY", "OHNE" }, { "P_SORT", "3" }, { "P_MODNO", "" }, { "P_MODVER", "" } }) {
            product.addField(field[0], field[1]);
        }
        project.getDbLayer().getRows("U_PRODUCTS").add(product);
        ProductHierarchyForm page = new ProductHierarchyForm(start);
        GuiComboBox<?> first = (GuiComboBox<?>) page.getHierarchyPanel().getChildren().get(0);
        GuiComboBox<?> second = (GuiComboBox<?>) page.getHierarchyPanel().getChildren().get(1);
        first.setSelectedIndex(0);
        first.fireEvent("onChangeEvent");
        second.setSelectedIndex(second.getItemCount() - 1);
        assertEquals("OHNE", second.getSelectedItem());
        second.fireEvent("onChangeEvent");
        page.doNext();
        assertNull(page.getNavigationTarget());
        assertNull(start.getNavigationTarget());
    }

    @Test
    void theWindowsOwnJobsFindNoTabWhileTheLicenceRefuses() {
        ExtNavStartForm form = (ExtNavStartForm) start;
        AbstractGuiControl panel = form.getMainPanel();
        ((GuiButton) find(panel, "buttonCatalogEntry")).click();
        assertNull(form.getNavigationTarget());
        assertFalse(form.selectPageById("PartNo"));
        ViewerState state = new ViewerState();
        state.setValid(true);
        form.saveViewerState(state);
        assertFalse(state.isValid());
        form.restoreViewerState(state);
        project.getStructure().setCurrentStructureId(new StructureByVNodeId("N-PUMPE", ""));
        // The path starts at the root node KATALOG.
        assertEquals("/KATALOG/N-ANLAGE/N-PUMPE", form.getStructurePath());
        Session.start(Map.of("expandExtNavResult", "ALL"));
        form.reload();
        assertNull(form.getPageById("PartNo"));
        form.flattenSinglePage();
        // Flattening leaves the tabbed pane as the page panel's only child.
        assertSame(find(panel, "tabbedpane"), find(panel, "panelPage").getChildren().get(0));
        assertNull(form.getCurrentPage());
    }

    @Test
    void goToAccessCheckRunsTheJumpOnlyForANodeLeadingToAnAssembly() {
        List<String> order = new ArrayList<>();
        for (Class<? extends ObserverEvent> type : List.of(StructureChangingEvent.class, StructureChangedEvent.class)) {
            // These observers record the order of the structure events next to the jump.
            project.addObserverCallback(new ObserverCallback(null, type) {
                @Override
                public void callback(ObserverEvent event) {
                    order.add(type.getSimpleName());
                }
            });
        }
        for (String node : new String[]{ "KATALOG", "N-ANLAGE" }) {
            // KATALOG leads to no assembly, so firing its events records nothing. For N-ANLAGE the
            // jump runs between the changing and changed events.
            StructureChangeNotifier check = new StructureChangeNotifier(project, new StructureByVNodeId(node, ""), () -> order.add("jump"));
            order.add(node + " " + check.hasMatchingNode());
            check.fireChangeEvents();
        }
        assertEquals(List.of("KATALOG false", "N-ANLAGE true", "StructureChangingEvent", "jump", "StructureChangedEvent"), order);
    }

    @Test
    void serialValueJoinsTheFieldsWithGapsAndNeedsTheLeastInput() {
        SerNoSearchForm page = serNoPage(0);
        type(page.getView(), "textfield_1", "sn");
        type(page.getView(), "textfield_2", "1001");
        // Fields are joined with "?" as a gap and upper-cased, so "sn" and "1001" become
        // "SN?1001".
        assertEquals("SN?1001", find(page.getView(), "textfield_editSerNo").getText());
        type(page.getView(), "textfield_1", "s");
        type(page.getView(), "textfield_2", "");
        // "s" with an empty second field is too little input, so searching stays disabled.
        assertFalse(find(page.getView(), "button_SearchToggle").isEnabled());
    }

    @Test
    void serialRowsPassTheDataFilter() {
        SerNoSearchForm page = serNoPage(1);
        type(page.getView(), "textfield_1", "SN-1002");
        // SN-1002 is excluded by the data filter even when typed in full.
        assertEquals(List.of(), hits(page.getView(), "button_SearchToggle"));
    }

    @Test
    void aFreeDefinitionAfterAFixedOneTakesTheWholeText() {
        SerNoSearchForm page = serNoPage(0);
        GuiComboBox<?> combo = (GuiComboBox<?>) find(page.getView(), "combobox_searchFor");
        // After a fixed definition, the free definition takes the whole text from the first field.
        combo.setSelectedIndex(1);
        combo.fireEvent("onChangeEvent");
        type(page.getView(), "textfield_1", "SN-1001");
        assertEquals(List.of("SN-1001"), hits(page.getView(), "button_SearchToggle"));
    }

    @Test
    void oemExactSearchIsReadBeforeTheHandlerIsSetUp() {
        // A partial number finds nothing, so the exact search applies from the first search on.
        assertEquals(List.of(), hits(valuePage(new OemNoSearchForm(start), "47/1").getGui(), "button_SearchToggle"));
    }

    @Test
    void directJumpRefusesOtherLevelsAndUnknownAssemblies() {
        for (String text : new String[]{ "VENTIL", "MOTOR" }) {
            DirectJumpForm page = new DirectJumpForm(start);
            page.initialize(new ExtNavStartParameters(), new String[0]);
            type(page.getControl(), "textfield_Value", text);
            ((GuiButton) find(page.getControl(), "button_Search")).click();
            // VENTIL is at a level that does not allow a jump, and MOTOR does not exist. Each gets
            // its own message.
            assertTrue(MessageDialog.getShown().get(MessageDialog.getShown().size() - 1).contains(text.equals("VENTIL") ? "nicht möglich" : "nicht gefunden"));
            // A refused jump leaves the target module as "".
            assertEquals("", page.getNavigationTarget().getModuleNo());
        }
    }
}
