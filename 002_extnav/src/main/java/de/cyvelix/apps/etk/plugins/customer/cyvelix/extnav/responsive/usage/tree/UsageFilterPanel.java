/*
 * Shows the part-search input with an extra combo box of the owner's part filters and passes the
 * chosen filter to the owning search. The combo box keeps a selected index across rebuilds, and
 * each change of selection, by the user or by reset, is forwarded through applySelectedFilter.
 * When filtering is turned off in the owner, the panel adds no combo box and never forwards a
 * filter.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.usage.tree;

import de.cyvelix.apps.etk.base.extnav.search.core.SearchPartFilter;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch.PartNoView;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.search.ExtNavSearch;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.misc.translation.Translator;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeStyle;
import de.cyvelix.framework.modules.gui.responsive.components.combobox.ResponsiveComboBox;
import de.cyvelix.framework.utils.EtkMultiSprache;
import de.cyvelix.util.StrUtils;

import java.util.Map;

public class UsageFilterPanel extends PartNoView {

    private ExtNavSearch owner;
    private int selectedIndex = 0;
    private ResponsiveComboBox filterBox;

    public UsageFilterPanel(ExtNavSearch search, ActionItem action) {
        super(search, action);
        owner = search;
        // The filter row is built only when the owning search has filtering enabled; reset then
        // selects the first filter and forwards it.
        if (owner.isFilterActive()) {
            createFilterPanel();
            reset();
        }
    }

    @Override
    protected void buildLayout() {
        super.buildLayout();
        // The null check skips the filter row while owner is not yet set.
        if (owner != null && owner.isFilterActive()) {
            createFilterPanel();
        }
    }

    @Override
    public void reset() {
        // Going back to index 0 forwards the first filter to the owner before the base view
        // resets.
        selectedIndex = 0;
        applySelectedFilter();
        super.reset();
    }

    @Override
    protected int minLength() {
        // The start button needs the part search's minimum search length.
        return owner.getMinSearchLength();
    }

    private void createFilterPanel() {
        String language = owner.getProject().getViewerLanguage();
        GuiLabel label = new GuiLabel("");
        String labelText = owner.getDisplayText().getText(language);
        if (labelText.isEmpty()) {
            labelText = Translator.translate("!!Filter");
        }
        label.setText(labelText);
        label.setStyles(new ThemeStyle[]{ ThemeStyle.LABEL, ThemeStyle.LABEL_BOLD });
        // The combo box and its listener are created once; later calls reuse them and only refill
        // the items.
        if (filterBox == null) {
            filterBox = new ResponsiveComboBox();
            filterBox.addEventListener(new GuiEventListener("onChangeEvent") {
                public void fire(GuiEvent event) {
                    selectedIndex = filterBox.getSelectedIndex();
                    applySelectedFilter();
                }
            });
        }
        filterBox.removeAllItems();
        for (Map.Entry<EtkMultiSprache, SearchPartFilter> entry : owner.getFilters().entrySet()) {
            String name = entry.getKey().getText(language);
            // An entry with no text in the viewer language falls back to the filter's own name.
            if (StrUtils.isEmpty(name)) {
                name = entry.getValue().getName();
            }
            SearchPartFilter filter = entry.getValue();
            filterBox.addItem(filter, name);
        }
        // Restores the kept selection only if it still exists: with a kept index of 2 and two
        // items, the box keeps its default selection.
        if (selectedIndex < filterBox.getItemCount()) {
            filterBox.setSelectedIndex(selectedIndex);
        }
        putLabel(label, filterBox);
    }

    private void applySelectedFilter() {
        // Does nothing until the combo box exists or while filtering is off in the owner.
        if (filterBox != null) {
            if (owner.isFilterActive()) {
                owner.setSelectedFilter((SearchPartFilter)filterBox.getSelectedUserObject());
            }
        }
    }
}
