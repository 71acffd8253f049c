// Stand-in for the host's extended navigation form (the main form's navigation): it records where it sends
// the viewer (navigateTo); its main panel's user object is the form. Other names: forms.ExtNavContext, navigation.ExtNavigation, its subclasses.
package de.cyvelix.apps.etk.base.extnav.forms;

import de.cyvelix.apps.etk.base.extnav.ExtNavHelper;
import de.cyvelix.apps.etk.base.extnav.ExtNavSerialInfo;
import de.cyvelix.apps.etk.base.extnav.NavigationHelper;
import de.cyvelix.apps.etk.base.extnav.NavigationTarget;
import de.cyvelix.apps.etk.base.extnav.navigation.ExtNavigation;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.c;
import de.cyvelix.apps.etk.base.project.filter.ProjectFilter;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBSearchQuery;
import de.cyvelix.framework.modules.db.DataFilter;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.viewer.interfaces.ViewerFilter;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.framework.utils.EtkMultiSprache;

import java.util.ArrayList;
import java.util.List;

public abstract class ExtNavForm extends AbstractForm implements ExtNavContext, ExtNavigation {
    private final GuiPanel mainPanel = new GuiPanel();
    private NavigationTarget navigationTarget;
    private DataFilter dataFilter;
    private final ProjectFilter projectFilter = new ProjectFilter();
    private final List<ViewerFilter> filters = new ArrayList<>();
    private boolean embedded;
    private boolean closed;
    private boolean active;

    public ExtNavForm(c context, AbstractForm parentForm) {
        super(context, parentForm);
        mainPanel.setUserObject(this);
    }

    /** The panel holding the form's content. */
    public AbstractGuiControl getMainPanel() {
        return mainPanel;
    }

    public AbstractGuiControl getControl() {
        return getMainPanel();
    }

    public void addControl(AbstractGuiControl control) {
        getMainPanel().addChild(control);
    }

    /**
     * Sends the viewer to the target: the navigation records it as its current target, and a target
     * with a structure node becomes the project's current structure node.
     */
    public void navigateTo(NavigationTarget target) {
        navigateTo(target, null);
    }

    /**
     * As navigateTo(target), with the data filter the page sets for the target (null: the target's
     * assembly filter).
     */
    public void navigateTo(NavigationTarget target, DataFilter filter) {
        this.navigationTarget = target;
        this.dataFilter = filter;
        if ((target != null) && !target.getStructureNode().isEmpty()) {
            getProject().getStructure().setCurrentStructureId(NavigationHelper.getStructureId(getProject(), target));
        }
    }

    /** The project filter the navigation's pages fill when they send the viewer somewhere (applyFilter). */
    public ProjectFilter getProjectFilter() {
        return projectFilter;
    }

    /** Where the navigation last sent the viewer; null before any jump. */
    public NavigationTarget getNavigationTarget() {
        return navigationTarget;
    }

    public NavigationTarget getCurrentInfoConfig() {
        return getNavigationTarget();
    }

    /** Whether the navigation has sent the viewer somewhere (a form that delegates asks its delegate). */
    public boolean hasSelection() {
        return getNavigationTarget() != null;
    }

    /** The display text of a record in this navigation; the base navigation has none (empty). */
    public EtkMultiSprache getDisplayText(DBDataObjectAttributes attributes) {
        return new EtkMultiSprache();
    }

    @Override
    public EtkMultiSprache getTranslatedText(DBDataObjectAttributes attributes) {
        return getDisplayText(attributes);
    }

    /**
     * The U_SERNO row of the serial number the navigation chose (the session attribute "U_SERNO"
     * that the serial-number page writes); null when none is chosen or the row is missing.
     */
    @Override
    public ExtNavSerialInfo getSerialInfo() {
        Session session = Session.getCurrent();
        Object serNo = (session != null) ? session.getAttribute("U_SERNO") : null;
        if ((serNo == null) || !getProject().getDB().tableExists("U_SERNO")) {
            return null;
        }
        DBDataObjectAttributes row = getProject().getDB().getRecord("U_SERNO", new String[]{ "U_SERNO" }, new String[]{ serNo.toString() });
        return (row != null) ? new ExtNavSerialInfo(row) : null;
    }

    /** Adds a filter to the viewer's filters of this navigation. */
    public void addFilter(ViewerFilter filter) {
        filters.add(filter);
    }

    public void addFilterIfValid(ViewerFilter filter) {
        if (filter.isValid()) {
            addFilter(filter);
        }
    }

    /** The filters the navigation has set on the viewer. */
    public List<ViewerFilter> getFilters() {
        return filters;
    }

    /** The search query the navigation hands to the viewer's searches; the base navigation has none. */
    public DBSearchQuery getSearchQuery() {
        return null;
    }

    /**
     * The data filter of the navigation: the one its page set with the last jump, else the assembly it
     * sent the viewer to (empty before any jump).
     */
    @Override
    public DataFilter getDataFilter() {
        if (dataFilter != null) {
            return dataFilter;
        }
        return ExtNavHelper.createAssemblyFilter(getProject(), getNavigationTarget());
    }

    @Override
    public void close() {
        closed = true;
        super.close();
    }

    public boolean isClosed() {
        return closed;
    }

    /** The navigation form is not shown as a modal window. */
    public boolean isModal() {
        return false;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Refreshes the navigation's content; the base navigation has nothing to refresh. */
    public void refresh() {
    }

    public void refreshView() {
        refresh();
    }

    /** Rebuilds the navigation's pages; the base navigation has none. */
    public void reload() {
    }

    public void reloadView() {
        reload();
    }
}
