package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav;

import de.cyvelix.apps.etk.base.extnav.ExtNavConfigPanelWrapper;
import de.cyvelix.apps.etk.base.extnav.NavigationTarget;
import de.cyvelix.apps.etk.base.extnav.forms.ExtNavForm;
import de.cyvelix.apps.etk.base.extnav.navigation.ExtNavFormConnector;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.forms.MainConnector;
import de.cyvelix.apps.etk.base.order.model.basket.Basket;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.filter.ProjectFilter;
import de.cyvelix.apps.etk.base.relatedinfo.main.forms.RelatedInfoForm;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.EtkRelatedInfoLocation;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfo;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoDisplayMode;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoEntity;
import de.cyvelix.apps.etk.base.viewermain.forms.MainForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.DelegatingExtNav;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationWindow;
import de.cyvelix.framework.combimodules.config_gui.PluginConfigPanel;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.design.Design;
import de.cyvelix.framework.modules.gui.design.DesignImage;
import de.cyvelix.framework.modules.gui.misc.logger.Logger;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ImageTheme;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.framework.modules.interappcom.ClusterEventInterface;
import de.cyvelix.framework.modules.plugins.PluginRegistry;
import de.cyvelix.framework.utils.EtkMultiSprache;
import de.cyvelix.util.file.DWFile;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Each test calls start() for a fresh project. The fields always hold the project, main form and
 * plug-in of the latest start() call.
 */
class ExtNavPluginTest {
    private static final Path SAMPLE = Path.of("../example/data/extnav");
    private static final Path NO_SELAPP = Path.of("../example/data/extnav-noselapp");
    private static final List<String> IMAGES = List.of("ExtNavProductHierarchy", "ExtNavSerialSearch", "ExtNavPartsSearch",
            "ExtNavOEMSearch", "ExtNavForeignNoSearch", "ExtNavStructSearch", "ExtNavDirectAssemblyLink", "ExtNavFavorites");

    private c project;
    private MainForm mainForm;
    private ExtNavPlugin plugin;

    /** Opens the folder, starts the application and a session and creates the plug-in, as the host does. */
    private ExtNavPlugin start(Path folder) throws IOException {
        // A second start() in the same test replaces all three fields. Objects taken before it
        // keep the earlier project.
        project = EtkProject.open(folder);
        ViewerApplication.getInstance().setProject(project);
        AbstractApplication.start(project.getConfig(), false, true);
        useFolder(folder);
        mainForm = new MainForm(new FormConnector(project));
        ViewerApplication.getInstance().setMainConnector(new MainConnector(new FormConnector(project), mainForm));
        plugin = new ExtNavPlugin();
        plugin.setProject(project);
        return plugin;
    }

    private static void useFolder(Path folder) {
        // This starts a new session without start parameters and points "session_dwk_file" at the
        // folder. Re-checks read the folder from here, so switching folders means calling this
        // again.
        Session.start(Map.of()).setAttribute("session_dwk_file", DWFile.get(folder.toString()));
    }

    /** The main form's navigation, sent to the assembly (null: not yet). */
    private void navigation(String assembly) {
        // The display text is the record's U_SERNO field. getTranslatedText in the plug-in returns
        // that value, e.g. "SN-1001".
        ExtNavForm navigation = new ExtNavForm(new FormConnector(project), null) {
            @Override
            public EtkMultiSprache getDisplayText(DBDataObjectAttributes attributes) {
                return new EtkMultiSprache(attributes.getFieldValue("U_SERNO"), new String[]{"DE"}, null);
            }
        };
        // With null, the form is installed without a target, which still counts as no selection
        // for the original filter.
        if (assembly != null) {
            navigation.navigateTo(new NavigationTarget(assembly, ""));
        }
        mainForm.setExtNav(navigation);
    }

    @Test
    void activeWithTheFourTablesAndCheckedAgain() throws IOException {
        ExtNavPlugin first = start(SAMPLE);
        // isAvailable is false because the licence is refused, yet initPlugin still activates the
        // plug-in.
        assertFalse(first.isAvailable(), "licence CD-Viewer-Plus is refused");
        first.initPlugin(true);
        // A second instance on the same project also becomes active, so activation is not reserved
        // to the first plug-in.
        ExtNavPlugin second = new ExtNavPlugin();
        second.setProject(project);
        second.initPlugin(true);
        assertTrue(first.isActive() && second.isActive());

        // NO_SELAPP lacks a required table. Both configurationChanged and refreshAndCheckActive
        // re-check the tables in the session's new folder.
        useFolder(NO_SELAPP);
        first.configurationChanged();
        assertFalse(first.isActive());
        assertFalse(second.refreshAndCheckActive());
    }

    @Test
    void tableCheckMissingTableExplicitIsActiveAndDerivedPlugin() throws IOException {
        // One missing table of the four is enough to keep the plug-in inactive.
        start(NO_SELAPP).initPlugin(true);
        assertFalse(plugin.isActive());

        start(SAMPLE);
        // An explicit "false" wins over complete tables, also after configurationChanged.
        project.getConfig().setString("Plugin/ExtendedNavigation/isActive", "false");
        plugin.initPlugin(true);
        plugin.configurationChanged();
        assertFalse(plugin.isActive());

        start(SAMPLE);
        // While any subclass is registered, the base plug-in stays inactive. It is unregistered in
        // finally so the registry is clean for other tests.
        ExtNavPlugin derived = new ExtNavPlugin() {
        };
        PluginRegistry.getInstance().register(derived);
        try {
            plugin.initPlugin(true);
            assertFalse(plugin.isActive());
        } finally {
            PluginRegistry.getInstance().unregister(derived);
        }
    }

    @Test
    void warmUpSetsTheCacheAndClusterEventSwitchesTheDbOff() throws IOException {
        start(SAMPLE).initPlugin(true);
        assertNotNull(project.getEtkDbs().getCache());
        // Even an event with no content disconnects the database.
        plugin.onClusterEvent(new ClusterEventInterface() {
        });
        assertFalse(project.getDatabase().isConnected());
    }

    @Test
    void cacheLifetimeBelowZeroOnceZeroIs300sElseItsOwn() throws Exception {
        // The lifetime rules are: a value below 0 gives an infinite lifetime, 0 gives 300 s, and
        // any other value is used as it is. Map.of iterates in no fixed order, so each pass
        // restarts the project.
        Map<String, String> logged = Map.of("-1", "created with infinite lifetime", "0", "update interval 300 s", "3600", "update interval 3600 s");
        for (Map.Entry<String, String> lifetime : logged.entrySet()) {
            start(SAMPLE);
            project.getConfig().setString("dwsettings/performanceSettings/lifeTimeForDbCache", lifetime.getKey());
            // Only log entries written after this count are checked, so messages from earlier
            // passes cannot satisfy the assertion.
            int before = Logger.getEntries().size();
            plugin.initPlugin(true);
            List<String> entries = Logger.getEntries();
            assertTrue(entries.subList(before, entries.size()).stream().anyMatch(e -> e.contains(lifetime.getValue())), lifetime.getKey());
            // The update thread warms the cache up at once, then after each lifetime.
            for (int i = 0; i < 100 && project.getEtkDbs().getCache() == null; i++) {
                Thread.sleep(20);
            }
            // After at most 100 polls of 20 ms (about 2 s), the cache must be set.
            assertNotNull(project.getEtkDbs().getCache());
        }
    }

    @Test
    void configPageHasOciGroupAndPartSearchLimit() throws IOException {
        start(SAMPLE);
        PluginConfigPanel panel = (PluginConfigPanel) plugin.createConfigPanel(new ConfigurationWindow());
        List<AbstractGuiControl> groups = panel.getPanel().getChildren();
        assertEquals(List.of("!!OCI Konfiguration", "!!Teilesuche"), groups.stream().map(AbstractGuiControl::getTitle).collect(Collectors.toList()));
        // Without the Internet-SAP licence, the OCI group is still shown but has no controls.
        assertFalse(project.hasLicense("Internet-SAP"));
        assertTrue(groups.get(0).isVisible());
        assertTrue(groups.get(0).getChildren().isEmpty());
        // The second child of the part-search group is the limit field. It is bound to
        // partSearchMaxUsageNodes and shows 500 in the sample.
        AbstractGuiControl limit = groups.get(1).getChildren().get(1);
        assertSame(ExtNavPlugin.partSearchMaxUsageNodes, limit.getUserObject());
        assertEquals("500", limit.getText());
        assertInstanceOf(ExtNavConfigPanelWrapper.class, plugin.wrapConfigPanel(panel));

        // Basket type NONE hides the OCI group. The panel is built again so that it reflects the
        // setting.
        project.getConfig().setString("ippsettings/shoppingbasket/basketType", "NONE");
        panel = (PluginConfigPanel) plugin.createConfigPanel(new ConfigurationWindow());
        assertFalse(panel.getPanel().getChildren().get(0).isVisible());
    }

    @Test
    void orderUrlUnchangedWithoutSerialOrLicence() throws IOException {
        start(SAMPLE).initPlugin(true);
        Basket basket = new Basket();
        basket.addEntry("P-100");
        String url = "https://shop.example/oci?HOOK_URL=x";
        // The URL stays unchanged in three cases: without a navigation form, without a serial
        // number, and with a serial number but the OCI licence refused.
        assertEquals(url, plugin.applyOciToBasket(basket, url));
        assertTrue(plugin.showNavigationForm(null));
        assertEquals(url, plugin.applyOciToBasket(basket, url));
        Session.getCurrent().setAttribute("U_SERNO", "SN-1001");
        assertNotNull(mainForm.getExtNav().getSerialInfo());
        assertEquals(url, plugin.applyOciToBasket(basket, url));
    }

    @Test
    void dataFilterAndTextAreTheNavigations() throws IOException {
        start(SAMPLE);
        DBDataObjectAttributes serial = project.getDbLayer().getRecord("U_SERNO", new String[]{"U_SERNO"}, new String[]{"SN-1001"});
        // Without a navigation form, the data filter is empty and the text is "".
        assertTrue(plugin.getDataFilter().isEmpty());
        assertEquals("", plugin.getTranslatedText(serial).getText("DE"));
        navigation("ANLAGE");
        assertEquals(1, plugin.getDataFilter().size());
        assertEquals("SN-1001", plugin.getTranslatedText(serial).getText("DE"));
    }

    @Test
    void originalFilterIsACopyActiveOnlyWithASelection() throws IOException {
        start(SAMPLE);
        // Only fields listed in Filter/Fields are kept, so U_OTHER.U_FIELD must not reach the
        // stored filter.
        project.getConfig().setString("Filter/Fields", "U_SERNO.U_SERNO");
        ProjectFilter filter = new ProjectFilter();
        filter.setFilterValue("U_SERNO.U_SERNO", "SN-1001");
        ProjectFilter expected = new ProjectFilter();
        // The expected copy is taken before the unlisted field is added.
        expected.assign(filter);
        filter.setFilterValue("U_OTHER.U_FIELD", "x");
        plugin.storeOriginalFilter(filter);
        assertEquals(expected, plugin.getStoredOriginalFilter());

        // The active filter stays null until the navigation has a target, and a form with no
        // target is not enough.
        assertNull(plugin.getActiveOriginalFilter());
        navigation(null);
        assertNull(plugin.getActiveOriginalFilter());
        navigation("ANLAGE");
        ProjectFilter active = plugin.getActiveOriginalFilter();
        assertEquals(expected, active);
        // The active filter is an equal copy, not the stored instance.
        assertNotSame(plugin.getStoredOriginalFilter(), active);
    }

    @Test
    void relatedInfoInNavigationOnlyAtNavigationLocation() throws IOException {
        start(SAMPLE);
        // Only an ExtNavFormConnector parent at NAVIGATION shows the info, even when the entity
        // says false. Other combinations hide it, even when the entity says true.
        assertTrue(visible(new ExtNavFormConnector(project), EtkRelatedInfoLocation.NAVIGATION, (mode, form) -> false));
        assertFalse(visible(new ExtNavFormConnector(project), EtkRelatedInfoLocation.PARTLIST, (mode, form) -> true));
        assertFalse(visible(new FormConnector(project), EtkRelatedInfoLocation.NAVIGATION, (mode, form) -> false));
    }

    private boolean visible(FormConnector parent, EtkRelatedInfoLocation location, RelatedInfoEntity entity) {
        RelatedInfo info = new RelatedInfo();
        info.setLocation(location);
        return plugin.isRelatedInfoVisible(new RelatedInfoDisplayMode(), new RelatedInfoForm(parent, info), entity);
    }

    @Test
    void designImagesAreOfferedAndRegistered() throws IOException {
        start(SAMPLE);
        // All eight names in IMAGES must be offered and, after registerImages, be present in the
        // theme's design.
        assertTrue(Stream.of(plugin.getDesignImages()).map(DesignImage::getName).collect(Collectors.toList()).containsAll(IMAGES));
        ImageTheme theme = new ImageTheme(new Design());
        plugin.registerImages(theme);
        assertTrue(theme.getDesign().getImages().keySet().stream().map(DesignImage::getName).collect(Collectors.toList()).containsAll(IMAGES));
    }

    @Test
    void navigationFormIsSetInBothModesAndReused() throws IOException {
        // Both desktop modes install a DelegatingExtNav. A second call reuses the installed
        // instance.
        for (String desktopMode : List.of("true", "false")) {
            start(SAMPLE);
            project.getConfig().setString("Application/DesktopMode", desktopMode);
            assertTrue(plugin.showNavigationForm(null), desktopMode);
            DelegatingExtNav extNav = assertInstanceOf(DelegatingExtNav.class, mainForm.getExtNav());
            assertTrue(plugin.showNavigationForm(null));
            assertSame(extNav, mainForm.getExtNav());
        }
    }
}
