package example;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.ViewerConnector;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.AbstractPartsListIcon;
import de.cyvelix.apps.etk.base.misc.MainMenu;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.common.ProjectReference;
import de.cyvelix.apps.etk.base.project.docu.ChapterIcon;
import de.cyvelix.apps.etk.base.project.docu.EtkDataChapterEntry;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.PartsListContext;
import de.cyvelix.apps.etk.base.viewermain.forms.MainButtonInfo;
import de.cyvelix.apps.etk.base.viewermain.forms.MainViewerForm;
import de.cyvelix.apps.etk.base.viewermain.forms.ViewerMainWindow;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.km.KnowledgeManagerPlugin;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationPage;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationWindow;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.ModalHandler;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;
import de.cyvelix.framework.modules.gui.app.ApplicationInfo;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiImage;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.controls.misc.DWFontStyle;
import de.cyvelix.framework.modules.gui.controls.table.GuiTable;
import de.cyvelix.framework.modules.gui.controls.table.GuiTableRow;
import de.cyvelix.framework.modules.gui.design.Design;
import de.cyvelix.framework.modules.gui.design.Designs;
import de.cyvelix.framework.modules.gui.misc.logger.Logger;
import de.cyvelix.framework.modules.gui.responsive.base.theme.DesignTheme;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.util.file.DWFile;

import java.util.List;
import java.util.Objects;

import static de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler.translate;

/**
 * The host's part for 003_km: starts the viewer application on the project folder (its dwk path), starts
 * a session, calls the plug-in's hooks in the layouts and modes the viewer runs in, acts as the user on
 * the windows the plug-in opens, and prints what each hook returned.
 */
public class KnowledgeManagerExample {
    private static EtkConfig appConfig;

    public static void main(String[] args) throws Exception {
        c project = Host.open(args);
        appConfig = new EtkConfig();
        // mode() hands appConfig to AbstractApplication.start, so it must be assigned before the
        // first mode() call.
        appConfig.setString("ippsettings/base/dwkPath", args[0]);
        Session.getCurrent().setAttribute("session_dwk_file", DWFile.get(args[0]));
        // Modal windows are printed instead of waiting for a user; the cast assumes every modal
        // object is a GuiWindow.
        ModalHandler.set(window -> System.out.println("    dialog: " + describe((GuiWindow) window)));
        mode(false, false);

        KnowledgeManagerPlugin plugin = new KnowledgeManagerPlugin();
        plugin.setProject(project);
        ViewerConnector connector = new ViewerConnector(project, null);
        ViewerMainWindow mainWindow = new ViewerMainWindow(connector);
        MainViewerForm mainForm = new MainViewerForm();
        mainForm.setActiveForm(new AbstractForm(connector));
        ViewerApplication.getInstance().getMainWindow().setMainForm(mainForm);
        System.out.println("Licence module KBManager: " + (plugin.isKbManagerLicensed() ? "granted" : "refused"));

        System.out.println("1 Database check");
        plugin.sessionStarted(Session.getCurrent());
        System.out.println("  sessionStarted: valid=" + plugin.isKnowledgeManagerValid());
        plugin.configurationChanged();
        System.out.println("  configurationChanged: valid=" + plugin.isKnowledgeManagerValid());

        // The icon steps need a valid knowledge manager; with an invalid one the run still shows
        // toolbar and menu before stopping.
        if (plugin.isKnowledgeManagerValid()) {
            partListAndChapterIcons(plugin, connector, project);
        }

        System.out.println("2 Toolbar");
        toolbar(plugin, mainWindow, connector, false, false);
        // Three combinations in turn: responsive, classic in client mode, then responsive in
        // client mode.
        toolbar(plugin, mainWindow, connector, true, true);
        toolbar(plugin, mainWindow, connector, false, true);

        System.out.println("3 Main menu");
        menu(plugin, true, false);
        menu(plugin, true, true);
        // From here on every step needs a valid knowledge manager.
        if (!plugin.isKnowledgeManagerValid()) {
            return;
        }

        System.out.println("4 Part-list icons after reading a bulletin");
        // Printed again because the bulletin list opened from the toolbar may have marked a
        // bulletin as read.
        for (DBDataObjectAttributes row : partListRows(project)) {
            System.out.println("  " + partListIcon(row, plugin.getPartsListEntries(connector, new EtkDataPartListEntry(project, row))));
        }

        System.out.println("7 Background synchronisation (client mode)");
        mode(false, true);
        int items = project.getDbLayer().getRows("U_SB_ITEM").size();
        // Counted before the call, so any entry the synchronisation logs is noticed.
        int logged = Logger.getEntries().size();
        plugin.checkSynchronizeNeeded();
        // Polls at most 100 × 100 ms = 10 s for a new log entry as the sign the synchronisation is
        // done; without one it goes on after 10 s.
        for (int i = 0; i < 100 && Logger.getEntries().size() == logged; i++) {
            Thread.sleep(100);
        }
        System.out.println("  U_SB_ITEM rows: " + items + " -> " + project.getDbLayer().getRows("U_SB_ITEM").size());

        System.out.println("8 Config page");
        ConfigurationPage page = plugin.createConfigurationPage(new ConfigurationWindow());
        page.getOptions().forEach((option, label) -> System.out.println("  " + page.getTitle() + ": " + option.getKey() + " \"" + translate(label) + "\""));
        System.out.println("  local notes folder: " + plugin.getLocalNotesFile());

        System.out.println("9 Design");
        System.out.println("  design icons: " + plugin.getDesignIcons().length);
        plugin.registerDesignImages();
        System.out.println("  flat design images: " + loaded(Designs.getFlatDesign()));
        DesignTheme theme = new DesignTheme(new Design());
        plugin.applyTheme(theme);
        System.out.println("  theme images: " + loaded(theme.getDesign()));
    }

    private static void partListAndChapterIcons(KnowledgeManagerPlugin plugin, ViewerConnector connector, c project) {
        System.out.println("4 Part-list icons");
        AbstractPartsListIcon clicked = null;
        for (DBDataObjectAttributes row : partListRows(project)) {
            EtkDataPartListEntry entry = new EtkDataPartListEntry(project, row);
            List<AbstractPartsListIcon> icons = plugin.getPartsListEntries(connector, entry);
            System.out.println("  " + partListIcon(row, icons));
            // Only the first entry that has an icon is clicked.
            if (clicked == null && !icons.isEmpty()) {
                clicked = icons.get(0);
                System.out.println("  click on this icon, twice (the list is closed in between):");
                clicked.onClick(entry, new PartsListContext());
                // With -1 and no connector the list is only printed and closed, with no detail or
                // occurrence clicks.
                showAndClose(lastWindow(), -1, null);
                clicked.onClick(entry, new PartsListContext());
                showAndClose(lastWindow(), -1, null);
            }
        }
        if (clicked == null) {
            System.out.println("  click on an icon: skipped, no entry has one");
        }

        System.out.println("5 Chapter icons");
        for (DBDataObjectAttributes row : project.getDbLayer().getRows("KAPITEL")) {
            EtkDataChapterEntry chapter = new EtkDataChapterEntry(project, row);
            StringBuilder line = new StringBuilder("  " + row.getFieldValue("KP_NODE") + (chapter.isLeaf() ? " (leaf):" : ":"));
            for (ChapterIcon icon : plugin.getChapterEntries(connector, chapter)) {
                line.append(' ').append(icon.getImage().getName());
            }
            System.out.println(line);
        }
    }

    /** The part-list entries of the catalog: its rows that are no assembly heading. */
    private static List<DBDataObjectAttributes> partListRows(c project) {
        return project.getDbLayer().findRows("KATALOG", new String[]{"K_SACH"}, new String[]{""});
    }

    private static String partListIcon(DBDataObjectAttributes row, List<AbstractPartsListIcon> icons) {
        // Only the first icon of an entry is printed.
        return row.getFieldValue("K_VARI") + "/" + row.getFieldValue("K_LFDNR") + ": "
               + (icons.isEmpty() ? "no icon" : icons.get(0).getImage().getName() + " \"" + icons.get(0).getTooltip() + "\"");
    }

    private static void mode(boolean classicLayout, boolean clientMode) {
        ApplicationInfo.getInstance().setClassicLayout(classicLayout);
        // Every layout or mode switch calls start again with the same config; only the layout flag
        // and the client flag differ.
        AbstractApplication.start(appConfig, clientMode, true);
    }

    private static void toolbar(KnowledgeManagerPlugin plugin, ViewerMainWindow mainWindow, ViewerConnector connector, boolean classicLayout,
                                boolean clientMode) {
        mode(classicLayout, clientMode);
        List<MainButtonInfo> buttons = plugin.getToolbarButtons(mainWindow);
        System.out.println("  " + (classicLayout ? "classic" : "responsive") + (clientMode ? ", client: " : ": ") + buttons.size() + " button(s)");
        for (MainButtonInfo button : buttons) {
            System.out.println("  button " + button.getName() + " \"" + translate(button.getText()) + "\" icon " + button.getIcons().getNormal().getName());
            // Windows before and after the action are compared to tell whether the button opened
            // one.
            GuiWindow before = lastWindow();
            button.getAction().run();
            if (lastWindow() != before && lastWindow().findChild("tableServiceBulletin") != null) {
                System.out.println("6 Bulletin list");
                // Column 4 holds the detail link; the occurrence link is read from the next
                // column, 5.
                showAndClose(lastWindow(), 4, connector);
            } else if (lastWindow() != before) {
                System.out.println("    window: " + describe(lastWindow()));
                // Other windows are hidden, not closed.
                lastWindow().setVisible(false);
            }
        }
    }

    private static void menu(KnowledgeManagerPlugin plugin, boolean classicLayout, boolean clientMode) {
        mode(classicLayout, clientMode);
        MainMenu menu = new MainMenu();
        plugin.modifyMainMenu(menu);
        System.out.println("  " + (classicLayout ? "classic" : "responsive") + (clientMode ? ", client: " : ": ") + menu.getItems().size() + " item(s)");
        for (MainMenu.Item item : menu.getItems()) {
            System.out.println("  " + translate(item.menu) + " > " + translate(item.group) + " > " + translate(item.text));
        }
    }

    /**
     * Prints the window's table; with a detail column, opens the first unread bulletin and prints its row again,
     * then clicks each row's occurrence link and prints where the viewer goes or the list it opens.
     */
    private static void showAndClose(GuiWindow window, int detailColumn, ViewerConnector connector) {
        GuiTable table = (GuiTable) window.findChild("tableServiceBulletin");
        System.out.println("  window \"" + translate(window.getTitle()) + "\", " + table.getRowCount() + " row(s):");
        GuiTableRow unread = null;
        for (int i = 0; i < table.getRowCount(); i++) {
            System.out.println("    " + describe(table.getRow(i)));
            // A row counts as unread when one of its labels is bold; only the first such row is
            // kept.
            if (unread == null && describe(table.getRow(i)).contains("(bold)")) {
                unread = table.getRow(i);
            }
        }
        if (detailColumn >= 0 && unread != null) {
            System.out.println("  click on the detail link of the first unread bulletin:");
            unread.getCells().get(detailColumn).fireEvent("mouseReleasedEvent");
            // The same row is printed again to show what the click changed.
            System.out.println("    " + describe(unread));
        }
        // A null connector stands for a nested list; the loop then never runs, so detailColumn + 1
        // is read only with a connector, where it is 5.
        for (int i = 0; connector != null && i < table.getRowCount(); i++) {
            AbstractGuiControl occurrences = table.getRow(i).getCells().get(detailColumn + 1);
            if (occurrences.getChildren().isEmpty()) {
                continue;
            }
            System.out.println("  click on the occurrence link of row " + (i + 1) + ":");
            // Compared by identity below: navigation counts only when a different reference object
            // comes back.
            ProjectReference before = connector.getNavigationTarget();
            GuiWindow last = lastWindow();
            occurrences.getChildren().get(0).fireEvent("mouseReleasedEvent");
            if (lastWindow() != last) {
                // A nested list gets no connector, so the recursion goes one level deep.
                showAndClose(lastWindow(), -1, null);
            } else if (connector.getNavigationTarget() != before) {
                ProjectReference target = connector.getNavigationTarget();
                System.out.println("    viewer goes to " + target.getType() + " " + target.getKey() + " " + target.getKeyLfdnr());
            } else {
                System.out.println("    nothing to go to");
            }
        }
        window.findChild("buttonpanel").fireEvent("buttonCloseActionPerformedEvent");
    }

    private static String describe(GuiTableRow row) {
        StringBuilder line = new StringBuilder("|");
        for (AbstractGuiControl cell : row.getCells()) {
            line.append(' ').append(describe(cell)).append(" |");
        }
        return line.toString();
    }

    private static String describe(AbstractGuiControl control) {
        StringBuilder text = new StringBuilder();
        if (control instanceof GuiWindow) {
            // A window shows its title followed by its own text.
            text.append(translate(((GuiWindow) control).getTitle())).append(translate(control.getText()));
        } else if (control instanceof GuiImage) {
            text.append('[').append(((GuiImage) control).getImage().getName()).append(']');
        } else if (control instanceof GuiLabel) {
            text.append(translate(control.getText())).append(((GuiLabel) control).getFontStyle() == DWFontStyle.BOLD ? " (bold)" : "");
        }
        for (AbstractGuiControl child : control.getChildren()) {
            String childText = describe(child);
            // Children with no text are skipped so no double spaces appear; trim drops the leading
            // space when the control itself has none.
            text.append(childText.isEmpty() ? "" : " " + childText);
        }
        return text.toString().trim();
    }

    private static GuiWindow lastWindow() {
        List<GuiWindow> windows = GuiWindow.getOpenWindows();
        // Null when no window is open; callers compare it with != like any other value.
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    private static String loaded(Design design) {
        // Counts keys whose image is non-null against all keys, e.g. "12 of 15 loaded".
        return design.getImages().values().stream().filter(Objects::nonNull).count() + " of " + design.getImages().size() + " loaded";
    }
}
