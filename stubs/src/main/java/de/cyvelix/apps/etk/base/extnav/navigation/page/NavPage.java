// Stand-in for the host's navigation page: the tile (ExtNavTile) under the name the pages extend; its
// filter is the assembly filter of the target it sent the viewer to; a search request becomes its criteria.
package de.cyvelix.apps.etk.base.extnav.navigation.page;

import de.cyvelix.apps.etk.base.db.EtkDbs;
import de.cyvelix.apps.etk.base.extnav.ExtNavHelper;
import de.cyvelix.apps.etk.base.extnav.NavigationTarget;
import de.cyvelix.apps.etk.base.extnav.component.tile.ExtNavTile;
import de.cyvelix.apps.etk.base.forms.BaseForm;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayField;
import de.cyvelix.apps.etk.base.search.model.SearchCriterion;
import de.cyvelix.apps.etk.base.search.model.SearchRequest;
import java.util.ArrayList;
import java.util.List;
import de.cyvelix.framework.modules.config.defaultconfig.DefaultConfigEntry;
import de.cyvelix.framework.modules.db.DBFilter;
import de.cyvelix.framework.modules.gui.session.Session;

public class NavPage extends ExtNavTile {
    /** The id this page sends its events with. */
    protected final String senderId = getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    /** Whether the page's submit action runs at once. */
    protected boolean executionContext;

    public NavPage(BaseForm form, DefaultConfigEntry initialConfig) {
        super(form);
    }

    public EtkDbs getDbLayer() {
        return getProject().getDbLayer();
    }

    /** The session the page runs in, with its start parameters. */
    public Session getApplicationContext() {
        return Session.getCurrent();
    }

    /** A selection made on the page: the viewer is sent to it. */
    public void handleSelection(NavigationTarget selection) {
        navigateTo(selection);
    }

    /**
     * The data filter of the page: the assembly the page sent the viewer to (empty before any
     * jump).
     */
    public DBFilter getDataFilter() {
        return ExtNavHelper.createAssemblyFilter(getProject(), getNavigationTarget());
    }

    /**
     * A search request for the page (another page's jump to it): one criterion for each of its field
     * names written TABLE.FIELD, with the value at the same position; the page runs them.
     */
    @Override
    public void search(SearchRequest request) {
        super.search(request);
        List<SearchCriterion> criteria = new ArrayList<>();
        for (int i = 0; i < request.getLanguages().size() && i < request.getSources().size(); i++) {
            String[] name = request.getLanguages().get(i).split("\\.");
            if (name.length == 2) {
                criteria.add(new SearchCriterion(new EtkDisplayField(name[0], name[1], true, false), request.getSources().get(i)));
            }
        }
        setSearchCriteria(criteria.toArray(new SearchCriterion[0]));
    }

    /** Runs a search on the page with the given criteria; a search page overrides it. */
    public void setSearchCriteria(SearchCriterion... searchCriteria) {
    }
}
