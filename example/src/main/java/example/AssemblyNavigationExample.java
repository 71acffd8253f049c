package example;

import de.cyvelix.apps.etk.base.config.partlist.EtkEbenenDaten;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.PartListIcon;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.PartListIconAction;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.PartListViewForm;
import de.cyvelix.apps.etk.base.mechanic.mainview.drawing.MechanicDrawingForm;
import de.cyvelix.apps.etk.base.mechanic.mainview.forms.AbstractMechanicForm;
import de.cyvelix.apps.etk.base.mechanic.selection.dialog.PartListEntrySelectionDialog;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.events.DataChangedEvent;
import de.cyvelix.apps.etk.base.project.events.GotoPartListEntryEvent;
import de.cyvelix.apps.etk.base.project.mechanic.AssemblyPath;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.PartListEntryPath;
import de.cyvelix.apps.etk.base.project.mechanic.drawing.ViewerHotspot;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartListEntryId;
import de.cyvelix.apps.etk.base.viewermain.forms.MainViewerForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.assemblynavigation.AssemblyNavigationPlugin;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.ModalHandler;
import de.cyvelix.framework.modules.gui.controls.viewer.GuiViewerLink;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialog;
import de.cyvelix.framework.modules.plugins.PluginRegistry;
import de.cyvelix.util.misc.observer.CallbackRegistry;
import de.cyvelix.util.misc.observer.ObserverCallback;
import de.cyvelix.util.misc.observer.ObserverEvent;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part for 001_assemblynavigation: opens each assembly of the catalog (from the roots
 * down, as a user would), asks the plug-in for the icons of each part-list row, clicks them, asks
 * for the links of the assembly's drawing (db/HOTSPOT.csv) and selects those of the plug-in. The
 * viewer's jump is printed; the user picks the last row of a selection dialog.
 */
public class AssemblyNavigationExample {
    private static c project;
    private static AssemblyNavigationPlugin plugin;

    public static void main(String[] args) throws Exception {
        project = Host.open(args);
        plugin = new AssemblyNavigationPlugin();
        plugin.setProject(project);
        PluginRegistry.getInstance().register(plugin);
        ViewerApplication.getInstance().getMainWindow().setMainForm(new MainViewerForm());
        System.out.println("Plug-in " + plugin.getInternalPluginName() + " " + plugin.getPluginVersion() + ", "
                           + plugin.getDesignIcons().length + " design icons");

        project.addObserverCallback(new ObserverCallback(new CallbackRegistry(), GotoPartListEntryEvent.class) {
            @Override
            public void callback(ObserverEvent event) {
                GotoPartListEntryEvent jump = (GotoPartListEntryEvent) event;
                System.out.println("      viewer jumps to " + jump.getAssemblyId().getKVari() + " entry " + jump.getKLfdnr()
                                   + " (context " + path(jump.getPath()) + ")");
                jump.setHandled(true);
            }
        });
        ModalHandler.set(window -> {
            if (window instanceof PartListEntrySelectionDialog) {
                PartListEntrySelectionDialog dialog = (PartListEntrySelectionDialog) window;
                System.out.println("      selection dialog " + dialog.getRows() + ", user picks the last row");
                dialog.selectRow(dialog.getRows().size() - 1);
                dialog.clickOk();
            } else if (window instanceof MessageDialog) {
                System.out.println("      message: " + ((MessageDialog) window).getMessage());
            }
        });

        Map<AssemblyId, AssemblyPath> assemblies = catalogTree();
        for (Map.Entry<AssemblyId, AssemblyPath> assembly : assemblies.entrySet()) {
            showAssembly(assembly.getKey(), assembly.getValue());
        }

        // The stale icon: the first icon of an assembly below a root, clicked while that root is open.
        FormConnector below = null;
        EtkDataPartListEntry iconEntry = null;
        for (Map.Entry<AssemblyId, AssemblyPath> assembly : assemblies.entrySet()) {
            FormConnector connector = open(assembly.getKey(), assembly.getValue());
            for (EtkDataPartListEntry entry : new MechanicDrawingForm(connector).getPartListEntries()) {
                if (iconEntry == null && !assembly.getValue().isEmpty() && !plugin.getListViewForms(connector, entry).isEmpty()) {
                    below = connector;
                    iconEntry = entry;
                }
            }
        }
        if (iconEntry == null) {
            System.out.println("A click on a stale icon: skipped, no assembly below a root has an icon");
            below = open(assemblies.keySet().iterator().next(), new AssemblyPath());
        } else {
            AssemblyId root = below.getAssemblyPath().get(0).getOwnerAssemblyId();
            System.out.println("A click on the icon of " + below.getAssemblyId().getKVari() + " entry " + iconEntry.getFieldValue("K_LFDNR")
                               + " while the root " + root.getKVari() + " is open:");
            PartListIconAction staleIcon = (PartListIconAction) plugin.getListViewForms(below, iconEntry).get(0);
            open(root, new AssemblyPath());
            staleIcon.onIconClick(iconEntry, below.getAssemblyPath());
        }

        String name = below.getAssemblyId().getKVari();
        boolean fromTable = !project.getConfig().getBoolean("Plugin/AssemblyNavigation/SearchFromTable", false);
        project.getConfig().setString("Plugin/AssemblyNavigation/SearchFromTable", String.valueOf(fromTable));
        System.out.println("Setting SearchFromTable=" + fromTable + ", " + name + " open (the session's cache still holds the earlier results):");
        FormConnector reopened = open(below.getAssemblyId(), below.getAssemblyPath());
        new MechanicDrawingForm(reopened).getPartListEntries().forEach(entry -> showEntry(reopened, entry));
        System.out.println("The project's data change (DataChangedEvent), the cache is dropped:");
        project.fireEvent(new DataChangedEvent());
        new MechanicDrawingForm(reopened).getPartListEntries().forEach(entry -> showEntry(reopened, entry));
    }

    /** Opens the assembly as the viewer's active form, as the host does when a user opens it. */
    private static FormConnector open(AssemblyId assembly, AssemblyPath path) {
        FormConnector connector = new FormConnector(project, assembly, path);
        ViewerApplication.getInstance().getMainWindow().getMainForm().setActiveForm(new AbstractMechanicForm(connector));
        return connector;
    }

    private static void showAssembly(AssemblyId assembly, AssemblyPath path) {
        System.out.println("Part list " + assembly.getKVari() + " (path " + path(path) + ")");
        FormConnector connector = open(assembly, path);
        for (EtkDataPartListEntry entry : new MechanicDrawingForm(connector).getPartListEntries()) {
            showEntry(connector, entry);
        }
        showDrawing(connector);
    }

    /** The icons of the entry's row; each is clicked, then hasNavigationTarget is asked. */
    private static void showEntry(FormConnector connector, EtkDataPartListEntry entry) {
        String name = "  entry " + entry.getFieldValue("K_LFDNR") + " (K_REF=" + entry.getFieldValue("K_REF") + "): ";
        List<PartListIcon> icons = plugin.getListViewForms(connector, entry);
        if (icons.isEmpty()) {
            System.out.println(name + "no icon");
            return;
        }
        for (PartListIcon icon : icons) {
            System.out.println(name + "icon \"" + icon.getTooltip() + "\" (" + icon.getIconType() + ", image "
                               + icon.getImage().getName() + "), click:");
            ((PartListIconAction) icon).onIconClick(entry, connector.getAssemblyPath());
        }
        System.out.println("    hasNavigationTarget:");
        System.out.println("      " + plugin.hasNavigationTarget(entry));
    }

    /** The links of the assembly's drawing: each hotspot row of db/HOTSPOT.csv offered to the plug-in. */
    private static void showDrawing(FormConnector connector) {
        MechanicDrawingForm drawing = new MechanicDrawingForm(connector);
        for (DBDataObjectAttributes hotspot : project.getDbLayer().findRows("HOTSPOT", new String[]{"H_VARI", "H_VER"},
                                                                            new String[]{connector.getAssemblyId().getKVari(), connector.getAssemblyId().getKVer()})) {
            String[] b = hotspot.getFieldValue("H_BOUNDS").split(",");
            boolean mark = Boolean.parseBoolean(hotspot.getFieldValue("H_MARK"));
            GuiViewerLink link = plugin.createViewerLink(drawing, hotspot.getFieldValue("H_GUID"), hotspot.getFieldValue("H_TYPE"),
                                                         hotspot.getFieldValue("H_TARGET"), hotspot.getFieldValue("H_TARGETTYPE"),
                                                         new Rectangle(Integer.parseInt(b[0]), Integer.parseInt(b[1]), Integer.parseInt(b[2]), Integer.parseInt(b[3])),
                                                         mark, project.getConfig().getEbenenConfig().getEbenenDaten(drawing.getEbeneName()),
                                                         Integer.parseInt(hotspot.getFieldValue("H_PAGE")));
            String name = "  drawing hotspot " + hotspot.getFieldValue("H_GUID") + " (" + hotspot.getFieldValue("H_TARGETTYPE")
                          + (mark ? ", mark" : "") + "): ";
            if (link == null) {
                System.out.println(name + "no link of the plug-in");
                continue;
            }
            EtkEbenenDaten style = link.getEbene();
            int index = mark ? 3 : 2;
            System.out.println(name + link.getClass().getSimpleName() + " \"" + plugin.getLinkTitle(link, link.getTitle()) + "\", frame "
                               + style.getFrameWidths()[index] + ", colour " + String.format("#%06x", style.getColors()[index].getRGB() & 0xffffff)
                               + ", selected:");
            List<ViewerHotspot> hotspots = new ArrayList<>(List.of(new ViewerHotspot(link, mark, 1)));
            System.out.println("      handled " + plugin.drawLinkHotspot(new PartListViewForm(connector), link, hotspots, true));
        }
    }

    /** The catalog's assemblies from its roots down (an assembly that no entry names), each with its path. */
    private static Map<AssemblyId, AssemblyPath> catalogTree() {
        Map<AssemblyId, AssemblyPath> tree = new LinkedHashMap<>();
        List<DBDataObjectAttributes> rows = project.getDbLayer().getRows("KATALOG");
        for (DBDataObjectAttributes row : rows) {
            AssemblyId id = new AssemblyId(row.getFieldValue("K_VARI"), row.getFieldValue("K_VER"));
            if (rows.stream().noneMatch(other -> id.equals(destination(other)) && !id.equals(owner(other)))) {
                tree.putIfAbsent(id, new AssemblyPath());
            }
        }
        List<AssemblyId> open = new ArrayList<>(tree.keySet());
        while (!open.isEmpty()) {
            AssemblyId parent = open.remove(0);
            for (DBDataObjectAttributes row : rows) {
                AssemblyId child = destination(row);
                if (owner(row).equals(parent) && !child.isEmpty() && !tree.containsKey(child)) {
                    AssemblyPath path = new AssemblyPath();
                    path.addAll(tree.get(parent));
                    path.add(new PartListEntryId(parent.getKVari(), parent.getKVer(), row.getFieldValue("K_LFDNR")));
                    tree.put(child, path);
                    open.add(child);
                }
            }
        }
        return tree;
    }

    private static AssemblyId owner(DBDataObjectAttributes row) {
        return new AssemblyId(row.getFieldValue("K_VARI"), row.getFieldValue("K_VER"));
    }

    private static AssemblyId destination(DBDataObjectAttributes row) {
        return new AssemblyId(row.getFieldValue("K_SACH"), row.getFieldValue("K_SVER"));
    }

    private static String path(PartListEntryPath path) {
        List<String> ids = new ArrayList<>();
        for (PartListEntryId id : path) {
            ids.add(id.getKVari() + ":" + id.getKLfdnr());
        }
        return ids.isEmpty() ? "-" : String.join(" > ", ids);
    }
}
