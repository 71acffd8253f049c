package example;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.extnav.ExtNavRecord;
import de.cyvelix.apps.etk.base.extnav.navigation.ExtNavFormConnector;
import de.cyvelix.apps.etk.base.extnav.navigation.ExtNavigation;
import de.cyvelix.apps.etk.base.forms.MainConnector;
import de.cyvelix.apps.etk.base.forms.ViewerConnector;
import de.cyvelix.apps.etk.base.order.model.basket.Basket;
import de.cyvelix.apps.etk.base.order.oci.OrderOciSettings;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.filter.ProjectFilter;
import de.cyvelix.apps.etk.base.relatedinfo.main.forms.RelatedInfoForm;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.EtkRelatedInfoLocation;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfo;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoDisplayMode;
import de.cyvelix.apps.etk.base.viewermain.forms.MainForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.oci.OciOrderParams;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.oci.OciParamPanel;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.combimodules.config_gui.AbstractConfigPanel;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationWindow;
import de.cyvelix.framework.combimodules.config_gui.defaultpanels.table.ConfigTablePanel;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiComboBox;
import de.cyvelix.framework.modules.gui.controls.GuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiGroup;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.design.Design;
import de.cyvelix.framework.modules.gui.design.DesignImage;
import de.cyvelix.framework.modules.gui.misc.validator.ValidationState;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ImageTheme;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.framework.modules.interappcom.ClusterEventInterface;
import de.cyvelix.framework.modules.plugins.PluginRegistry;
import de.cyvelix.framework.utils.EtkMultiSprache;
import de.cyvelix.util.file.DWFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import static de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler.translate;

/**
 * The host's part for 002_extnav: starts the application with the project's settings (web app, multi-user,
 * desktop mode), loads the plug-in, calls its hooks in the host's order and prints what each returned. The OCI
 * parts that need the refused licence "Internet-SAP" are then made as the plug-in would make them behind the check.
 */
public class ExtNavExample {
    private static final String URL = "https://shop.example/oci?HOOK=1";

    public static void main(String[] args) throws Exception {
        c project = Host.open(args);
        EtkConfig config = project.getConfig();
        AbstractApplication.start(config, false, true);
        Session.getCurrent().setAttribute("session_dwk_file", DWFile.get(args[0]));
        mainWindow(project);
        ExtNavPlugin plugin = new ExtNavPlugin();
        plugin.setProject(project);
        PluginRegistry.getInstance().register(plugin);
        System.out.println("Licence CD-Viewer-Plus: isAvailable=" + plugin.isAvailable() + " (the example goes on behind the check)");

        System.out.println("1 Activation (web app " + AbstractApplication.isWebApp() + ", multi-user " + AbstractApplication.isMultiUser() + ")");
        plugin.initPlugin(true);
        System.out.println("  initPlugin: active=" + plugin.isActive());
        if (!plugin.isActive()) {
            System.out.println("  the plug-in is inactive: the host calls none of its other hooks");
            return;
        }
        plugin.configurationChanged();
        System.out.println("  configurationChanged: active=" + plugin.isActive());
        System.out.println("  refreshAndCheckActive: " + plugin.refreshAndCheckActive());
        ExtNavPlugin second = new ExtNavPlugin();
        second.setProject(project);
        PluginRegistry.getInstance().register(new ExtNavPlugin() { });
        second.initPlugin(true);
        System.out.println("  a second ExtNavPlugin loaded beside a derived one: initPlugin: active=" + second.isActive());

        System.out.println("2 Database cache (lifeTimeForDbCache=" + config.getString("dwsettings/performanceSettings/lifeTimeForDbCache", "") + ")");
        for (int i = 0; i < 50 && project.getEtkDbs().getCache() == null; i++) {
            Thread.sleep(100);
        }
        Object cache = project.getEtkDbs().getCache();
        Thread.sleep(1500);
        System.out.println("  cache set: " + (cache != null) + ", replaced 1.5 s later: " + (cache != null && project.getEtkDbs().getCache() != cache)
                           + ", refresh thread running: " + Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("UpdateThread EtkDbsCacheElems")));

        List<String> images = new ArrayList<>();
        for (DesignImage image : plugin.getDesignImages()) {
            images.add(image.getName() + (image.getImage() != null ? "" : " (no image)"));
        }
        System.out.println("8 Design images: " + images);
        ImageTheme theme = new ImageTheme(new Design());
        plugin.registerImages(theme);
        System.out.println("  registerImages: " + theme.getDesign().getImages().values().stream().filter(Objects::nonNull).count() + " image(s) in the theme");

        System.out.println("3 Config page");
        AbstractConfigPanel panel = plugin.createConfigPanel(new ConfigurationWindow());
        for (AbstractGuiControl group : panel.getPanel().getChildren()) {
            System.out.println("  group \"" + translate(group.getTitle()) + "\" visible=" + group.isVisible() + ": " + options(group));
        }
        System.out.println("  wrapConfigPanel: " + plugin.wrapConfigPanel(panel).getClass().getSimpleName());
        OciOrderParams oci = new OciOrderParams(project);
        System.out.println("  behind the check (licence Internet-SAP: " + project.hasLicense("Internet-SAP") + "), OCI tables active: " + oci.isActive());
        for (OciParamPanel table : Stream.of(oci.getSerialNoConfig(), oci.getOemConfig()).filter(Objects::nonNull).toList()) {
            try {
                ociTable(plugin, table);
            } catch (RuntimeException e) {
                System.out.println("  table fails: " + e);
            }
        }

        System.out.println("Without a navigation on the main form");
        navigationHooks(plugin, project);

        System.out.println("9 showNavigationForm");
        String desktop = config.getString("Application/DesktopMode", "false");
        config.setString("Application/DesktopMode", String.valueOf(!Boolean.parseBoolean(desktop)));
        showNavigation(plugin, config);
        config.setString("Application/DesktopMode", desktop);
        mainWindow(project);
        showNavigation(plugin, config);

        System.out.println("With the navigation on the main form");
        navigationHooks(plugin, project);
        System.out.println("7 isRelatedInfoVisible");
        for (EtkRelatedInfoLocation location : new EtkRelatedInfoLocation[]{ EtkRelatedInfoLocation.NAVIGATION, EtkRelatedInfoLocation.PARTLIST }) {
            RelatedInfo info = new RelatedInfo();
            info.setLocation(location);
            System.out.println("  " + location + ": in the navigation " + plugin.isRelatedInfoVisible(new RelatedInfoDisplayMode(), new RelatedInfoForm(new ExtNavFormConnector(project), info), info)
                               + ", in the viewer " + plugin.isRelatedInfoVisible(new RelatedInfoDisplayMode(), new RelatedInfoForm(new ViewerConnector(project, null), info), info));
        }
        System.out.println("4 OCI order URL");
        Basket basket = new Basket();
        project.getDbLayer().getRows("MAT").stream().limit(2).forEach(part -> basket.addEntry(part.getFieldValue("M_MATNR")));
        List<DBDataObjectAttributes> serials = project.getDbLayer().getRows("U_SERNO");
        if (!serials.isEmpty()) {
            Session.getCurrent().setAttribute("U_SERNO", serials.get(0).getFieldValue("U_SERNO"));
            System.out.println("  serial number " + serials.get(0).getFieldValue("U_SERNO") + " chosen (as the serial-number page does): " + plugin.applyOciToBasket(basket, URL));
        } else {
            System.out.println("  serial number chosen: skipped, the folder has none");
        }
        System.out.println("  behind the check, OciOrderParams.applyOciParams:");
        OrderOciSettings settings = new OrderOciSettings();
        settings.read(config, "ippsettings/shoppingbasket/shop");
        for (String table : new String[]{ "U_SERNO", "U_OEMNO" }) {
            List<DBDataObjectAttributes> rows = project.getDbLayer().getRows(table);
            if (rows.isEmpty()) {
                System.out.println("  " + table + " record: skipped, the folder has none");
                continue;
            }
            ExtNavRecord record = new ExtNavRecord(rows.get(0));
            for (boolean paramForEach : new boolean[]{ false, true }) {
                System.out.print("  " + table + " record, paramForEach=" + paramForEach + ", " + basket.getEntryCount() + " entries: ");
                try {
                    System.out.println(oci.applyOciParams(basket, URL, settings, plugin.getConfig(), plugin.getPluginConfigPath(), record, paramForEach));
                } catch (RuntimeException e) {
                    System.out.println("fails: " + e);
                }
            }
        }

        System.out.println("2 Cluster event (last: it switches the database off)");
        plugin.onClusterEvent(new ClusterEventInterface() { });
        System.out.println("  database connected: " + project.getDatabase().isConnected());
    }

    /** The host's main window: a main form in its connector, set on the viewer. */
    private static void mainWindow(c project) {
        ViewerConnector context = new ViewerConnector(project, null);
        ViewerApplication.getInstance().setMainConnector(new MainConnector(context, new MainForm(context)));
    }

    private static void showNavigation(ExtNavPlugin plugin, EtkConfig config) {
        MainForm mainForm = ViewerApplication.getInstance().getMainForm();
        boolean shown = plugin.showNavigationForm(null);
        ExtNavigation extNav = mainForm.getExtNav();
        boolean again = plugin.showNavigationForm(null);
        System.out.println("  desktop mode " + config.getString("Application/DesktopMode", "false") + ": " + shown + ", main form's navigation "
                           + (extNav == null ? "none" : extNav.getClass().getSimpleName()) + "; second call " + again + ", reused: " + (mainForm.getExtNav() == extNav));
    }

    private static void navigationHooks(ExtNavPlugin plugin, c project) {
        List<DBDataObjectAttributes> serials = project.getDbLayer().getRows("U_SERNO");
        EtkMultiSprache text = serials.isEmpty() ? null : plugin.getTranslatedText(serials.get(0));
        System.out.println("5 getDataFilter: " + plugin.getDataFilter().size() + " condition(s); getTranslatedText: "
                           + (serials.isEmpty() ? "skipped, no U_SERNO row" : text == null ? "null" : "\"" + text.getText(project.getViewerLanguage()) + "\""));
        ProjectFilter filter = new ProjectFilter();
        List<String> names = new ArrayList<>(project.getConfig().getStringList("Filter/Fields"));
        names.add("MAT.M_UNKNOWN");
        names.forEach(name -> filter.setFilterValue(name, "PUMPE"));
        plugin.storeOriginalFilter(filter);
        ProjectFilter stored = plugin.getStoredOriginalFilter();
        List<String> kept = new ArrayList<>();
        names.forEach(name -> kept.add(name + "=" + stored.getFilterValues(name)));
        ProjectFilter active = plugin.getActiveOriginalFilter();
        System.out.println("6 storeOriginalFilter " + names + ": stored " + kept + ", copy: " + (stored != filter) + "; getActiveOriginalFilter: "
                           + (active == null ? "null" : "equal copy " + (active.equals(stored) && active != stored)));
        System.out.println("4 applyOciToBasket (no serial number chosen): " + plugin.applyOciToBasket(new Basket(), URL));
    }

    private static String options(AbstractGuiControl group) {
        StringBuilder text = new StringBuilder();
        for (AbstractGuiControl child : group.getChildren()) {
            text.append(child instanceof GuiLabel ? " \"" + translate(child.getText()) + "\""
                        : child.getUserObject() instanceof OciParamPanel ? " [OCI table]" : " = " + child.getText() + ";");
        }
        return text.length() == 0 ? "(empty)" : text.toString().trim();
    }

    /** Prints an OCI table as the panel loads it, the user adds rows, the validator answers, the panel saves. */
    private static void ociTable(ExtNavPlugin plugin, OciParamPanel table) {
        String prefix = plugin.getPluginConfigPath() + table.getKey();
        ConfigTablePanel gui = (ConfigTablePanel) table.getGuiControl();
        table.loadIntoPanel(plugin.getConfig(), prefix);
        GuiComboBox<String> fields = combo(gui.createRow());
        List<String> names = IntStream.range(0, fields.getItemCount()).mapToObj(i -> { fields.setSelectedIndex(i); return fields.getSelectedItem(); }).toList();
        System.out.println("  table \"" + translate(table.getName()) + "\" (" + table.getKey() + "), fields " + names + ", rows " + rows(gui)
                           + ", valid=" + table.createValidator().validate(gui).isValid());
        addRow(gui, names.get(names.size() - 1), rows(gui).isEmpty() ? "NEW" : rows(gui).get(0).split("=")[0]);
        System.out.println("    user adds a row with a name already used: " + message(table, gui));
        table.loadIntoPanel(plugin.getConfig(), prefix);
        addRow(gui, names.get(names.size() - 1), "");
        System.out.println("    user adds a row without a name: " + message(table, gui));
        table.loadIntoPanel(plugin.getConfig(), prefix);
        String unused = names.stream().filter(name -> rows(gui).stream().noneMatch(row -> row.endsWith("=" + name))).findFirst().orElse(names.get(0));
        addRow(gui, unused, unused.replace("U_", ""));
        System.out.println("    user adds " + rows(gui).get(rows(gui).size() - 1) + ": " + message(table, gui));
        table.saveToConfig(plugin.getConfig(), prefix);
        System.out.println("    saved " + prefix + "/ociConfig = " + plugin.getConfig().getStringList(prefix + "/ociConfig"));
    }

    private static void addRow(ConfigTablePanel gui, String field, String name) {
        List<GuiControl> row = gui.createRow();
        combo(row).setSelectedItem(field);
        ((AbstractGuiControl) row.get(1)).getChildren().get(0).setText(name);
        gui.addRow(row.toArray(new GuiControl[0]));
    }

    private static String message(OciParamPanel table, ConfigTablePanel gui) {
        ValidationState state = table.createValidator().validate(gui);
        return state.isValid() ? "valid" : "refused: " + state.getMessage();
    }

    @SuppressWarnings("unchecked")
    private static GuiComboBox<String> combo(List<GuiControl> row) {
        return (GuiComboBox<String>) ((AbstractGuiControl) row.get(0)).getChildren().get(0);
    }

    private static List<String> rows(ConfigTablePanel gui) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < gui.getGrid().getRowCount(); i++) {
            rows.add(gui.getCell(i, 1).getChildren().get(0).getText() + "=" + combo(List.of(gui.getCell(i, 0), gui.getCell(i, 1))).getSelectedItem());
        }
        return rows;
    }
}
