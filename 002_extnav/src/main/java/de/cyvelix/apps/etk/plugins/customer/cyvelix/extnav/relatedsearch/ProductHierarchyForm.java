/*
 * Builds a product-hierarchy selection form from configuration. The constructor creates a
 * hierarchy select sub-form whose selection and change handlers refresh the hierarchy on this
 * form. One hierarchy entry is then added per configured text, and the image, hierarchy and header
 * panels are shown or hidden. Where subFormEnabled is set, the sub-form's enabled state also feeds
 * into whether the center panel is enabled.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.extnav.forms.common.HierarchyForm;
import de.cyvelix.apps.etk.base.extnav.forms.common.HierarchySelectForm;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;

/**
 * Formular für die Auswahl über die Produkthierarchie
 */
public class ProductHierarchyForm extends HierarchyForm {

    public ProductHierarchyForm(AbstractForm parentForm) {
        super(parentForm.getConnector(), parentForm);
        createHierarchyControls();
    }

    protected void createHierarchyControls() {
        // A non-empty selection clears the hierarchy text and refreshes the hierarchy. When the
        // sub-form is enabled, it also recomputes the center panel's enabled state. Change events
        // refresh the hierarchy only when the sub-form is enabled.
        subForm = new HierarchySelectForm(parentForm.getConnector(), parentForm) {

            @Override
            protected void onHierarchySelected(GuiEvent event) {
                super.onHierarchySelected(event);
                if (!getSelectedValue().isEmpty()) {
                    ProductHierarchyForm.this.setHierarchyText("");
                    ProductHierarchyForm.this.refreshHierarchy();
                    if (subFormEnabled) {
                        ProductHierarchyForm.this.updateHierarchyEnabled();
                    }
                }
            }

            @Override
            protected void onHierarchyChanged(GuiEvent event) {
                super.onHierarchyChanged(event);
                if (subFormEnabled) {
                    ProductHierarchyForm.this.refreshHierarchy();
                }
            }
        };

        // The count defaults to 2. Each entry's text is read from keys Text0 to Text{count-1},
        // with "" when a key is missing, so a count of 0 adds no entries.
        int hierarchyCount = getProject().getConfig().getInteger("Plugin/SerialStart/General/ProductHierarchy/HierarchyCount", 2);
        for (int i = 0; i < hierarchyCount; i++) {
            String hierarchyText = getProject().getConfig().getString("Plugin/SerialStart/General/ProductHierarchy/HierarchyTexts/Text" + i, "", "");
            HierarchyForm.HierarchyEntry hierarchyEntry = createHierarchyEntry(hierarchyText);
            hierarchyEntries.add(hierarchyEntry);
        }
        // The image panel is hidden when ImageBesideLogo is true. If both it and the hierarchy
        // panel end up hidden, the whole header is hidden too.
        getImagePanel().setVisible(!getProject().getConfig().getBoolean("Plugin/SerialStart/General/ProductHierarchy/ImageBesideLogo", false));
        getHierarchyPanel().setVisible(getProject().getConfig().getBoolean("Plugin/SerialStart/General/ProductHierarchy/Enabled", true));

        if (!getImagePanel().isVisible() && !getHierarchyPanel().isVisible()) {
            getHeaderPanel().setVisible(false);
        }

        if (subFormEnabled) {
            // With the sub-form enabled, the center panel's constraints are changed to fill
            // vertically with weight 1.0 and adjusted insets.
            ConstraintsGridBag panelCenterLC = (ConstraintsGridBag)getCenterPanel().getConstraints();
            panelCenterLC.setFill("v");
            panelCenterLC.setWeighty(1.0);
            panelCenterLC.setInsets(15, 0, 10, 10);
            getCenterPanel().setConstraints(panelCenterLC);
        }
    }

    protected void updateHierarchyEnabled() {
        // The center panel is enabled if search is enabled or, with the sub-form active, if the
        // sub-form's content panel is enabled.
        boolean enabled = isSearchEnabled();
        if (subFormEnabled) {
            enabled |= ((HierarchySelectForm)subForm).getContentPanel().isEnabled();
        }
        getCenterPanel().setEnabled(enabled);
    }

}
