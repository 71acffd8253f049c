/*
 * Links history items to a CatalogView's navigation. createItem records the view's current nav
 * items and the project's current structure id in a SelectionItem. selectItem later makes that
 * item current and navigates the view back to it. confirmSelection then decides whether the
 * current item points to a different structure than the project's present one. If it does, the
 * item's node and version go into the shared search state and that state is switched on.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.filter;

import de.cyvelix.apps.etk.base.extnav.ExtNavSearch;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.selection.SelectionItem;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.view.CatalogView;
import de.cyvelix.framework.modules.gui.controls.viewer.history.HistoryItem;

public class SelectionController {

    private Project project;
    private CatalogView selectionSource;
    /**
     * Created in the constructor and returned by getSearchState. Only confirmSelection changes it
     * after construction.
     */
    private ExtNavSearch.SearchState searchState;

    /**
     * Set by selectItem and read by confirmSelection; it stays null until a valid item has been
     * selected.
     */
    private SelectionItem currentItem = null;


    public SelectionController(Project project, CatalogView selectionSource) {
        this.project = project;
        this.selectionSource = selectionSource;
        this.searchState = new ExtNavSearch.SearchState();
        // The search starts inactive; only confirmSelection turns it on.
        searchState.setActive(false);
    }

    public ExtNavSearch.SearchState getSearchState() {
        return searchState;
    }

    public void selectItem(HistoryItem selectedItem) {
        if (selectedItem.isValid()) {
            // A valid item is assumed to be a SelectionItem; any other type throws
            // ClassCastException here.
            currentItem = (SelectionItem)selectedItem;
            selectionSource.navigateTo(currentItem.getActionItems());
        }
    }

    public void createItem(HistoryItem item) {
        // Nothing is added when the view has no nav items.
        if (selectionSource.getNavItems() != null) {
            SelectionItem newItem = new SelectionItem();
            newItem.setActionItems(selectionSource.getNavItems());
            StructureByVNodeId structureId = project.getStructure().getCurrentStructureId();
            newItem.setStructureId(structureId);
            // The item is added even without a current structure, but it is then marked invalid,
            // so selectItem will ignore it.
            newItem.setValid(structureId != null);
            item.addSubItem(newItem);
        }
    }

    /**
     * Returns true only if the item is valid, a current item exists, the call does not come from
     * the toolbar and the current structure differs from the stored one; every other case returns
     * false and leaves the search state unchanged.
     */
    public boolean confirmSelection(HistoryItem item, boolean fromToolbar) {
        if (item.isValid()) {
            if (currentItem != null) {
                if (fromToolbar) {
                    return false;
                }
                if (!currentItem.isSameStructure(project.getStructure().getCurrentStructureId())) {
                    // Points the search at the node and version stored in the selected item, so
                    // the structure that was in use when the item was created is searched again.
                    searchState.setNode(currentItem.getStructureId().getKnoten(), currentItem.getStructureId().getVer());
                    searchState.setActive(true);
                    return true;
                }
            }
        }
        return false;
    }

}
