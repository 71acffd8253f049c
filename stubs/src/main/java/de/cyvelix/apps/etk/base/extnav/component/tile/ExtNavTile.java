// Stand-in for the host's tile of the tile navigation: one page (NavPage extends it) with its title, panel,
// flags and state; a form context for its views; it records where it sends the viewer (navigateTo).
package de.cyvelix.apps.etk.base.extnav.component.tile;

import de.cyvelix.apps.etk.base.extnav.ExtNavHelper;
import de.cyvelix.apps.etk.base.extnav.ExtNavState;
import de.cyvelix.apps.etk.base.extnav.NavigationTarget;
import de.cyvelix.apps.etk.base.extnav.forms.ExtNavForm;
import de.cyvelix.apps.etk.base.forms.BaseForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.forms.FormContext;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.filter.ProjectFilter;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.apps.etk.base.search.model.SearchRequest;
import de.cyvelix.apps.etk.base.viewermain.forms.ViewerMainForm;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBFields;
import de.cyvelix.framework.modules.db.DataFilter;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.viewer.state.StateValue;
import de.cyvelix.framework.modules.gui.controls.viewer.state.ViewerState;
import de.cyvelix.framework.modules.gui.misc.images.GuiImage;
import de.cyvelix.framework.modules.gui.misc.theme.Theme;
import de.cyvelix.framework.utils.EtkMultiSprache;

import java.util.ArrayList;
import java.util.List;

public class ExtNavTile extends FormContext {
    private final BaseForm form;
    protected final GuiPanel contentPanel = new GuiPanel();
    /** The page offers its search actions (and shows the action list as the default page). */
    protected boolean searchActionsEnabled;
    /** The page offers the navigation actions. */
    protected boolean navigationActionsEnabled;
    /** The page offers the way back to the default page (every page but the default one). */
    protected boolean backEnabled;
    private String title = "";
    private NavigationTarget navigationTarget;
    private StructureByVNodeId currentNode;
    private List<StructureByVNodeId> currentNodePath = new ArrayList<>();

    public ExtNavTile(BaseForm form) {
        super((ViewerMainForm) null);
        this.form = form;
    }

    @Override
    public EtkProject getProject() {
        return form.getProject();
    }

    public FormConnector getConnector() {
        return form.getConnector();
    }

    public AbstractGuiControl getGui() {
        return contentPanel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayName() {
        return title;
    }

    public void setDefaultPage(boolean defaultPage) {
        backEnabled = !defaultPage;
    }

    /** The action that returns to the default page is the page's back action. */
    public void setSelectDefaultAction(Runnable action) {
        executeOnUi(action);
    }

    /** Hands the back action to the page's panel; a page with a panel overrides it. */
    public void executeOnUi(Runnable action) {
    }

    public boolean isNavigable() {
        return navigationActionsEnabled;
    }

    public boolean showsActions() {
        return searchActionsEnabled;
    }

    public void activate() {
        onActivate();
    }

    /** Runs when the page is shown; a page that reads start parameters overrides it. */
    public void onActivate() {
    }

    /** The start search already runs when the page is activated (onActivate). */
    public void runStartSearch() {
    }

    /** Hands a search request to the page; a page that runs searches overrides it. */
    public void search(SearchRequest request) {
    }

    /**
     * Sends the viewer to the target: recorded by the page and by its navigation form, with the data
     * filter the page sets (getDataFilter, read after the target is recorded); then the page fills
     * the navigation's project filter (applyFilter).
     */
    public void navigateTo(NavigationTarget target) {
        this.navigationTarget = target;
        if (form instanceof ExtNavForm) {
            ((ExtNavForm) form).navigateTo(target, getDataFilter());
            applyFilter(((ExtNavForm) form).getProjectFilter());
        }
    }

    /** Fills the navigation's project filter after a jump; a page that sets filters overrides it. */
    protected void applyFilter(ProjectFilter filter) {
    }

    /** The data filter of the page: the assembly it sent the viewer to (empty before any jump). */
    public DataFilter getDataFilter() {
        return ExtNavHelper.createAssemblyFilter(getProject(), navigationTarget);
    }

    public NavigationTarget getNavigationTarget() {
        return navigationTarget;
    }

    public ExtNavState getState() {
        return new ExtNavState(navigationTarget);
    }

    /** The structure node the viewer shows, with the path of nodes leading to it. */
    public void updateNode(StructureByVNodeId node, List<StructureByVNodeId> nodePath) {
        this.currentNode = node;
        this.currentNodePath = nodePath;
    }

    public StructureByVNodeId getCurrentNode() {
        return currentNode;
    }

    /** The page's design (its tile icon); a page with one overrides it. */
    public Theme getTheme() {
        return null;
    }

    /** The tile's icon: the image of the page's design; none without a design. */
    public GuiImage getIcon() {
        return (getTheme() != null) ? getTheme().getImage() : null;
    }

    /** Saves the page's state as sub items of the given state; a page with a state overrides it. */
    public void saveState(ViewerState item) {
    }

    /** Restores the page's state from the sub item it saved; a page with a state overrides it. */
    public void restoreState(ViewerState item) {
    }

    /** Writes the page's state (saveState) as the sub value of the given value. */
    public void writeValue(StateValue value) {
        ViewerState state = new ViewerState();
        saveState(state);
        if (state.getChildValue() != null) {
            value.addSubValue(state.getChildValue());
        }
    }

    /** Reads the page's state back (restoreState) from the sub value writeValue wrote. */
    public void readValue(StateValue value) {
        if (value instanceof ViewerState) {
            restoreState((ViewerState) value);
        }
    }

    /** The fields this page shows; a page without a list shows none. */
    public DBFields getDisplayFields() {
        return new DBFields();
    }

    /** The text of a record as this page shows it; a page with its own texts overrides it. */
    public EtkMultiSprache getTranslatedText(DBDataObjectAttributes attributes) {
        return new EtkMultiSprache();
    }

    public EtkMultiSprache getDisplayText(DBDataObjectAttributes attributes) {
        return getTranslatedText(attributes);
    }

    public void onWindowResize() {
    }

    public void refresh() {
    }

    public void close() {
    }
}
