package example;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.config.search.SearchConfigList;
import de.cyvelix.apps.etk.base.extnav.ExtNavRecord;
import de.cyvelix.apps.etk.base.extnav.NavigationTarget;
import de.cyvelix.apps.etk.base.extnav.component.tile.ActionItemsChangedEvent;
import de.cyvelix.apps.etk.base.extnav.forms.AbstractExtNavForm;
import de.cyvelix.apps.etk.base.extnav.forms.ExtNavForm;
import de.cyvelix.apps.etk.base.extnav.forms.common.ExtNavStartParameters;
import de.cyvelix.apps.etk.base.extnav.forms.pages.ExtNavPage;
import de.cyvelix.apps.etk.base.extnav.navigation.ExtNavFormConnector;
import de.cyvelix.apps.etk.base.extnav.navigation.ExtNavigation;
import de.cyvelix.apps.etk.base.extnav.navigation.NavigationContext;
import de.cyvelix.apps.etk.base.forms.MainConnector;
import de.cyvelix.apps.etk.base.forms.ViewerConnector;
import de.cyvelix.apps.etk.base.license.LicenseManager;
import de.cyvelix.apps.etk.base.order.model.basket.Basket;
import de.cyvelix.apps.etk.base.order.oci.OrderOciSettings;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.docu.DocumentViewer;
import de.cyvelix.apps.etk.base.project.events.GotoPartListEntryEvent;
import de.cyvelix.apps.etk.base.project.events.OrderPartEvent;
import de.cyvelix.apps.etk.base.project.events.StructureChangedEvent;
import de.cyvelix.apps.etk.base.project.events.StructureChangingEvent;
import de.cyvelix.apps.etk.base.project.filter.ProjectFilter;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.apps.etk.base.relatedinfo.main.forms.RelatedInfoForm;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.EtkRelatedInfoLocation;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfo;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoDisplayMode;
import de.cyvelix.apps.etk.base.search.model.SearchStarter;
import de.cyvelix.apps.etk.base.viewermain.forms.MainForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.filter.PageItem;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.oci.OciOrderParams;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.oci.OciParamPanel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch.ApplicationSearchForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch.DirectJumpFactory;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch.DirectJumpForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch.ForeignNoSearchForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch.MaterialStatusSearch;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch.OemNoSearchForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch.PartUsageRelatedInfo;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch.ProductHierarchyForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch.SearchTextForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch.SerNoPartListForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch.SerNoSearchForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.view.ForeignNoSearchList;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.view.OemSearchResultPanel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.search.view.SerialNoSearchPanel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.usage.tree.UsageResultsPanel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.tiles.StructureChangeNotifier;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.combimodules.config_gui.AbstractConfigPanel;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationWindow;
import de.cyvelix.framework.combimodules.config_gui.defaultpanels.table.ConfigTablePanel;
import de.cyvelix.framework.modules.config.defaultconfig.PluginConfig;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiComboBox;
import de.cyvelix.framework.modules.gui.controls.GuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiGroup;
import de.cyvelix.framework.modules.gui.controls.GuiImage;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiTextField;
import de.cyvelix.framework.modules.gui.controls.table.GuiTable;
import de.cyvelix.framework.modules.gui.controls.table.TableCell;
import de.cyvelix.framework.modules.gui.controls.viewer.state.StatePersistable;
import de.cyvelix.framework.modules.gui.controls.viewer.state.StateValue;
import de.cyvelix.framework.modules.gui.controls.viewer.state.ViewerState;
import de.cyvelix.framework.modules.gui.controls.viewer.state.ViewerStateHandler;
import de.cyvelix.framework.modules.gui.design.Design;
import de.cyvelix.framework.modules.gui.design.DesignImage;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialog;
import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;
import de.cyvelix.framework.modules.gui.misc.validator.ValidationState;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemManager;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ImageTheme;
import de.cyvelix.framework.modules.gui.responsive.components.actionbar.ActionBarButton;
import de.cyvelix.framework.modules.gui.responsive.components.button.ResponsiveButton;
import de.cyvelix.framework.modules.gui.responsive.components.combobox.RComboBox;
import de.cyvelix.framework.modules.gui.responsive.components.combobox.ResponsiveComboBox;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.ActionIconButton;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableRow;
import de.cyvelix.framework.modules.gui.responsive.components.table.view.ResponsiveTable;
import de.cyvelix.framework.modules.gui.responsive.components.text.RTextField;
import de.cyvelix.framework.modules.gui.responsive.components.tile.tree.TileTree;
import de.cyvelix.framework.modules.gui.responsive.components.tiles.list.TileList;
import de.cyvelix.framework.modules.gui.responsive.components.tree.model.TreeNode;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.framework.modules.interappcom.ClusterEventInterface;
import de.cyvelix.framework.modules.plugins.PluginRegistry;
import de.cyvelix.framework.utils.EtkMultiSprache;
import de.cyvelix.util.file.DWFile;
import de.cyvelix.util.misc.observer.CallbackRegistry;
import de.cyvelix.util.misc.observer.ObserverCallback;
import de.cyvelix.util.misc.observer.ObserverEvent;
import static de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler.translate;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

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
        classic(plugin, project);
        project.getDatabase().setActive(true);
        tiles(plugin, project);
        tileSearches(plugin, project);
    }

    /** The search pages of the tile navigation: serial number, part number, OEM number, foreign number. */
    private static void tileSearches(ExtNavPlugin plugin, c project) throws Exception {
        EtkConfig config = project.getConfig();
        String key = "Plugin/SerialStart/General/Pages";
        String pages = config.getString(key, "");
        Map<String, String> parameters = new HashMap<>(Session.getCurrent().getStartParameters().asMap());
        parameters.keySet().removeIf(name -> name.startsWith("search_value_") || name.equals("autoJump"));
        Session.start(parameters);
        config.setString(key, "SerNo,PartNo,OEMNo,ForeignNr");
        System.out.println("Search pages of the tile navigation (pages " + config.getStringList(key) + ")");
        StatePersistable tiles = openTiles(plugin, project);
        String serial = serial(project);
        if (serial.isEmpty() || find(navigationPanel(), RTextField.class).isEmpty()) {
            System.out.println("    SerNo: skipped, " + (serial.isEmpty() ? "the folder has no serial number" : "the page has nothing to type into (no SerNoFormat definitions)"));
        } else {
            int formats = serNo(project, serial);
            String start = "search_value_" + Math.min(2, formats);
            Map<String, String> autoJump = new HashMap<>(parameters);
            autoJump.putAll(Map.of(start, serial, "autoJump", "true", "serNoHiddenCol", "U_APPL"));
            Session.start(autoJump);
            System.out.println("  a new session with the start parameters " + start + "=" + serial + ", autoJump=true, serNoHiddenCol=U_APPL:");
            openTiles(plugin, project);
            ExtNavForm navigation = (ExtNavForm) navigationPanel().getUserObject();
            System.out.println("    " + hits(waitFor(serNoResults())) + ", " + target(navigation.getNavigationTarget())
                               + ", session U_SERNO=" + Session.getCurrent().getAttribute("U_SERNO"));
            Session.start(parameters);
        }
        tiles = openTiles(plugin, project);
        String part = first(project, "KATALOG", "K_MATNR").isEmpty() ? first(project, "MAT", "M_MATNR") : first(project, "KATALOG", "K_MATNR");
        String oem = first(project, "U_OEMNO", "U_OEMNO");
        String foreign = first(project, "U_FOREIGNNO", "U_FOREIGNNR");
        for (String alias : List.of("PartNo", "OEMNo", "ForeignNr")) {
            ActionItem item = actionItems.stream().filter(action -> action.getAlias().equals(alias)).findFirst().orElse(null); // of the newest navigation
            if (item == null) {
                System.out.println("  " + alias + ": skipped, the navigation does not offer it");
                continue;
            }
            tiles = (StatePersistable) navigationPanel().getUserObject();
            new ResponsiveButton(item).click();
            System.out.println("  user clicks " + item.getAlias() + ": " + shown(tiles));
            if (item.getAlias().equals("PartNo") && !part.isEmpty()) {
                partNo(project, part.substring(0, 1), part.substring(0, part.length() - 1) + "*", part);
                List<AbstractGuiControl> filters = find(navigationPanel(), ResponsiveComboBox.class);
                if (!filters.isEmpty() && ((GuiComboBox<?>) filters.get(0)).getItemCount() > 1) {
                    GuiComboBox<?> filter = (GuiComboBox<?>) filters.get(0);
                    filter.setSelectedIndex(1);
                    filter.fireEvent("onChangeEvent");
                    System.out.println("    user picks the usage filter \"" + filter.getSelectedItem() + "\":");
                    partNo(project, part);
                }
            } else if (item.getAlias().equals("OEMNo") && !oem.isEmpty()) {
                oemNo("", oem.substring(0, Math.min(2, oem.length())) + "*", oem, oem.toLowerCase());
            } else if (item.getAlias().equals("ForeignNr") && !foreign.isEmpty()) {
                foreignNo(tiles, foreign.substring(0, Math.min(2, foreign.length())) + "*", foreign);
            } else {
                System.out.println("    skipped, the folder has no row to type from");
            }
        }
        String cap = "Plugin/ExtendedNavigation/partsearchMaxUsageNodes";
        String nodes = config.getString(cap, "");
        config.setString(cap, "1");
        System.out.println("  with " + cap + "=1 and the start parameters startExtNavSearch=PartNo, expandExtNavResult=single:");
        Session.start(Map.of("startExtNavSearch", "PartNo", "expandExtNavResult", "single"));
        openTiles(plugin, project);
        if (!part.isEmpty()) {
            partNo(project, part);
        }
        config.setString(cap, nodes);
        Session.start(parameters);
        config.setString(key, pages);
    }

    /**
     * The serial-number page: the user picks a format, types and clicks the start button (refused input leaves it
     * disabled): the serial number's first character, its first minChars characters with a wildcard, then the whole
     * number in the second format; the hits, "load more" at the limit, then a click on the last hit. Answers how many
     * formats the page offers.
     */
    private static int serNo(c project, String serial) throws Exception {
        int minChars = Integer.parseInt(project.getConfig().getString("Plugin/SerialStart/General/SerNo/minChars", "0"));
        List<AbstractGuiControl> boxes = find(navigationPanel(), RComboBox.class);
        int formatCount = boxes.isEmpty() ? 1 : ((GuiComboBox<?>) boxes.get(0)).getItemCount();
        String[][] inputs = { { "0", serial.substring(0, 1) }, { "0", serial.substring(0, Math.min(serial.length(), Math.max(1, minChars))) + "*" },
                              { String.valueOf(Math.min(1, formatCount - 1)), serial } };
        System.out.println("    SerNo: minChars " + minChars + ", searchLimit " + project.getConfig().getString("Plugin/SerialStart/General/SerNo/searchLimit", "-1"));
        for (String[] input : inputs) {
            ExtNavForm navigation = (ExtNavForm) navigationPanel().getUserObject();
            navigation.navigateTo(null);
            Object format = "-";
            if (formatCount > 1) {
                GuiComboBox<?> formats = (GuiComboBox<?>) find(navigationPanel(), RComboBox.class).get(0);
                formats.setSelectedIndex(Integer.parseInt(input[0]));
                formats.fireEvent("onChangeEvent");
                format = formats.getSelectedItem();
            }
            GuiTextField field = (GuiTextField) find(navigationPanel(), RTextField.class).get(0);
            field.setText(input[1]);
            field.fireEvent("onChangeEvent");
            ResponsiveButton start = button("startSerNoSearch");
            System.out.print("    user types \"" + input[1] + "\" (format " + format + "): ");
            if (!start.isEnabled()) {
                System.out.println("start button disabled, refused");
                continue;
            }
            synchronized (Session.class) { // the click is handled in the session, as the host's event loop does
                start.click();
            }
            SerialNoSearchPanel results = waitFor(serNoResults());
            System.out.println(hits(results) + ", start button \"" + start.getText() + "\"");
            for (AbstractGuiControl more = find(results, ActionBarButton.class).get(0); more.isVisible(); ) {
                ((ActionBarButton) more).click();
                System.out.println("      user clicks \"" + more.getText() + "\": " + hits(waitFor(results)));
            }
            List<TableRow> rows = rowsOf(results);
            if (rows.isEmpty()) {
                continue;
            }
            rows.get(rows.size() - 1).click();
            List<String> filters = project.getConfig().getStringList("Filter/Fields").stream().map(name -> name + "=" + navigation.getProjectFilter().getFilterValues(name)).toList();
            System.out.println("      user clicks the last hit: " + target(navigation.getNavigationTarget()) + ", session U_SERNO=" + Session.getCurrent().getAttribute("U_SERNO")
                               + ", project filter " + filters);
        }
        return formatCount;
    }

    /**
     * The part-number page: the user types a part number and clicks the start button; each hit opens its usages
     * (the assemblies holding the part); the user clicks a usage's actions.
     */
    private static void partNo(c project, String... numbers) throws Exception {
        List<String> viewer = new ArrayList<>();
        project.addObserverCallback(new ObserverCallback(new CallbackRegistry(), GotoPartListEntryEvent.class) {
            @Override
            public void callback(ObserverEvent event) {
                GotoPartListEntryEvent jump = (GotoPartListEntryEvent) event;
                viewer.add("shows part-list entry " + jump.getAssemblyId().getKVari() + " " + jump.getKLfdnr());
                jump.setHandled(true);
            }
        });
        project.addObserverCallback(new ObserverCallback(new CallbackRegistry(), OrderPartEvent.class) {
            @Override
            public void callback(ObserverEvent event) {
                OrderPartEvent order = (OrderPartEvent) event;
                viewer.add("order of " + order.getMatNr() + " quantity " + order.getAmount().getValue() + " (" + order.getOrigin() + ")");
            }
        });
        for (String number : numbers) {
            ExtNavForm navigation = (ExtNavForm) navigationPanel().getUserObject();
            navigation.navigateTo(null);
            if (find(navigationPanel(), GuiTextField.class).isEmpty()) {
                System.out.println("    skipped, the page has nothing to type into (no PartSearch/Fields)");
                return;
            }
            if (!typeAndStart(number, "startPartSearch")) {
                System.out.println("    user types " + number + ": start button disabled, refused");
                continue;
            }
            UsageResultsPanel results = (UsageResultsPanel) find(navigationPanel(), UsageResultsPanel.class).get(0);
            for (int i = 0; i < 50 && results.isSearching(); i++) {
                Thread.sleep(100);
            }
            ResponsiveTable<?, ?> tree = (ResponsiveTable<?, ?>) find(results, ResponsiveTable.class).get(0);
            System.out.println("    user types " + number + ": " + tree.getNodeCount() + " hit(s), status \"" + find(results, GuiLabel.class).stream().map(AbstractGuiControl::getText).filter(t -> !t.isEmpty()).findFirst().orElse("") + "\"");
            for (int i = 0; i < tree.getNodeCount(); i++) {
                TreeNode hit = tree.getNode(i);
                String open = hit.getChildren().isEmpty() ? " opened: " : " open after the search: ";
                hit.setExpanded(true);
                System.out.println("      hit " + texts(hit) + open + hit.getChildren().size() + " usage node(s)"
                                   + hit.getChildren().stream().map(ExtNavExample::texts).filter(text -> !text.isEmpty()).map(text -> " " + text).collect(Collectors.joining()));
            }
            TreeNode usage = IntStream.range(0, tree.getNodeCount()).mapToObj(tree::getNode).flatMap(hit -> hit.getChildren().stream()).reduce((a, b) -> b).orElse(new TreeNode());
            for (int column = 0; column < usage.getColumnCount(); column++) {
                if (((TableCell) usage.getCell(column)).getControl() instanceof ResponsiveButton action) {
                    viewer.clear();
                    action.click();
                    System.out.println("      user clicks the usage's " + action.getActionItem().getAlias() + ": " + target(navigation.getNavigationTarget()) + ", viewer " + viewer);
                }
            }
        }
    }

    private static List<String> texts(TreeNode node) {
        List<String> texts = new ArrayList<>();
        for (int column = 0; column < node.getColumnCount(); column++) {
            if (!(((TableCell) node.getCell(column)).getControl() instanceof ResponsiveButton) && !node.getCellText(column, false).isEmpty()) {
                texts.add(translate(node.getCellText(column, false)));
            }
        }
        return texts;
    }

    /**
     * The OEM-number page: the user types a number and clicks the start button ("Neue Suche" after the first),
     * then the goto of each hit.
     */
    private static void oemNo(String... numbers) throws Exception {
        for (String number : numbers) {
            String text = button("startSerNoSearch").getText();
            ExtNavForm navigation = (ExtNavForm) navigationPanel().getUserObject();
            if (!typeAndStart(number, "startSerNoSearch")) {
                System.out.println("    user types \"" + number + "\": start button disabled, refused");
                continue;
            }
            OemSearchResultPanel results = (OemSearchResultPanel) find(navigationPanel(), OemSearchResultPanel.class).get(0);
            for (int i = 0; i < 50 && results.isSearching(); i++) {
                Thread.sleep(100);
            }
            List<TableRow> rows = rowsOf(results);
            System.out.println("    user types \"" + number + "\" and clicks \"" + text + "\": " + rows.size() + " hit(s) "
                               + rows.stream().map(row -> row.getCells().stream().map(AbstractGuiControl::getText).filter(t -> !t.isEmpty()).toList()).toList() + ", status \""
                               + find(results, GuiLabel.class).stream().map(AbstractGuiControl::getText).filter(t -> !t.isEmpty()).findFirst().orElse("") + "\"");
            for (TableRow row : rows) {
                navigation.navigateTo(null);
                row.getCells().stream().filter(cell -> cell instanceof ResponsiveButton).forEach(cell -> ((ResponsiveButton) cell).click());
                System.out.println("      user clicks the goto of hit " + (rows.indexOf(row) + 1) + ": " + target(navigation.getNavigationTarget())
                                   + ", project filter U_SERNO.U_APPL=" + navigation.getProjectFilter().getFilterValues("U_SERNO.U_APPL"));
            }
        }
    }

    /**
     * The foreign-number page: the user types numbers and clicks the start button; after the first, each hit's goto
     * (enabled when its part exists) opens the part-number page searching that part.
     */
    private static void foreignNo(StatePersistable tiles, String... numbers) throws Exception {
        for (String number : numbers) {
            String text = button("startSerNoSearch").getText();
            typeAndStart(number, "startSerNoSearch");
            ForeignNoSearchList results = (ForeignNoSearchList) find(navigationPanel(), ForeignNoSearchList.class).get(0);
            for (int i = 0; i < 50 && results.isSearching(); i++) {
                Thread.sleep(100);
            }
            List<TableRow> rows = rowsOf(results);
            System.out.println("    user types \"" + number + "\" and clicks \"" + text + "\": " + rows.size() + " hit(s)");
            for (TableRow row : new ArrayList<>(rows)) {
                ResponsiveButton go = (ResponsiveButton) row.getCells().stream().filter(cell -> cell instanceof ResponsiveButton).findFirst().orElseThrow();
                System.out.print("      hit " + (rows.indexOf(row) + 1) + " " + row.getCells().stream().map(AbstractGuiControl::getText).filter(t -> !t.isEmpty()).toList() + ": goto " + (go.isEnabled() ? "enabled" : "disabled, the part is missing"));
                if (!go.isEnabled() || !number.equals(numbers[0])) {
                    System.out.println();
                    continue;
                }
                synchronized (Session.class) {
                    go.click();
                }
                List<AbstractGuiControl> found = find(navigationPanel(), UsageResultsPanel.class);
                if (found.isEmpty()) {
                    System.out.println(", user clicks it: " + shown(tiles) + ", the page has no result list (no PartSearch/Fields)");
                } else {
                    UsageResultsPanel usages = (UsageResultsPanel) found.get(0);
                    for (int i = 0; i < 50 && usages.isSearching(); i++) {
                        Thread.sleep(100);
                    }
                    ResponsiveTable<?, ?> tree = (ResponsiveTable<?, ?>) find(usages, ResponsiveTable.class).get(0);
                    System.out.println(", user clicks it: " + shown(tiles) + ", the page's part hits " + IntStream.range(0, tree.getNodeCount()).mapToObj(i -> texts(tree.getNode(i))).toList());
                }
                ActionItem back = actionItems.stream().filter(action -> action.getAlias().equals("ForeignNr")).findFirst().orElseThrow();
                new ResponsiveButton(back).click();
            }
        }
    }

    /** The serial-number results shown (looked up in the session, where the search thread adds its rows). */
    private static SerialNoSearchPanel serNoResults() {
        synchronized (Session.class) {
            return (SerialNoSearchPanel) find(navigationPanel(), SerialNoSearchPanel.class).get(0);
        }
    }

    /** The search panel once its search has stopped (finished, or paused at the limit). */
    private static SerialNoSearchPanel waitFor(SerialNoSearchPanel results) throws InterruptedException {
        for (int i = 0; i < 50 && results.isSearchRunning() && !results.isMoreAvailable(); i++) {
            Thread.sleep(100);
        }
        return results;
    }

    private static String hits(SerialNoSearchPanel results) {
        List<String> rows = rowsOf(results).stream()
                .map(row -> row.getCells().stream().map(AbstractGuiControl::getText).filter(text -> !text.isEmpty()).toList().toString()).toList();
        return "hits " + rows + ", status \"" + find(results, GuiLabel.class).stream().map(AbstractGuiControl::getText).filter(t -> !t.isEmpty()).findFirst().orElse("") + "\"";
    }

    /**
     * The user types into the page's first text field and clicks the start button (in the session, as the host's
     * event loop does); false when the button stays disabled.
     */
    private static boolean typeAndStart(String text, String startButton) {
        GuiTextField field = (GuiTextField) find(navigationPanel(), GuiTextField.class).get(0);
        field.setText(text);
        field.fireEvent("onChangeEvent");
        if (!button(startButton).isEnabled()) {
            return false;
        }
        synchronized (Session.class) {
            button(startButton).click();
        }
        return true;
    }

    /** The rows of a result list (looked up in the session, where the search thread adds them); none before its table shows. */
    private static List<TableRow> rowsOf(AbstractGuiControl results) {
        synchronized (Session.class) {
            List<AbstractGuiControl> tables = find(results, ResponsiveTable.class);
            return tables.isEmpty() ? List.of() : ((ResponsiveTable<?, ?>) tables.get(0)).getRows();
        }
    }

    private static ResponsiveButton button(String name) {
        return (ResponsiveButton) find(navigationPanel(), ResponsiveButton.class).stream().filter(b -> b.getName().equals(name)).findFirst().orElseThrow();
    }


    /**
     * The classic start window (desktop mode off) as the plug-in opens it, with the licence refusing its tabs; then,
     * behind that check, each page as buildPages creates it (its class, the start form as owner, its factory's result
     * form, its config path), started as the host starts it and used as a user would.
     */
    private static void classic(ExtNavPlugin plugin, c project) {
        EtkConfig config = project.getConfig();
        BiFunction<AbstractGuiControl, String, AbstractGuiControl> find = (root, name) -> {
            Deque<AbstractGuiControl> todo = new ArrayDeque<>(List.of(root));
            while (!todo.isEmpty()) {
                AbstractGuiControl control = todo.pop();
                if (name.equals(control.getName())) {
                    return control;
                }
                todo.addAll(control.getChildren());
            }
            return null;
        };
        System.out.println("Classic start window (desktop mode off)");
        config.setString("Application/DesktopMode", "false");
        mainWindow(project);
        plugin.showNavigationForm(null);
        AbstractGuiControl window = ((ExtNavForm) ViewerApplication.getInstance().getMainForm().getExtNav()).getControl().getParent();
        GuiImage logo = (GuiImage) find.apply(window, "imageLogo");
        GuiButton help = (GuiButton) find.apply(window, "buttonHelp");
        System.out.println("1 window \"" + translate(window.getTitle()) + "\", logo " + (logo.getImage() == null ? "none" : logo.getImage().getWidth() + "x" + logo.getImage().getHeight())
                           + " (top panel height " + find.apply(window, "panelTop").getPreferredHeight() + "), text beside the logo \"" + translate(find.apply(window, "labelText").getText())
                           + "\", help button visible " + help.isVisible() + ", tabs " + find.apply(window, "tabbedpane").getChildren().size());
        SearchConfigList pages = new SearchConfigList();
        pages.load(project, "Plugin/SerialStart/General/Pages");
        System.out.println("  licence: " + (pages.size() == 0 ? "no page configured" : "isPageLicensed(" + pages.get(0).getPageId() + ")=" + LicenseManager.getInstance().isPageLicensed(pages.get(0)))
                           + ", isExtNavLicensed=" + LicenseManager.getInstance().isExtNavLicensed() + ": no tab for the " + pages.size() + " configured pages");
        help.click();
        System.out.println("  help button clicked: the viewer shows " + DocumentViewer.getShownDocuments());

        MainConnector connector = ViewerApplication.getInstance().getMainConnector();
        AbstractExtNavForm start = (AbstractExtNavForm) DirectJumpFactory.createView(connector, connector.getMainForm(), new PluginConfig(plugin.getConfig(), plugin.getPluginConfigPath()));
        System.out.println("2 Serial-number page, behind the check");
        Function<Map<String, String>, SerNoSearchForm> serNoPage = parameters -> {
            if (!parameters.isEmpty()) {
                Map<String, String> all = new HashMap<>(Session.getCurrent().getStartParameters().asMap());
                all.putAll(parameters);
                Session.start(all);
            }
            SerNoSearchForm page = new SerNoSearchForm(start);
            page.setConfigPath("Plugin/SerialStart/General");
            page.setResultForm(SerNoPartListForm::new, new String[]{ "U_SERNO", "U_SERNO" });
            page.start(start, new String[]{ "U_SERNO", "U_SERNO" });
            return page;
        };
        SerNoSearchForm serNo = serNoPage.apply(Map.of());
        AbstractGuiControl view = serNo.getView();
        @SuppressWarnings("unchecked") GuiComboBox<Object> definitions = (GuiComboBox<Object>) find.apply(view, "combobox_searchFor");
        GuiButton search = (GuiButton) find.apply(view, "button_SearchToggle");
        List<Object> titles = new ArrayList<>();
        IntStream.range(0, definitions.getItemCount()).forEach(i -> { definitions.setSelectedIndex(i); titles.add(definitions.getSelectedItem()); });
        System.out.println("  definitions " + titles + " (minChars " + config.getString("Plugin/SerialStart/General/SerNo/minChars", "0") + ")");
        String serial = serial(project);
        String[][] serialInputs = { { "0", serial.substring(0, Math.max(1, serial.length() - 1)).toLowerCase() }, { "0", serial.substring(0, Math.min(1, serial.length())) },
                                    { String.valueOf(Math.min(1, titles.size() - 1)), serial } };
        for (String[] input : serial.isEmpty() || titles.isEmpty() ? new String[0][] : serialInputs) {
            definitions.setSelectedIndex(Integer.parseInt(input[0]));
            definitions.fireEvent("onChangeEvent");
            List<String> typed = new ArrayList<>();
            String rest = input[1];
            for (int i = 1; find.apply(view, "textfield_" + i) != null; i++) { // the user types on through the shown fields
                AbstractGuiControl field = find.apply(view, "textfield_" + i);
                field.setText(field.isVisible() ? rest : "");
                field.fireEvent("onChangeEvent");
                rest = rest.substring(field.getText().length());
                typed.add(field.getText());
            }
            String value = find.apply(view, "textfield_editSerNo").getText();
            GuiTable grid = (GuiTable) find.apply(view, "panel_result").getChildren().get(0);
            int before = grid.getRowCount();
            search.click();
            grid = (GuiTable) find.apply(view, "panel_result").getChildren().get(0);
            List<String> hits = new ArrayList<>();
            for (int i = 0; i < grid.getRowCount(); i++) {
                hits.add(grid.getRow(i).getCells().get(0).getText());
            }
            System.out.println("  \"" + definitions.getSelectedItem() + "\" typed \"" + input[1] + "\" into the fields " + typed.stream().filter(t -> !t.isEmpty()).toList() + ": value \"" + value + "\", button enabled "
                               + search.isEnabled() + (search.isEnabled() ? ", hits " + hits : ", no search (hits unchanged: " + (grid.getRowCount() == before) + ")"));
            if (search.isEnabled() && hits.size() > 1) {
                grid.setSelectedRow(hits.size() - 1, false);
                grid.fireEvent("tableSelectionEvent");
                grid.fireEvent("mouseDoubleClickedEvent");
                System.out.println("    double click on " + hits.get(hits.size() - 1) + ": session U_SERNO=" + Session.getCurrent().getAttribute("U_SERNO") + ", start window sent to " + start.getNavigationTarget());
            }
        }
        if (serial.isEmpty() || titles.isEmpty()) {
            System.out.println("  skipped, " + (serial.isEmpty() ? "the folder has no serial number" : "the page has no format to choose (no SerNoFormat definitions)"));
        } else {
            Map<String, String> parameters = new HashMap<>(Session.getCurrent().getStartParameters().asMap());
            String name = "search_value_" + Math.min(2, titles.size());
            serNoPage.apply(Map.of(name, serial, "autoJump", "true"));
            System.out.println("  a new session with the start parameters " + name + "=" + serial + ", autoJump=true: session U_SERNO=" + Session.getCurrent().getAttribute("U_SERNO")
                               + ", start window sent to " + start.getNavigationTarget());
            Session.start(parameters); // the session the host started, without this step's start parameters
        }

        System.out.println("3 OEM-number and foreign-number pages, behind the check");
        for (ExtNavPage page : new ExtNavPage[]{ new OemNoSearchForm(start), new ForeignNoSearchForm(start) }) {
            boolean oem = page instanceof OemNoSearchForm;
            page.setConfigPath("Plugin/SerialStart/General");
            page.setResultForm(oem ? SearchTextForm::new : PartUsageRelatedInfo::new, new String[0]);
            page.start(start, new String[0]);
            AbstractGuiControl gui = page.getGui();
            String number = oem ? first(project, "U_OEMNO", "U_OEMNO") : first(project, "U_FOREIGNNO", "U_FOREIGNNR");
            String[] texts = oem ? new String[]{ number.toLowerCase(), number.substring(Math.min(1, number.length())), "" }
                                 : new String[]{ number.toLowerCase(), number.substring(0, (number.length() + 1) / 2), "UNBEKANNT" };
            for (String text : number.isEmpty() ? new String[0] : texts) {
                AbstractGuiControl field = find.apply(gui, oem ? "textfield_SerNo" : "edt_SerNo");
                field.setText(text);
                field.fireEvent("onChangeEvent");
                ((GuiButton) find.apply(gui, "button_SearchToggle")).click();
                GuiTable grid = (GuiTable) find.apply(gui, "panel_result").getChildren().get(0);
                List<String> rows = new ArrayList<>();
                for (int i = 0; i < grid.getRowCount(); i++) {
                    rows.add(grid.getRow(i).getCells().stream().map(AbstractGuiControl::getText).toList().toString());
                }
                System.out.println("  " + (oem ? "OEMNo" : "ForeignNr") + " typed \"" + text + "\" (field shows \"" + field.getText() + "\"): hits " + rows);
                if (!oem && rows.size() > 1) {
                    page.setOnJumpToPageEvent((pageId, names, values) -> System.out.println("    usage row " + rows.get(0) + " selected: the page asks the start window for page " + pageId + " with " + names + " = " + values));
                    grid.setSelectedRow(0, false);
                    grid.fireEvent("tableSelectionEvent");
                }
            }
        }
        System.out.println("4 Application page, behind the check");
        ApplicationSearchForm applic = new ApplicationSearchForm(start);
        applic.setConfigPath("Plugin/SerialStart/General");
        applic.start(start, new String[0]);
        @SuppressWarnings("unchecked") GuiComboBox<Object> applications = (GuiComboBox<Object>) find.apply(applic.getView(), "combobox_searchFor");
        List<Object> entries = new ArrayList<>();
        IntStream.range(0, applications.getItemCount()).forEach(i -> { applications.setSelectedIndex(i); entries.add(applications.getSelectedItem()); });
        System.out.println("  combo " + entries);
        for (int index = 0; index < Math.min(3, applications.getItemCount()); index++) {
            applications.setSelectedIndex(index);
            applications.fireEvent("onChangeEvent");
            ((GuiButton) find.apply(applic.getView(), "button_SearchToggle")).click();
            GuiTable grid = (GuiTable) find.apply(applic.getView(), "panel_result").getChildren().get(0);
            List<String> hits = new ArrayList<>();
            for (int i = 0; i < grid.getRowCount(); i++) {
                hits.add(grid.getRow(i).getCells().get(0).getText());
            }
            System.out.println("  \"" + applications.getSelectedItem() + "\" chosen: serial numbers " + hits);
            if (!hits.isEmpty()) {
                grid.setSelectedRow(0, false);
                grid.fireEvent("mouseDoubleClickedEvent");
                System.out.println("    double click on " + hits.get(0) + ": start window sent to " + start.getNavigationTarget());
            }
        }

        System.out.println("5 Material status page (it needs isPageLicensed only), behind the check");
        MaterialStatusSearch matStatus = new MaterialStatusSearch(start);
        matStatus.setConfigPath("Plugin/SerialStart/General");
        matStatus.start(start, new String[0]);
        for (String text : Stream.of(first(project, "MAT", "M_MATNR"), first(project, "SUBSTITUTION", "SUB_MATNR"), "UNBEKANNT").filter(text -> !text.isEmpty()).toList()) {
            AbstractGuiControl field = find.apply(matStatus.getView(), "textfield_Value");
            field.setText(text);
            field.fireEvent("onChangeEvent");
            int messages = MessageDialog.getShown().size();
            ((GuiButton) find.apply(matStatus.getView(), "button_Search")).click();
            GuiTable details = (GuiTable) find.apply(matStatus.getView(), "panelDetail").getChildren().get(0).getChildren().get(0);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < details.getRowCount(); i++) {
                rows.add(details.getRow(i).getCells().get(0).getText() + "=" + details.getRow(i).getCells().get(2).getText());
            }
            AbstractGuiControl split = find.apply(matStatus.getView(), "splitpane");
            System.out.println("  \"" + translate(find.apply(matStatus.getView(), "label_value").getText()) + "\" " + text + ": details " + rows + ", messages "
                               + MessageDialog.getShown().subList(messages, MessageDialog.getShown().size()).stream().map(m -> translate(m)).toList()
                               + ", centre " + find.apply(matStatus.getView(), "panelCenter").getChildren().stream().map(AbstractGuiControl::getName).toList()
                               + (split == null ? ", no substitution graph" : ", split pane (top to bottom) " + split.getChildren().stream().map(AbstractGuiControl::getName).toList()
                                  + ", graph " + find.apply(split, "scrollpane_subst").getChildren().get(0).getText()));
        }

        System.out.println("6 Direct assembly page, behind the check (levels " + config.getStringList("Plugin/SerialStart/General/DirectModuleJump/Levels") + "): an assembly of a level it"
                           + " allows, one of another level, an unknown number");
        List<String> levels = config.getStringList("Plugin/SerialStart/General/DirectModuleJump/Levels");
        List<DBDataObjectAttributes> assemblies = project.getDbLayer().getRows("KATALOG").stream().filter(row -> row.getFieldValue("K_VARI").equals(row.getFieldValue("K_SACH"))).toList();
        List<String> numbers = new ArrayList<>();
        assemblies.stream().filter(row -> levels.isEmpty() || levels.contains(row.getFieldValue("K_EBENE"))).findFirst().ifPresent(row -> numbers.add(row.getFieldValue("K_VARI")));
        assemblies.stream().filter(row -> !levels.isEmpty() && !levels.contains(row.getFieldValue("K_EBENE"))).findFirst().ifPresent(row -> numbers.add(row.getFieldValue("K_VARI")));
        numbers.add("UNBEKANNT");
        for (String text : numbers) {
            DirectJumpForm page = new DirectJumpForm(start);
            page.setConfigPath("Plugin/SerialStart/General");
            page.initialize(new ExtNavStartParameters(), new String[0]);
            AbstractGuiControl field = find.apply(page.getControl(), "textfield_Value");
            String shown = field.getText();
            field.setText(text);
            field.fireEvent("onChangeEvent");
            int messages = MessageDialog.getShown().size();
            int searches = SearchStarter.getStartedSearches().size();
            ((GuiButton) find.apply(page.getControl(), "button_Search")).click();
            System.out.println("  opened with \"" + shown + "\" (label \"" + find.apply(page.getControl(), "label_value").getText() + "\"), typed " + text + ": messages "
                               + MessageDialog.getShown().subList(messages, MessageDialog.getShown().size()).stream().map(m -> translate(m)).toList() + ", viewer's search "
                               + SearchStarter.getStartedSearches().subList(searches, SearchStarter.getStartedSearches().size()) + ", target " + page.getNavigationTarget()
                               + ", session text " + Session.getCurrent().getAttribute("directModulJumpTextEditField"));
        }

        System.out.println("7 Product hierarchy page, behind the check");
        ProductHierarchyForm hierarchy = new ProductHierarchyForm(start);
        hierarchy.setConfigPath("Plugin/SerialStart/General/ProductHierarchy");
        for (int level = 0; level < hierarchy.getHierarchyPanel().getChildren().size(); level++) {
            @SuppressWarnings("unchecked") GuiComboBox<String> choice = (GuiComboBox<String>) hierarchy.getHierarchyPanel().getChildren().get(level);
            List<String> items = new ArrayList<>();
            IntStream.range(0, choice.getItemCount()).forEach(i -> { choice.setSelectedIndex(i); items.add(choice.getSelectedItem()); });
            choice.setSelectedIndex(0);
            choice.fireEvent("onChangeEvent");
            System.out.println("  level \"" + choice.getTitle() + "\" offers " + items + ", user chooses " + choice.getSelectedItem() + ": next level offers "
                               + (level + 1 < hierarchy.getHierarchyPanel().getChildren().size() ? ((GuiComboBox<?>) hierarchy.getHierarchyPanel().getChildren().get(level + 1)).getItemCount() + " product(s)" : "-")
                               + ", search possible " + hierarchy.isSearchEnabled());
        }
        StructureByVNodeId viewerNode = project.getStructure().getCurrentStructureId();
        hierarchy.doNext();
        System.out.println("  user goes on (the chosen product's search): start window sent to " + start.getNavigationTarget());
        FrameworkImage picture = hierarchy.getPicture();
        System.out.println("  the page's picture " + (picture == null ? "none" : picture.getName() + " " + picture.getWidth() + "x" + picture.getHeight()) + ", its own picture panel visible "
                           + hierarchy.getImagePanel().isVisible() + " (ImageBesideLogo: the window shows the picture beside the logo, from the page's tab)");

        System.out.println("The window's own jobs that need a tab (the licence leaves none)");
        GuiButton goTo = (GuiButton) find.apply(start.getMainPanel(), "buttonCatalogEntry");
        NavigationTarget before = start.getNavigationTarget();
        goTo.click();
        System.out.println("  \"" + translate(goTo.getText()) + "\" enabled " + goTo.isEnabled() + ", clicked: target unchanged " + (start.getNavigationTarget() == before));
        List<String> steps = new ArrayList<>();
        for (Class<? extends ObserverEvent> type : List.of(StructureChangingEvent.class, StructureChangedEvent.class)) {
            project.addObserverCallback(new ObserverCallback(null, type) {
                @Override
                public void callback(ObserverEvent event) {
                    steps.add(type.getSimpleName());
                }
            });
        }
        List<DBDataObjectAttributes> nodes = project.getDbLayer().getRows("STRUKT");
        for (String node : Stream.of(nodes.stream().filter(row -> row.getFieldValue("S_KVARI").isEmpty()), nodes.stream().filter(row -> !row.getFieldValue("S_KVARI").isEmpty()))
                                 .map(rows -> rows.map(row -> row.getFieldValue("S_KNOTEN")).findFirst().orElse("")).filter(node -> !node.isEmpty()).toList()) {
            steps.clear();
            StructureChangeNotifier check = new StructureChangeNotifier(project, new StructureByVNodeId(node, ""), () -> steps.add("jump"));
            boolean access = check.hasMatchingNode();
            check.fireChangeEvents();
            System.out.println("  access check for the node " + node + ": access " + access + ", run " + steps);
        }
        ViewerState state = new ViewerState();
        state.setValid(true);
        ((ViewerStateHandler) start).saveViewerState(state);
        ((ViewerStateHandler) start).restoreViewerState(state);
        System.out.println("  viewer state saved by the window: valid " + state.isValid() + ", then restored");
        String last = nodes.isEmpty() ? "" : nodes.get(nodes.size() - 1).getFieldValue("S_KNOTEN");
        project.getStructure().setCurrentStructureId(new StructureByVNodeId(last, ""));
        start.applyStructure();
        System.out.println("  the viewer at " + last + " (the last STRUKT node): the window hands its pages the structure path " + start.getStructurePath() + "; the current page's node: "
                           + (start.getCurrentStructure() == null ? "none (no page)" : start.getCurrentStructure().node));
        project.getStructure().setCurrentStructureId(viewerNode);
    }

    /**
     * The tile navigation of desktop mode, opened as the host opens it (showNavigationForm), with the
     * user acting on its tiles and pages; prints the pages, tiles, view states and where the viewer is sent.
     */
    private static void tiles(ExtNavPlugin plugin, c project) {
        EtkConfig config = project.getConfig();
        String key = "Plugin/SerialStart/General/Pages";
        System.out.println("Tile navigation (desktop mode on)");
        config.setString("Application/DesktopMode", "true");
        System.out.println("  pages " + config.getStringList(key) + ", hideExtNavPage=" + Session.getCurrent().getStartParameters().getValue("hideExtNavPage", "")
                           + ", project hides " + config.getStringList("Project/HiddenExtNavPages") + ", rights deny " + config.getStringList("Rights/ExtNavPages/Denied")
                           + ", access " + config.getString("Rights/ExtNavPages/Access", "true"));
        project.addObserverCallback(new ObserverCallback(new CallbackRegistry(), ActionItemsChangedEvent.class) {
            @Override
            public void callback(ObserverEvent event) {
                actionItems = ((ActionItemsChangedEvent) event).getActionItems();
            }
        });
        StatePersistable tiles = openTiles(plugin, project);
        StateValue saved = new StateValue();
        tiles.writeValue(saved);
        StateValue hierarchy = new StateValue();
        for (ActionItem item : actionItems) {
            new ResponsiveButton(item).click();
            System.out.println("  user clicks " + item.getAlias() + ": " + shown(tiles));
            if (item.getAlias().equals("ProdHierarchy")) {
                prodHierarchy(project);
                tiles.writeValue(hierarchy);
            } else if (item.getAlias().equals("Struct")) {
                structure(project);
            } else if (item.getAlias().equals("DirectModuleJump")) {
                directModuleJump(plugin, project);
            } else if (item.getAlias().equals("Favorites")) {
                favorites(tiles);
            }
        }
        tiles.readValue(saved.getChildValue());
        System.out.println("  back in the history (the state saved at the start): " + shown(tiles));
        ((NavigationContext) tiles).onAction("Favorites", List.of("DE"), List.of("MAT.M_MATNR"));
        System.out.println("  search request for page Favorites: " + shown(tiles));
        StateValue favorites = new StateValue();
        tiles.writeValue(favorites);
        ((ExtNavForm) tiles).navigateTo(null);
        tiles.readValue(hierarchy.getChildValue());
        System.out.println("  state saved on the product hierarchy restored: " + shown(tiles) + ", " + target(((ExtNavForm) tiles).getNavigationTarget()));
        System.out.println("    " + products());

        String pages = config.getString(key, "");
        for (String list : new String[]{ "DirectModuleJump,Struct", "ProdHierarchy" }) {
            config.setString(key, list);
            System.out.println("  with pages " + config.getStringList(key) + ":");
            StatePersistable other = openTiles(plugin, project);
            other.readValue(favorites.getChildValue());
            System.out.println("    state of page Favorites (not configured) restored: " + shown(other));
            if (list.equals("ProdHierarchy")) {
                other.readValue(hierarchy.getChildValue());
                System.out.println("    state saved on the product hierarchy restored: " + shown(other) + "; " + products());
            }
        }
        config.setString(key, pages);
    }

    private static List<ActionItem> actionItems = List.of();

    /**
     * The user types assembly numbers on the direct assembly page: one unknown, then each assembly of KATALOG; then the
     * viewer asks the plug-in for the text of the first assembly's record.
     */
    private static void directModuleJump(ExtNavPlugin plugin, c project) {
        GuiTextField field = (GuiTextField) find(navigationPanel(), GuiTextField.class).get(0);
        AbstractGuiControl button = find(navigationPanel(), ResponsiveButton.class).stream().filter(b -> b.getName().equals("startAssemblySearch")).findFirst().orElseThrow();
        List<AbstractGuiControl> line = button.getParentControl().getChildren();
        AbstractGuiControl message = line.get(line.indexOf(button) + 1);
        System.out.println("    field \"" + line.get(0).getText() + "\", levels " + project.getConfig().getStringList("Plugin/SerialStart/General/DirectModuleJump/Levels"));
        List<String> numbers = new ArrayList<>(List.of("UNBEKANNT"));
        List<DBDataObjectAttributes> assemblies = project.getDbLayer().getRows("KATALOG").stream().filter(row -> row.getFieldValue("K_VARI").equals(row.getFieldValue("K_SACH"))).toList();
        assemblies.forEach(row -> numbers.add(row.getFieldValue("K_VARI")));
        for (String number : numbers) {
            ExtNavForm navigation = (ExtNavForm) navigationPanel().getUserObject();
            navigation.navigateTo(null); // the viewer back where it started
            int searches = SearchStarter.getStartedSearches().size();
            field.setText(number);
            field.fireEvent("onChangeEvent");
            ((ResponsiveButton) button).click();
            System.out.println("    user types " + number + ": " + (message.getText().isEmpty() ? "" : "\"" + translate(message.getText()) + "\", ")
                               + target(navigation.getNavigationTarget()) + ", filter " + navigation.getDataFilter()
                               + ", viewer searches " + SearchStarter.getStartedSearches().subList(searches, SearchStarter.getStartedSearches().size()));
        }
        if (!assemblies.isEmpty()) {
            System.out.println("    getTranslatedText of the KATALOG record of " + assemblies.get(0).getFieldValue("K_VARI") + ": \""
                               + plugin.getTranslatedText(assemblies.get(0)).getText(project.getViewerLanguage()) + "\"");
        }
    }

    /** The product hierarchy page: the user clicks the last product tile of each level until the page sends the viewer. */
    private static void prodHierarchy(c project) {
        ExtNavForm navigation = (ExtNavForm) navigationPanel().getUserObject();
        navigation.navigateTo(null);
        while (navigation.getNavigationTarget() == null) {
            List<AbstractGuiControl> products = find(navigationPanel(), TileTree.class).get(0).getChildren();
            System.out.println("    " + products());
            if (products.isEmpty()) {
                return;
            }
            AbstractGuiControl product = products.get(products.size() - 1);
            System.out.println("    user clicks " + product.getName());
            ((ResponsiveButton) product).click();
        }
        DBDataObjectAttributes shown = ViewerApplication.getInstance().getMainWindow().getNavigationPanel().getItemView().getShownRecord();
        List<String> filters = project.getConfig().getStringList("Filter/Fields").stream().map(name -> name + "=" + navigation.getProjectFilter().getFilterValues(name)).toList();
        System.out.println("    " + target(navigation.getNavigationTarget()) + ", filter " + navigation.getDataFilter() + ", project filter " + filters
                           + ", record shown " + (shown == null ? "none" : "U_PRODUCTS " + shown.getFieldValue("P_KEYID") + " " + shown.getFieldValue("P_KEY")));
    }

    /** The structure page: the user clicks each node of the structure tree (a node the check refuses is disabled). */
    private static void structure(c project) {
        ExtNavForm navigation = (ExtNavForm) navigationPanel().getUserObject();
        for (AbstractGuiControl node : find(navigationPanel(), GuiButton.class).stream().filter(button -> !(button instanceof ResponsiveButton)
                                                                                                          && !(button instanceof ActionIconButton)).toList()) {
            navigation.navigateTo(null);
            ((GuiButton) node).click();
            System.out.println("    user clicks node " + node.getName() + (node.isEnabled() ? "" : " (not selectable)") + ": " + target(navigation.getNavigationTarget())
                               + ", viewer shows node " + (project.getStructure().getCurrentStructureId() == null ? "none" : project.getStructure().getCurrentStructureId().getKnoten()));
        }
    }

    /** The product tiles of the level shown and the breadcrumb above them. */
    private static String products() {
        List<AbstractGuiControl> products = find(navigationPanel(), TileTree.class).get(0).getChildren();
        return "products " + products.stream().map(tile -> tile.getName() + " \"" + tile.getText() + "\"").toList() + ", breadcrumb "
               + find(navigationPanel(), ResponsiveButton.class).stream().filter(button -> !(button.getParentControl() instanceof TileList))
                                                           .map(button -> "\"" + button.getText() + "\"").toList();
    }

    /** The favourites page: its title and the host's favourite viewer below it; the user clicks its refresh icon. */
    private static void favorites(StatePersistable tiles) {
        System.out.println("    page shows " + find(navigationPanel(), GuiLabel.class).stream().map(label -> "\"" + translate(label.getText()) + "\"").toList());
        for (AbstractGuiControl refresh : find(navigationPanel(), ActionIconButton.class)) {
            ((ActionIconButton) refresh).click();
            System.out.println("    user clicks the refresh icon: " + shown(tiles));
        }
    }

    /** Where the viewer was sent: the assembly, the structure node or nothing. */
    private static String target(NavigationTarget target) {
        if (target == null) {
            return "viewer not sent";
        }
        return "viewer sent to " + (target.getModuleNo().isEmpty() ? "" : "assembly " + target.getModuleNo() + "/" + target.getModuleVersion() + " ")
               + (target.getStructureNode().isEmpty() ? "(no structure node)" : "structure node " + target.getStructureNode() + "/" + target.getStructureVersion());
    }

    /** A new main window with the navigation opened by the plug-in; prints the page shown and the tiles. */
    private static StatePersistable openTiles(ExtNavPlugin plugin, c project) {
        mainWindow(project);
        plugin.showNavigationForm(null);
        ActionItemManager.fireStateChanged(); // the viewer asks for the action items of its navigation (the newest hands its items last)
        StatePersistable tiles = (StatePersistable) navigationPanel().getUserObject();
        System.out.println("    opened: " + shown(tiles));
        return tiles;
    }

    /**
     * The page the navigation shows (its saved view state), the action items it handed to the viewer (with their
     * titles) and how many of them are shown as tiles in the navigation.
     */
    private static String shown(StatePersistable tiles) {
        StateValue state = new StateValue();
        tiles.writeValue(state);
        PageItem page = (PageItem) state.getChildValue();
        List<String> items = actionItems.stream().map(item -> item.getAlias() + " \"" + item.getText() + "\"").toList();
        int shownTiles = find(navigationPanel(), TileList.class).stream().filter(list -> !(list instanceof TileTree)).mapToInt(list -> list.getChildren().size()).sum();
        return "page " + (page == null ? "none (state not valid)" : page.getPage().getAlias()) + ", action items " + items + " (" + shownTiles + " shown as tiles)";
    }

    /** The first non-empty value of the field in the folder's table; "" when it has none. */
    private static String first(c project, String table, String field) {
        return project.getDbLayer().getRows(table).stream().map(row -> row.getFieldValue(field)).filter(value -> !value.isEmpty()).findFirst().orElse("");
    }

    /** The first serial number of the folder that the project's data filter allows; "" when it has none. */
    private static String serial(c project) {
        return project.getDbLayer().getRows("U_SERNO").stream().filter(row -> project.getDataFilter().isRecordAllowed("U_SERNO", row, project.getDbLanguage()))
                      .map(row -> row.getFieldValue("U_SERNO")).filter(value -> !value.isEmpty()).findFirst().orElse("");
    }

    private static AbstractGuiControl navigationPanel() {
        return ((ExtNavForm) ViewerApplication.getInstance().getMainForm().getExtNav()).getControl();
    }

    /** The controls of the class in the control's tree, depth first. */
    private static List<AbstractGuiControl> find(AbstractGuiControl control, Class<?> type) {
        List<AbstractGuiControl> found = new ArrayList<>();
        if (type.isInstance(control)) {
            found.add(control);
        }
        for (AbstractGuiControl child : control.getChildren()) {
            found.addAll(find(child, type));
        }
        return found;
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
