package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.tiles;

import de.cyvelix.apps.etk.base.extnav.component.tile.ActionItemsChangedEvent;
import de.cyvelix.apps.etk.base.extnav.forms.ExtNavForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.forms.MainConnector;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.viewermain.forms.MainForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.filter.PageItem;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.apps.etk.base.search.model.SearchStarter;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiTextField;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.ActionIconButton;
import de.cyvelix.framework.modules.gui.responsive.components.tile.tree.TileTree;
import de.cyvelix.framework.modules.gui.controls.viewer.state.StateValue;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemManager;
import de.cyvelix.framework.modules.gui.responsive.components.button.ResponsiveButton;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.util.misc.observer.CallbackRegistry;
import de.cyvelix.util.misc.observer.ObserverCallback;
import de.cyvelix.util.misc.observer.ObserverEvent;
import org.junit.jupiter.api.Test;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** The tile navigation of desktop mode, opened through ExtNavPlugin.showNavigationForm as the host opens it. */
class ExtNavTilesTest {
    /**
     * Settings key of the page list; a comma-separated list of page aliases, in the order the
     * pages are offered.
     */
    static final String PAGES = "Plugin/SerialStart/General/Pages";
    /**
     * Project of the most recent open; TileSearchPagesTest reaches it through its host instance to
     * add rows and callbacks.
     */
    c project;
    /**
     * Replaced on every ActionItemsChangedEvent, so it always holds the last published list; tests
     * reset it by hand to see whether a new event arrives.
     */
    List<ActionItem> items = List.of();

    /** Opens the sample with the settings and start parameters given, and the plug-in's navigation on a new main form. */
    ExtNavTiles open(Map<String, String> settings, Map<String, String> startParameters) throws Exception {
        // Every open loads the sample afresh, so rows or settings added by an earlier open never
        // carry over; the relative path resolves against the working directory.
        project = EtkProject.open(Path.of("../example/data/extnav"));
        // Written into the config before the application starts and the plug-in is created, so
        // both read the overridden values.
        settings.forEach(project.getConfig()::setString);
        ViewerApplication.getInstance().setProject(project);
        AbstractApplication.start(project.getConfig(), false, true);
        Session.start(startParameters);
        MainForm mainForm = new MainForm(new FormConnector(project));
        ViewerApplication.getInstance().setMainConnector(new MainConnector(new FormConnector(project), mainForm));
        // Registered before the navigation opens, so the items published on opening and by the
        // state change below are both caught.
        project.addObserverCallback(new ObserverCallback(new CallbackRegistry(), ActionItemsChangedEvent.class) {
            @Override
            public void callback(ObserverEvent event) {
                items = ((ActionItemsChangedEvent) event).getActionItems();
            }
        });
        ExtNavPlugin plugin = new ExtNavPlugin();
        plugin.setProject(project);
        // A false result means the navigation did not open, and the test stops here.
        assertTrue(plugin.showNavigationForm(null));
        ExtNavTiles tiles = (ExtNavTiles) ((ExtNavForm) mainForm.getExtNav()).getControl().getUserObject();
        // Publishes the item list of the opened navigation, which the tests read straight after
        // open.
        ActionItemManager.fireStateChanged();
        return tiles;
    }

    static String page(ExtNavTiles tiles) {
        StateValue state = new StateValue();
        tiles.writeValue(state);
        // Null when no page is recorded in the state, otherwise the alias of the shown page.
        return state.getChildValue() == null ? null : ((PageItem) state.getChildValue()).getPage().getAlias();
    }

    List<String> aliases() {
        return items.stream().map(ActionItem::getAlias).toList();
    }

    @Test
    void pagesTilesSwitchingAndState() throws Exception {
        ExtNavTiles tiles = open(Map.of(PAGES, "DirectModuleJump,Struct,Favorites,Applic"), Map.of());
        assertEquals("DirectModuleJump", page(tiles));
        // The shown first page is not offered, and Applic is not among the items.
        assertEquals(List.of("Struct", "Favorites"), aliases());
        assertEquals(List.of("Struktur", "Favourites"), items.stream().map(ActionItem::getText).toList());
        // Saved before switching, so the restore below has to go back to the first page.
        StateValue saved = new StateValue();
        tiles.writeValue(saved);
        new ResponsiveButton(items.get(0)).click();
        assertEquals("Struct", page(tiles));
        // Switching by alias has the same result as clicking the page's item.
        tiles.onAction("Favorites", List.of("DE"), List.of());
        assertEquals("Favorites", page(tiles));
        tiles.readValue(saved.getChildValue());
        assertEquals("DirectModuleJump", page(tiles));
        tiles.release();
        // Cleared by hand, so an empty list afterwards shows that the released navigation
        // published nothing new.
        items = List.of();
        ActionItemManager.fireStateChanged();
        assertEquals(List.of(), aliases());
    }

    @Test
    void theTextOfARecordOnTheDirectAssemblyPageIsItsAssemblysHeading() throws Exception {
        open(Map.of(PAGES, "DirectModuleJump,Struct"), Map.of());
        ExtNavPlugin plugin = new ExtNavPlugin();
        assertEquals("Pumpenstation mit Kreiselpumpe", plugin.getTranslatedText(project.getDbLayer().getRows("KATALOG").get(0)).getText("DE"));
        // A serial-number row gets empty German text.
        assertEquals("", plugin.getTranslatedText(project.getDbLayer().getRows("U_SERNO").get(0)).getText("DE"));
    }

    @Test
    void startSearchOpensItsPage() throws Exception {
        // The start parameter chooses the opened page instead of the first one.
        assertEquals("Favorites", page(open(Map.of(PAGES, "DirectModuleJump,Struct,Favorites"), Map.of("startExtNavSearch", "Favorites"))));
    }

    @Test
    void hiddenPagesAndRightsDropPages() throws Exception {
        // Favorites is hidden by the project, ProdHierarchy denied by rights, DirectModuleJump
        // hidden by the start parameter ("|" separates aliases); Struct alone remains, and a
        // single page publishes no items.
        open(Map.of(PAGES, "DirectModuleJump,ProdHierarchy,Struct,Favorites", "Project/HiddenExtNavPages", "Favorites", "Rights/ExtNavPages/Denied", "ProdHierarchy"),
             Map.of("hideExtNavPage", "DirectModuleJump|Applic"));
        assertEquals(List.of(), aliases());
        // A fresh project without a page-list override; denied access leaves no items either.
        open(Map.of("Rights/ExtNavPages/Access", "false"), Map.of());
        assertEquals(List.of(), aliases());
    }

    @Test
    void tilesOnlyViewNeedsSeveralPagesAndAFirstThatAllowsIt() throws Exception {
        // Without overriding the page list there are four pages here, unlike the empty value in
        // withoutAPageListTheDefaultListIsUsed.
        ExtNavTiles tiles = open(Map.of(), Map.of());
        assertEquals("MainPage", page(tiles));
        assertEquals(List.of("ProdHierarchy", "Struct", "DirectModuleJump", "Favorites"), aliases());
        // One page is shown directly instead of the overview, and offers no items.
        assertEquals("ProdHierarchy", page(open(Map.of(PAGES, "ProdHierarchy"), Map.of())));
        assertEquals(List.of(), aliases());
    }

    @Test
    void restoringAPageNoLongerConfiguredKeepsThePageShown() throws Exception {
        ExtNavTiles tiles = open(Map.of(PAGES, "DirectModuleJump,SerNo"), Map.of("startExtNavSearch", "SerNo"));
        StateValue saved = new StateValue();
        tiles.writeValue(saved);
        // The grandchild holds the search page's own state.
        assertNotNull(saved.getChildValue().getChildValue());
        ExtNavTiles other = open(Map.of(PAGES, "DirectModuleJump,Struct"), Map.of());
        // Restoring into a navigation without SerNo keeps the first page shown.
        other.readValue(saved.getChildValue());
        assertEquals("DirectModuleJump", page(other));
        ExtNavTiles overview = open(Map.of(PAGES, "ProdHierarchy,Struct"), Map.of());
        // Here the first page allows the overview, so the overview stays.
        overview.readValue(saved.getChildValue());
        assertEquals("MainPage", page(overview));
    }

    /** The controls of the type in the tree, read in the session, where search threads add their rows. */
    static List<AbstractGuiControl> find(AbstractGuiControl control, Class<?> type) {
        // Same lock as the search threads, so the tree does not change while it is walked; the
        // recursive calls re-enter the monitor.
        synchronized (Session.class) {
            List<AbstractGuiControl> found = new ArrayList<>();
            if (type.isInstance(control)) {
                found.add(control);
            }
            control.getChildren().forEach(child -> found.addAll(find(child, type)));
            return found;
        }
    }

    @Test
    void directModuleJumpLooksTheNumberUpInKatalog() throws Exception {
        ExtNavTiles tiles = open(Map.of(PAGES, "DirectModuleJump"), Map.of());
        GuiTextField field = (GuiTextField) find(tiles.getControl(), GuiTextField.class).get(0);
        ResponsiveButton start = (ResponsiveButton) find(tiles.getControl(), ResponsiveButton.class).stream().filter(b -> b.getName().equals("startAssemblySearch")).findFirst().orElseThrow();
        // The label before the start button and the message after it share its parent.
        List<AbstractGuiControl> line = start.getParentControl().getChildren();
        assertEquals("Baugruppennummer", line.get(0).getText());
        // Each number typed with the message expected after the start button; empty means the jump
        // succeeded.
        for (Map.Entry<String, String> typed : List.of(Map.entry("UNBEKANNT", "!!Baugruppe nicht gefunden!"), Map.entry("VENTIL", "!!Sprung zur Baugruppe nicht möglich"),
                                                       Map.entry("PUMPE", ""))) {
            // Clears the target, so the check below sees only this attempt.
            tiles.navigateTo(null);
            field.setText(typed.getKey());
            field.fireEvent("onChangeEvent");
            start.click();
            assertEquals(typed.getValue(), line.get(line.indexOf(start) + 1).getText());
            // A target is set exactly when no message is shown; the typed number names the failing
            // case.
            assertEquals(typed.getValue().isEmpty(), tiles.getNavigationTarget() != null, typed.getKey());
        }
        // Only the last entry, PUMPE, jumped, so the filter and the last started search are its.
        assertEquals("[KATALOG.K_VARI=PUMPE]", tiles.getDataFilter().toString());
        assertEquals("PUMPE", SearchStarter.getStartedSearches().get(SearchStarter.getStartedSearches().size() - 1));
    }

    @Test
    void favoritesPageShowsTheStoredFavoritesAndItsRefreshRunsThePageAction() throws Exception {
        ExtNavTiles tiles = open(Map.of(PAGES, "ProdHierarchy,Favorites"), Map.of("startExtNavSearch", "Favorites"));
        // The page heading first, then one label per stored favorite.
        assertEquals(List.of("Favourites", "Pumpenanlage komplett (ANLAGE/)", "Pumpe (PUMPE/)"),
                     find(tiles.getControl(), GuiLabel.class).stream().map(AbstractGuiControl::getText).toList());
        ((ActionIconButton) find(tiles.getControl(), ActionIconButton.class).get(0)).click();
        assertEquals("MainPage", page(tiles));
    }

    static List<String> products(ExtNavTiles tiles) {
        // Tile names have the form "number|product".
        return find(tiles.getControl(), TileTree.class).get(0).getChildren().stream().map(AbstractGuiControl::getName).toList();
    }

    static void click(ExtNavTiles tiles, String name) {
        ((GuiButton) find(tiles.getControl(), GuiButton.class).stream().filter(button -> name.equals(button.getName())).findFirst().orElseThrow()).click();
    }

    @Test
    void productHierarchyLevelByLevelToTheAssembly() throws Exception {
        ExtNavTiles tiles = open(Map.of(PAGES, "ProdHierarchy"), Map.of());
        assertEquals(List.of("1|ANLAGEN"), products(tiles));
        click(tiles, "1|ANLAGEN");
        // ALTANLAGE lacks its assembly, so it is not listed.
        assertEquals(List.of("2|PUMPENANLAGE"), products(tiles)); // 5|ALTANLAGE: its assembly is missing
        click(tiles, "2|PUMPENANLAGE");
        // Ordered by P_SORT.
        assertEquals(List.of("4|VENTIL", "3|PUMPE"), products(tiles)); // by P_SORT
        // Inner levels do not navigate.
        assertNull(tiles.getNavigationTarget());
        click(tiles, "3|PUMPE");
        assertEquals("PUMPE", tiles.getNavigationTarget().getModuleNo());
        assertEquals(List.of("PUMPE"), tiles.getProjectFilter().getFilterValues("U_SERNO.U_APPL"));
        assertEquals("PUMPE", ViewerApplication.getInstance().getMainWindow().getNavigationPanel().getItemView().getShownRecord().getFieldValue("P_KEY"));
        StateValue saved = new StateValue();
        tiles.writeValue(saved);
        // topItem goes back to the first level.
        click(tiles, "topItem");
        assertEquals(List.of("1|ANLAGEN"), products(tiles));
        tiles.readValue(saved.getChildValue());
        assertEquals(List.of("4|VENTIL", "3|PUMPE"), products(tiles));
        ExtNavTiles other = open(Map.of(PAGES, "ProdHierarchy"), Map.of());
        // A saved level is restored in a new navigation too.
        other.readValue(saved.getChildValue());
        assertEquals(List.of("4|VENTIL", "3|PUMPE"), products(other));
    }

    @Test
    void structureNodesTheCheckAllowsNavigate() throws Exception {
        ExtNavTiles tiles = open(Map.of(PAGES, "Struct"), Map.of());
        click(tiles, "KATALOG");
        // The catalog node opens without setting a target.
        assertNull(tiles.getNavigationTarget());
        click(tiles, "N-PUMPE");
        assertEquals("N-PUMPE", tiles.getNavigationTarget().getStructureNode());
        assertEquals("N-PUMPE", project.getStructure().getCurrentStructureId().getKnoten());
    }

    @Test
    void directHierarchyAddsTheAssemblyFilterAndSmallTilesHaveNoPicture() throws Exception {
        String general = "Plugin/SerialStart/General/";
        ExtNavTiles tiles = open(Map.of(PAGES, "ProdHierarchy", general + "ProductHierarchy/Direct", "true", general + "SmallTilesWhenNoImages", "true"), Map.of());
        // With no images, tiles carry no picture.
        assertNull(((ResponsiveButton) find(tiles.getControl(), TileTree.class).get(0).getChildren().get(0)).getActionItem().getImages());
        click(tiles, "1|ANLAGEN");
        click(tiles, "2|PUMPENANLAGE");
        click(tiles, "3|PUMPE");
        // The direct mode adds the assembly filter, so K_VARI appears twice, next to an empty
        // K_VER.
        assertEquals("[KATALOG.K_VARI=PUMPE, KATALOG.K_VARI=PUMPE, KATALOG.K_VER=]", tiles.getDataFilter().toString());
    }

    @Test
    void withoutAPageListTheDefaultListIsUsed() throws Exception {
        ExtNavTiles tiles = open(Map.of(PAGES, ""), Map.of());
        assertEquals("MainPage", page(tiles));
        // An empty page list gives all eight default pages in this order.
        assertEquals(List.of("ProdHierarchy", "SerNo", "OEMNo", "Struct", "PartNo", "ForeignNr", "DirectModuleJump", "Favorites"), aliases());
        assertEquals("Produkthierarchie", items.get(0).getText());
    }
}
