/*
 * A serial-number search page in which a SerialNoNavigation, configured under a fixed base path,
 * feeds an ExtNavSearchPanel. Choosing a catalog navigates to the navigation's current assembly.
 * On each activation the page reads the start parameters and, if a usable search_value_ parameter
 * exists, starts a search in the panel. Viewer state is saved as a nested SearchState that records
 * whether the search is active. applyFilter stores the current serial number in the session, shows
 * the current record, fills the filter from settings under the navigation's config path, and then
 * activates, refreshes and announces the filter.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.view;

import de.cyvelix.apps.etk.base.extnav.ExtNavHelper;
import de.cyvelix.apps.etk.base.extnav.NavigationItemView;
import de.cyvelix.apps.etk.base.extnav.navigation.NavigationContext;
import de.cyvelix.apps.etk.base.extnav.navigation.page.NavPage;
import de.cyvelix.apps.etk.base.project.events.FilterChangedEvent;
import de.cyvelix.apps.etk.base.project.filter.ProjectFilter;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.settings.FilterSettings;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.serialnosearch.navigation.SerialNoNavigation;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.search.view.ExtNavSearchPanel;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.modules.config.defaultconfig.DefaultConfig;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBFilter;
import de.cyvelix.framework.modules.gui.controls.viewer.state.ViewerState;
import de.cyvelix.framework.modules.gui.misc.design.Design;
import de.cyvelix.framework.modules.gui.misc.style.Styles;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemRegistry;
import de.cyvelix.framework.modules.gui.session.SessionManager;
import de.cyvelix.framework.utils.EtkMultiSprache;

import java.util.Map;

class SerNoView extends NavPage {

    private SerialNoNavigation navigation;
    private ExtNavSearchPanel searchPanel;

    SerNoView(NavigationContext projectWindow, DefaultConfig initialConfig) {
        super(projectWindow, initialConfig);
        navigation = new SerialNoNavigation(getProject(), "Plugin/SerialStart/General");
        searchPanel = new ExtNavSearchPanel(getProject(), navigation);
        // Only the navigation actions follow the panel's navigated state; the search action flags
        // are not touched here.
        searchPanel.setNavigationListener(navigated -> {
            navigationActionsEnabled = !navigated;
            ActionItemRegistry.updateAll();
        });
        navigation.setCatalogListener(() -> navigateTo(navigation.getCurrentAssembly()));
        contentPanel.addChild(searchPanel);
        contentPanel.applyStyle(Styles.CONTENT);
    }

    private void applyParameters() {
        boolean parameterEntryFound = false;
        int index = 0;
        String value = "";
        Map<String, String> parameters = getApplicationContext().getStartParameters().getParameterMap();
        // If several search_value_ keys exist, each one overwrites index and value, so only the
        // last one met in the map's iteration order is used.
        for (String key : parameters.keySet()) {
            if (key.startsWith("search_value_")) {
                // The number after the last underscore is one-based, so search_value_3 gives index
                // 2; a suffix that is not an integer makes parseInt throw NumberFormatException.
                index = Integer.parseInt(key.substring(key.lastIndexOf("_") + 1)) - 1;
                value = parameters.get(key);
                parameterEntryFound = true;
            }
        }
        boolean autoJump = false;
        if (parameters.containsKey("autoJump")) {
            // parseBoolean yields true only for the text true, ignoring case, so any other value
            // or a missing key leaves autoJump false.
            autoJump = Boolean.parseBoolean(parameters.get("autoJump"));
        }
        // The index must fall within the navigation's formats: with 3 formats, search_value_1 to
        // search_value_3 (index 0 to 2) start a search, while search_value_0 gives -1 and is
        // ignored.
        if (parameterEntryFound && (index >= 0) && (index < navigation.getFormatCount())) {
            // Suche anstossen
            searchPanel.startSearch(autoJump, index, value);
        }
    }

    @Override
    public void onActivate() {
        applyParameters();
    }

    @Override
    public Design getTheme() {
        return ExtNavPlugin.serialSearchDesign.getDesign();
    }

    @Override
    public void executeOnUi(Runnable action) {
        searchPanel.setCancelAction(action, backEnabled);
    }

    /**
     * Records only whether the search was active; isSameState counts two SearchStates as equal
     * when their active flags match and treats any other type as different.
     */
    class SearchState extends ViewerState {

        boolean active = false;

        @Override
        public boolean isSameState(ViewerState item) {
            if (item instanceof SearchState) {
                return active == ((SearchState)item).active;
            }
            return false;
        }
    }

    @Override
    public void saveState(ViewerState item) {
        SearchState state = new SearchState();
        state.active = searchPanel.isSearchActive();
        state.setValid(true);
        // The state is added as a child of the given item, while restoreState acts only when the
        // item it receives is itself a SearchState.
        item.addChild(state);
    }

    @Override
    public void restoreState(ViewerState item) {
        if (item instanceof SearchState) {
            // Items that are invalid or of another type are ignored, and the panel's search flag
            // stays as it was.
            if (item.isValid()) {
                SearchState searchState = (SearchState)item;
                searchPanel.setSearchActive(searchState.active);
            }
        }
    }

    @Override
    public void close() {
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        searchPanel.setInfoText(title);
    }

    protected void applyFilter(ProjectFilter filter) {
        DBDataObjectAttributes attributes = navigation.getCurrentAttributes();
        if (attributes != null) {
            String value = attributes.getFieldValue("U_SERNO");
            // Whenever current attributes exist, the serial number is written to the session
            // attribute U_SERNO, whether or not an item view is present.
            SessionManager.getCurrentSession().setAttribute("U_SERNO", value);
            NavigationItemView itemview = ViewerApplication.getInstance().getActiveConnector().getMainWindow().getNavigationPanel().getItemView();
            if (itemview != null) {
                itemview.showRecord(attributes.getAsRecord(false));
            }

            FilterSettings settings = new FilterSettings();
            settings.load(getProject(), navigation.getConfigPath() + "/Filter");
            settings.fillFilter(filter, attributes);
        }
        filter.activate(getProject());
        getProject().getFilterHandler().refresh(getProject());
        getProject().fireEvent(new FilterChangedEvent(senderId));
    }

    @Override
    public DBFilter getDataFilter() {
        DBFilter result = super.getDataFilter();
        if (navigation.isProductHierarchyDirect()) {
            // This expects current attributes to be present whenever isProductHierarchyDirect is
            // true; the U_MODNO and U_MODVER fields form the assembly ID.
            AssemblyId id = new AssemblyId(navigation.getCurrentAttributes().getFieldValue("U_MODNO"),
                    navigation.getCurrentAttributes().getFieldValue("U_MODVER"));
            result.addAll(ExtNavHelper.createAssemblyFilter(getProject(), id.getKVari(), id.getKVer(), true));
        }
        return result;
    }

    @Override
    public EtkMultiSprache getTranslatedText(DBDataObjectAttributes attributes) {
        if (!navigation.isProductHierarchyDirect()) {
            return super.getTranslatedText(attributes);
        }
        return ExtNavHelper.getTranslatedText(getProject(), attributes);
    }

    @Override
    public void onWindowResize() {
        searchPanel.updateDisplayVariant();
    }
}
