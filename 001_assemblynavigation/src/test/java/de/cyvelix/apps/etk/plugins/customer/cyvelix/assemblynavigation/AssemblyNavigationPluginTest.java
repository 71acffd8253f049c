package de.cyvelix.apps.etk.plugins.customer.cyvelix.assemblynavigation;

import de.cyvelix.apps.etk.base.config.partlist.EtkEbenenDaten;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.mechanic.drawing.forms.AbstractDrawingForm;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.PartListIcon;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.PartListIconAction;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.PartListViewForm;
import de.cyvelix.apps.etk.base.mechanic.mainview.drawing.MechanicDrawingForm;
import de.cyvelix.apps.etk.base.mechanic.mainview.forms.AbstractMechanicForm;
import de.cyvelix.apps.etk.base.mechanic.selection.dialog.PartListEntrySelectionDialog;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.events.DataChangedEvent;
import de.cyvelix.apps.etk.base.project.events.GotoPartListEntryEvent;
import de.cyvelix.apps.etk.base.project.mechanic.AssemblyPath;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.PartsListIconOrder;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartListEntryId;
import de.cyvelix.apps.etk.base.viewermain.forms.MainViewerForm;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.modules.gui.ModalHandler;
import de.cyvelix.framework.modules.gui.app.GuiApplication;
import de.cyvelix.framework.modules.gui.controls.viewer.GuiViewerLink;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialog;
import de.cyvelix.framework.modules.gui.session.GuiSession;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.util.misc.observer.CallbackRegistry;
import de.cyvelix.util.misc.observer.ObserverCallback;
import de.cyvelix.util.misc.observer.ObserverEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.awt.Color;
import java.awt.Rectangle;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each test runs against the sample project below SAMPLE with PUMPE opened as the active part
 * list, reached through entry 1 of ANLAGE. Jumps and dialog messages are recorded so the tests can
 * assert on them.
 */
class AssemblyNavigationPluginTest {
    /**
     * This is a relative path, so it resolves against the working directory of the test run.
     */
    private static final Path SAMPLE = Path.of("../example/data/assemblynavigation");

    private final AssemblyNavigationPlugin plugin = new AssemblyNavigationPlugin();
    /** The viewer's jumps ("assembly:entry") and the messages shown. */
    private final List<String> jumps = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    private c project;
    private FormConnector pumpe;

    @BeforeEach
    void openPumpe() throws Exception {
        project = EtkProject.open(SAMPLE);
        ViewerApplication.getInstance().setProject(project);
        Session.start(Map.of());
        plugin.setProject(project);
        // The tests start in non-responsive mode; partListIconOnlyForAnEntryWithATarget switches
        // it on later to check the other icon variant.
        GuiApplication.getInstance().setResponsive(false);
        // Every jump is recorded as "<K_VARI>:<lfdnr>", for example "VENTIL:1", and marked
        // handled. The path of the jump is not kept here.
        project.addObserverCallback(new ObserverCallback(new CallbackRegistry(), GotoPartListEntryEvent.class) {
            @Override
            public void callback(ObserverEvent event) {
                GotoPartListEntryEvent jump = (GotoPartListEntryEvent) event;
                jumps.add(jump.getAssemblyId().getKVari() + ":" + jump.getKLfdnr());
                jump.setHandled(true);
            }
        });
        // By default no modal handler is set, so any selection dialog is cancelled unless a test
        // calls userPicksRow.
        userPicksRow(-1);
        // The main form has to exist before open(), because open() sets its active form.
        ViewerApplication.getInstance().getMainWindow().setMainForm(new MainViewerForm());
        pumpe = open("PUMPE", path("ANLAGE", "1"));
    }

    /** The user picks the given row of a selection dialog (-1: no handler, the dialog is cancelled). */
    private void userPicksRow(int row) {
        ModalHandler.set(row < 0 ? null : window -> {
            if (window instanceof PartListEntrySelectionDialog) {
                ((PartListEntrySelectionDialog) window).selectRow(row);
                ((PartListEntrySelectionDialog) window).clickOk();
            } else {
                // Any modal window other than the selection dialog is cast to MessageDialog, so a
                // different window type throws ClassCastException here.
                messages.add(((MessageDialog) window).getMessage());
            }
        });
    }

    private FormConnector open(String assembly, AssemblyPath path) {
        FormConnector connector = new FormConnector(project, new AssemblyId(assembly, ""), path);
        ViewerApplication.getInstance().getMainWindow().getMainForm().setActiveForm(new AbstractMechanicForm(connector));
        return connector;
    }

    /**
     * The arguments are read as assembly/entry pairs: path("ANLAGE", "1", "PUMPE", "6") gives
     * ANLAGE:1 then PUMPE:6. An odd count throws ArrayIndexOutOfBoundsException.
     */
    private static AssemblyPath path(String... assemblyAndEntry) {
        AssemblyPath path = new AssemblyPath();
        for (int i = 0; i < assemblyAndEntry.length; i += 2) {
            path.add(new PartListEntryId(assemblyAndEntry[i], "", assemblyAndEntry[i + 1]));
        }
        return path;
    }

    /**
     * Reads the KATALOG row by K_VARI and K_LFDNR only; the empty second part used in the ids
     * plays no role in this lookup.
     */
    private EtkDataPartListEntry entry(String assembly, String lfdnr) {
        return new EtkDataPartListEntry(project, project.getDbLayer().getRecord("KATALOG", new String[]{"K_VARI", "K_LFDNR"},
                                                                                new String[]{assembly, lfdnr}));
    }

    private void click(String assembly, String lfdnr) {
        // This takes the first icon, so it throws IndexOutOfBoundsException for an entry that has
        // no target.
        PartListIconAction icon = (PartListIconAction) plugin.getListViewForms(pumpe, entry(assembly, lfdnr)).get(0);
        icon.onIconClick(entry(assembly, lfdnr), pumpe.getAssemblyPath());
    }

    private GuiViewerLink link(AbstractDrawingForm form, String guid, String linkType, boolean mark) {
        // The geometry and layer are fixed; only guid, link type and the mark flag vary between
        // calls.
        return plugin.createViewerLink(form, guid, "rect", "", linkType, new Rectangle(0, 0, 10, 10), mark,
                                       new EtkEbenenDaten("Baugruppe"), 1);
    }

    @Test
    void partListIconOnlyForAnEntryWithATarget() {
        List<PartListIcon> icons = plugin.getListViewForms(pumpe, entry("PUMPE", "1"));
        assertEquals(1, icons.size());
        assertEquals("Baugruppennavigation", icons.get(0).getTooltip());
        assertEquals(PartsListIconOrder.PartsListIconType.ASSEMBLY_NAVIGATION, icons.get(0).getIconType());
        assertNotNull(icons.get(0).getImage());
        assertSame(AssemblyNavigationIcons.navigationIcon.getImage(), icons.get(0).getImage());
        // PUMPE:3 has no target, so it gets no icon at all.
        assertTrue(plugin.getListViewForms(pumpe, entry("PUMPE", "3")).isEmpty());

        GuiApplication.getInstance().setResponsive(true);
        assertSame(AssemblyNavigationIcons.responsiveNavigationIcon.getImage(), plugin.getListViewForms(pumpe, entry("PUMPE", "1")).get(0).getImage());
    }

    @Test
    void iconClickJumpsToTheOneTargetOrToTheOneTheUserPicks() {
        click("PUMPE", "1");
        assertEquals(List.of("VENTIL:1"), jumps);

        // PUMPE:2 has several targets; picking row 0 in the dialog gives PUMPE:5.
        userPicksRow(0);
        click("PUMPE", "2");
        assertEquals(List.of("VENTIL:1", "PUMPE:5"), jumps);
        assertTrue(messages.isEmpty());
    }

    @Test
    void iconClickWithoutATargetTellsTheUser() {
        userPicksRow(0);
        PartListIconAction icon = (PartListIconAction) plugin.getListViewForms(pumpe, entry("PUMPE", "1")).get(0);
        // Opening ANLAGE with an empty path replaces the active form, so the icon is clicked
        // outside the PUMPE context. Neither the default search nor the table search then finds a
        // target.
        open("ANLAGE", new AssemblyPath());
        icon.onIconClick(entry("PUMPE", "1"), pumpe.getAssemblyPath());
        project.getConfig().setString("Plugin/AssemblyNavigation/SearchFromTable", "true");
        icon.onIconClick(entry("PUMPE", "1"), pumpe.getAssemblyPath());
        assertEquals(List.of("Es wurde kein gültiges Sprungziel gefunden!", "Es wurde kein gültiges Sprungziel gefunden!"), messages);
        assertTrue(jumps.isEmpty());
    }

    @Test
    void hasNavigationTargetAnswersAndJumps() {
        assertTrue(plugin.hasNavigationTarget(entry("PUMPE", "1")));
        assertEquals(List.of("VENTIL:1"), jumps);
        assertFalse(plugin.hasNavigationTarget(entry("PUMPE", "3")));
    }

    @Test
    void drawingLinkForAJumpHotspotOfAnEntryWithATarget() {
        MechanicDrawingForm drawing = new MechanicDrawingForm(pumpe);
        GuiViewerLink link = link(drawing, "10", "jump", false);
        assertInstanceOf(AssemblyNavigationLink.class, link);
        // Unmarked links use layer index 2 and marked links index 3.
        assertEquals(3, link.getEbene().getFrameWidths()[2]);
        assertEquals(Color.RED, link.getEbene().getColors()[2]);
        assertEquals("Baugruppennavigation", plugin.getLinkTitle(link, link.getTitle()));

        GuiViewerLink mark = link(drawing, "20", "jump", true);
        assertEquals(2, mark.getEbene().getFrameWidths()[3]);
        assertEquals(Color.BLUE, mark.getEbene().getColors()[3]);

        assertNull(link(drawing, "30", "jump", false));
        assertNull(link(drawing, "10", "text", false));
        // Only a MechanicDrawingForm gets a navigation link; a plain AbstractDrawingForm gets
        // none.
        assertNull(link(new AbstractDrawingForm(pumpe), "10", "jump", false));
        assertNull(plugin.getLinkTitle(new GuiViewerLink(), "other"));
    }

    @Test
    void lockedHotspotOfTheOwnLinkJumps() {
        GuiViewerLink link = link(new MechanicDrawingForm(pumpe), "10", "jump", false);
        PartListViewForm panel = new PartListViewForm(pumpe);
        // A hotspot that is not locked never jumps, and neither does a link that is not an
        // AssemblyNavigationLink.
        assertFalse(plugin.drawLinkHotspot(panel, link, new ArrayList<>(), false));
        assertFalse(plugin.drawLinkHotspot(panel, new GuiViewerLink(), new ArrayList<>(), true));
        assertTrue(jumps.isEmpty());
        assertTrue(plugin.drawLinkHotspot(panel, link, new ArrayList<>(), true));
        assertEquals(List.of("VENTIL:1"), jumps);
    }

    @Test
    void tableSearchFindsTargetsOutsideTheContextButJumpsOnlyInsideIt() {
        project.getConfig().setString("Plugin/AssemblyNavigation/SearchFromTable", "true");
        userPicksRow(0);
        // With table search, PUMPE:4 has a target, but that target is outside the current context,
        // so the user gets the message instead of a jump.
        click("PUMPE", "4");
        assertEquals(List.of("Es wurde kein gültiges Sprungziel gefunden!"), messages);
        click("PUMPE", "1");
        assertEquals(List.of("VENTIL:1"), jumps);
    }

    @Test
    void partListTypePicksTheContextFromThePath() {
        FormConnector dicht = open("DICHT", path("ANLAGE", "1", "PUMPE", "6"));
        EtkDataPartListEntry sealKit = entry("DICHT", "1");
        // "Anlage": below ANLAGE, D2 is PUMPE:5 and VENTIL:2; the dialog is cancelled (no handler),
        // which still counts as a target.
        assertTrue(plugin.hasNavigationTarget(sealKit));
        assertTrue(jumps.isEmpty());

        // A fresh session is started so that the per-session cache does not return the answer
        // computed under the previous PartlistType.
        Session.start(Map.of());
        project.getConfig().setString("Plugin/AssemblyNavigation/PartlistType", "Baugruppe");
        List<GotoPartListEntryEvent> events = new ArrayList<>();
        project.addObserverCallback(new ObserverCallback(new CallbackRegistry(), GotoPartListEntryEvent.class) {
            @Override
            public void callback(ObserverEvent event) {
                events.add((GotoPartListEntryEvent) event);
            }
        });
        assertTrue(plugin.hasNavigationTarget(sealKit));
        assertEquals(List.of("PUMPE:5"), jumps);
        // The jump carries the path of the opened DICHT form.
        assertEquals(path("ANLAGE", "1", "PUMPE", "6"), events.get(0).getPath());

        Session.start(Map.of());
        project.getConfig().setString("Plugin/AssemblyNavigation/PartlistType", "Standard");
        assertTrue(plugin.getListViewForms(dicht, sealKit).isEmpty());
    }

    @Test
    void sessionCacheIsDroppedWhenTheProjectDataChange() {
        assertTrue(plugin.getListViewForms(pumpe, entry("PUMPE", "4")).isEmpty());
        assertNotNull(GuiSession.getCurrent().getAttribute("AssemblyNavigationCache"));
        // Changing the config alone leaves the cached answer in place, so the next call is still
        // empty.
        project.getConfig().setString("Plugin/AssemblyNavigation/SearchFromTable", "true");
        assertTrue(plugin.getListViewForms(pumpe, entry("PUMPE", "4")).isEmpty());

        // A DataChangedEvent drops the cache, and only after that does the table-search setting
        // take effect for PUMPE:4.
        project.fireEvent(new DataChangedEvent());
        assertNull(GuiSession.getCurrent().getAttribute("AssemblyNavigationCache"));
        assertEquals(1, plugin.getListViewForms(pumpe, entry("PUMPE", "4")).size());
    }
}
