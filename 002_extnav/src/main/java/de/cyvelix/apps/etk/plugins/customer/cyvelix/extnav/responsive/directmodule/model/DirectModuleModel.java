package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.directmodule.model;

import de.cyvelix.apps.etk.base.extnav.ExtNavigation;
import de.cyvelix.apps.etk.base.forms.common.NavigationForm;

/**
 * Shared between the navigation form and the start view. The catalog stays null until a direct
 * assembly jump stores the current navigation state.
 */
public class DirectModuleModel {
    private ExtNavigation.NavState catalog = null;

    /**
     * Must be set before a jump, because DirectModuleView calls onEnterCatalog on it without a
     * null check.
     */
    protected NavigationForm form;

    public NavigationForm getForm() {
        return form;
    }

    public void setForm(NavigationForm form) {
        this.form = form;
    }

    public ExtNavigation.NavState getCatalog() {
        return catalog;
    }

    public void setCatalog(ExtNavigation.NavState catalog) {
        this.catalog = catalog;
    }


}
