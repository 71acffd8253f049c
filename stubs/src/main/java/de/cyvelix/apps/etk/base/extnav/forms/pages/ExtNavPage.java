// Stand-in for the host's page of the classic start window: a form with its config path, tab, result form
// and the start window's callbacks; every page form name (ExtNavForm, search forms, ...) extends it.
package de.cyvelix.apps.etk.base.extnav.forms.pages;

import de.cyvelix.apps.etk.base.config.partlist.DisplayFieldList;
import de.cyvelix.apps.etk.base.extnav.ExtNavNode;
import de.cyvelix.apps.etk.base.extnav.ExtNavSearchCriteria;
import de.cyvelix.apps.etk.base.extnav.NavigationInfo;
import de.cyvelix.apps.etk.base.extnav.NavigationTarget;
import de.cyvelix.apps.etk.base.extnav.forms.ExtNavForm;
import de.cyvelix.apps.etk.base.extnav.forms.common.ExtNavStartParameters;
import de.cyvelix.apps.etk.base.extnav.forms.search.ExtNavMainForm;
import de.cyvelix.apps.etk.base.extnav.forms.session.ExtNavSession;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.DataConnector;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.forms.events.OnChangeEvent;
import de.cyvelix.apps.etk.base.forms.events.OnDblClickEvent;
import de.cyvelix.apps.etk.base.forms.events.OnExecuteEvent;
import de.cyvelix.apps.etk.base.forms.events.OnImageChangedEvent;
import de.cyvelix.apps.etk.base.forms.events.OnJumpToPageEvent;
import de.cyvelix.apps.etk.base.forms.events.OnSelectionChangedEvent;
import de.cyvelix.apps.etk.base.forms.events.OnStartSearchEvent;
import de.cyvelix.apps.etk.base.project.filter.EtkFilter;
import de.cyvelix.apps.etk.base.relatedinfo.main.connector.RelatedInfoFormConnector;
import de.cyvelix.apps.etk.base.relatedinfo.main.forms.AbstractRelatedInfoMainForm;
import de.cyvelix.apps.etk.base.relatedinfo.main.forms.RelatedInfoMainForm;
import de.cyvelix.apps.etk.base.search.model.SearchFieldValues;
import de.cyvelix.framework.modules.db.DBDataInfo;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBDatabase;
import de.cyvelix.framework.modules.db.DBSearchQuery;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiTabbedPaneEntry;
import de.cyvelix.framework.modules.gui.controls.viewer.state.ViewerState;
import de.cyvelix.framework.modules.gui.dialogs.ModalResult;
import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;
import de.cyvelix.framework.modules.gui.misc.parameters.StartParameters;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.framework.utils.EtkMultiSprache;

import java.util.ArrayList;
import java.util.List;

public class ExtNavPage extends AbstractForm {
    /** The factory of the forms a page opens. */
    public static class FormFactory {
        public AbstractRelatedInfoMainForm createRelatedInfoMainForm(RelatedInfoFormConnector connector, AbstractForm parentForm) {
            return new RelatedInfoMainForm(connector, parentForm);
        }
    }

    private static final FormFactory formFactory = new FormFactory();

    private String configPath = "";
    private ResultFormFactory resultFormFactory;
    private String[] resultColumns = new String[0];
    private GuiTabbedPaneEntry tabEntry;
    /** The form opened with this page as its parent that shows the page's hits (its result form). */
    private ExtNavPage resultForm;
    protected boolean active;
    /** The form the page belongs to (its parent form). */
    protected AbstractForm ownerForm = parentForm;
    private final ExtNavNode selectedNode = new ExtNavNode();
    private final GuiPanel contentPanel = new GuiPanel();
    private GuiButton defaultButton;
    private final List<RelatedInfoFormConnector> childConnectors = new ArrayList<>();
    protected OnChangeEvent onChangeEvent;
    protected OnSelectionChangedEvent onSelectionChangedEvent;
    protected OnStartSearchEvent onStartSearchEvent;
    protected OnDblClickEvent onDblClickEvent;
    protected OnExecuteEvent onExecuteEvent;
    protected OnImageChangedEvent onImageChangedEvent;
    protected OnJumpToPageEvent onJumpToPageEvent;

    public ExtNavPage(FormConnector connector, AbstractForm parentForm) {
        super(connector, parentForm);
        if (parentForm instanceof ExtNavPage page) {
            page.resultForm = this;
        }
    }

    public ExtNavPage(AbstractForm parentForm, DataConnector dataConnector) {
        super(dataConnector, parentForm);
    }

    /** Starts the page in the main form it is opened in; a page with start work overrides it. */
    public void start(ExtNavMainForm mainForm, String[] args) {
    }

    public void start(de.cyvelix.apps.etk.base.extnav.forms.common.ExtNavMainForm mainForm, String[] args) {
        start((ExtNavMainForm) mainForm, args);
    }

    public void start(ExtNavSession session, String[] args) {
        start((de.cyvelix.apps.etk.base.extnav.forms.common.ExtNavMainForm) session, args);
    }

    /** The criteria of the page's search; the base page has none set. */
    public ExtNavSearchCriteria buildSearchCriteria() {
        return new ExtNavSearchCriteria();
    }

    /** Whether the page's search can run now; a page with conditions overrides it. */
    public boolean isSearchEnabled() {
        return true;
    }

    /** Whether the page is a search form; the base page is not. */
    public boolean isSearchForm() {
        return false;
    }

    /** Where the page's selection leads, as navigation info; the base page has no record. */
    public NavigationInfo getNavigationInfo() {
        return new NavigationInfo();
    }

    /** Applies the page's selection (and goes to the next tab when asked); a page with a selection overrides it. */
    public void applySelection(boolean goToNextTab) {
    }

    /** Takes the result of the start window's dialog; a page that reacts overrides it. */
    public void onModalResult(ModalResult modalResult) {
    }

    /** The page's view: its content panel unless the page has its own. */
    public AbstractGuiControl getView() {
        return contentPanel;
    }

    /** Adds the page's control to the panel. */
    public void addToParentPanel(AbstractGuiControl panel) {
        panel.addChild(getControl());
    }

    public String getConfigPath() {
        return configPath;
    }

    public void setConfigPath(String configPath) {
        this.configPath = configPath;
    }

    public String getConfigKey() {
        return getConfigPath();
    }

    public void setConfigKey(String configKey) {
        setConfigPath(configKey);
    }

    /** The button that the Enter key presses on this page. */
    public void setDefaultButton(GuiButton defaultButton) {
        this.defaultButton = defaultButton;
    }

    public void assignDefaultButton(GuiButton defaultButton) {
        setDefaultButton(defaultButton);
    }

    /** The session the page runs in, with its start parameters. */
    public Session getRootConnector() {
        return Session.getCurrent();
    }

    /** The project's database. */
    public DBDatabase getDatabase() {
        return getProject().getDatabase();
    }

    public DBDatabase getDb() {
        return getDatabase();
    }

    /** The project's filter. */
    public EtkFilter getFilter() {
        return getProject().getFilter();
    }

    /** Prepares the display fields of the page's list for the language; a page with a list overrides it. */
    public void prepareDisplayFields(DisplayFieldList displayFields, String language) {
    }

    public FormFactory getFormFactory() {
        return formFactory;
    }

    /** Registers the connector of a form opened on this page. */
    public void registerChildConnector(RelatedInfoFormConnector connector) {
        childConnectors.add(connector);
    }

    /** Tells the start window that the page's content changed. */
    public void fireChange() {
        if (onChangeEvent != null) {
            onChangeEvent.onChange();
        }
    }

    public void fireDblClick() {
        if (onDblClickEvent != null) {
            onDblClickEvent.onDblClick();
        }
    }

    /** Goes on from the page: the start window opens the selection when it listens, else the page opens it itself. */
    public void doNext() {
        if (onExecuteEvent != null) {
            onExecuteEvent.onExecute();
        } else {
            openSelection(true);
        }
    }

    public void gotoSelection() {
        doNext();
    }

    /** Tells the start window that the page's selection changed. */
    public void notifySelectionChanged() {
        if (onSelectionChangedEvent != null) {
            onSelectionChangedEvent.onSelectionChanged();
        }
    }

    public void selectionChanged() {
        notifySelectionChanged();
    }

    public void fireSelection() {
        notifySelectionChanged();
    }

    /** Updates the page's buttons to its state; a page with buttons overrides it. */
    public void updateButtons() {
    }

    public void setResultForm(ResultFormFactory resultFormFactory, String[] resultColumns) {
        this.resultFormFactory = resultFormFactory;
        this.resultColumns = resultColumns;
    }

    public ResultFormFactory getResultFormFactory() {
        return resultFormFactory;
    }

    /** The page's tab: the page is put into the tab's content panel (its first child), or into the tab without one. */
    public void setTabEntry(GuiTabbedPaneEntry tabEntry) {
        this.tabEntry = tabEntry;
        if (tabEntry != null) {
            attachTo(tabEntry.getChildren().isEmpty() ? tabEntry : tabEntry.getChildren().get(0));
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The structure node the page has selected (set with setStructure). */
    public ExtNavNode getSelectedNode() {
        return selectedNode;
    }

    public void setStructure(String node, String vNode) {
        selectedNode.node = node;
        selectedNode.vNode = vNode;
    }

    /** The text of a record as this page shows it; a page with its own texts overrides it. */
    public EtkMultiSprache getTranslation(DBDataObjectAttributes attributes) {
        return getDisplayText(attributes);
    }

    /** Reloads the page's data; a page with data overrides it. */
    public void refreshPages() {
    }

    public void onClosed(ModalResult result) {
    }

    /** Every page shows its go-to button unless it overrides this. */
    public boolean isGoToButtonVisible() {
        return true;
    }

    /** Whether the go-to button is off for the page's state; a page with conditions overrides it. */
    public boolean isGoToDisabled() {
        return false;
    }

    /** Where the page's selection leads: its result form's; null while nothing is selected. */
    public NavigationTarget getNavigationTarget() {
        return (resultForm != null) ? resultForm.getNavigationTarget() : null;
    }

    /** Opens the page's selection: the page applies it, and the start window it is in is sent to its target. */
    public void openSelection(boolean closeWindow) {
        applySelection(false);
        NavigationTarget target = getNavigationTarget();
        if ((target != null) && (parentForm instanceof ExtNavForm)) {
            ((ExtNavForm) parentForm).navigateTo(target);
        }
    }

    public void afterJump() {
    }

    public void applySearchValues(SearchFieldValues... values) {
    }

    public void applyStartParameters(StartParameters parameters) {
    }

    /** The page's picture in the window header; a page without one has none. */
    public FrameworkImage getPicture() {
        return null;
    }

    public DBDataInfo getCurrentDbInfo() {
        return new DBDataInfo();
    }

    public void saveState(ViewerState state) {
    }

    public DBSearchQuery getSearchQuery() {
        return null;
    }

    public EtkMultiSprache getDisplayText(DBDataObjectAttributes attributes) {
        return new EtkMultiSprache();
    }

    public AbstractGuiControl getControl() {
        return getView();
    }

    /** Puts the page's control into the given container. */
    public void attachTo(AbstractGuiControl container) {
        if (container != null) {
            addToParentPanel(container);
        }
    }

    public void initialize(ExtNavStartParameters startParameters, String[] ids) {
    }

    public void setOnChangeEvent(OnChangeEvent onChangeEvent) {
        this.onChangeEvent = onChangeEvent;
    }

    public void setOnSelectionChangedEvent(OnSelectionChangedEvent onSelectionChangedEvent) {
        this.onSelectionChangedEvent = onSelectionChangedEvent;
    }

    public void setOnStartSearchEvent(OnStartSearchEvent onStartSearchEvent) {
        this.onStartSearchEvent = onStartSearchEvent;
    }

    public void setOnDblClickEvent(OnDblClickEvent onDblClickEvent) {
        this.onDblClickEvent = onDblClickEvent;
    }

    public void setOnExecuteEvent(OnExecuteEvent onExecuteEvent) {
        this.onExecuteEvent = onExecuteEvent;
    }

    public void setOnImageChangedEvent(OnImageChangedEvent onImageChangedEvent) {
        this.onImageChangedEvent = onImageChangedEvent;
    }

    public void setOnJumpToPageEvent(OnJumpToPageEvent onJumpToPageEvent) {
        this.onJumpToPageEvent = onJumpToPageEvent;
    }
}
