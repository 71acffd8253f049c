/*
 * Wraps another navigation form and forwards the control, navigation target, search query, display
 * text, view refresh and reload, added controls and filters, info config and closing to it. This
 * lets the wrapped form sit wherever an AbstractExtNavForm is expected. The constructor marks the
 * wrapped form as embedded before anything else uses it. Only isActive checks whether a delegate
 * is present, and without one it answers from the base form.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav;

import de.cyvelix.apps.etk.base.extnav.NavigationTarget;
import de.cyvelix.apps.etk.base.extnav.forms.AbstractExtNavForm;
import de.cyvelix.apps.etk.base.extnav.forms.ExtNavForm;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.DataConnector;
import de.cyvelix.framework.modules.config.defaultconfig.ConfigBase;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBSearchQuery;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.viewer.interfaces.ViewerConnector;
import de.cyvelix.framework.modules.gui.controls.viewer.interfaces.ViewerFilter;
import de.cyvelix.framework.utils.EtkMultiSprache;

public class DelegatingExtNav extends AbstractExtNavForm implements ViewerConnector {

    /**
     * Target of every forwarded call; it is protected, so subclasses can reach or replace it.
     */
    protected ExtNavForm delegate;
    ConfigBase config;

    public DelegatingExtNav(ExtNavForm delegate, AbstractForm parentForm, DataConnector dataConnector, ConfigBase configuration) {
        super(parentForm, dataConnector);
        this.config = configuration;
        this.delegate = delegate;
        // Flags the wrapped form as embedded, since its control is what this form hands out
        // through getControl.
        this.delegate.setEmbedded(true);

    }

    public AbstractGuiControl getControl() {
        return delegate.getControl();
    }

    @Override
    public NavigationTarget getNavigationTarget() {
        return delegate.getNavigationTarget();
    }

    @Override
    public DBSearchQuery getSearchQuery() {
        return delegate.getSearchQuery();
    }

    @Override
    public EtkMultiSprache getDisplayText(DBDataObjectAttributes arrVarDef) {
        return delegate.getDisplayText(arrVarDef);
    }

    public void refreshView() {
        delegate.refreshView();
    }

    public void reloadView() {
        delegate.reloadView();
    }

    public void addControl(AbstractGuiControl control) {
        delegate.addControl(control);
    }

    public void addFilter(ViewerFilter filter) {
        delegate.addFilter(filter);
    }

    public void addFilterIfValid(ViewerFilter filter) {
        // Only filters that report themselves valid reach the delegate, which is then called
        // through its own addFilterIfValid.
        if (filter.isValid()) {
            delegate.addFilterIfValid(filter);
        }
    }

    protected NavigationTarget getInfoConfig() {
        return delegate.getCurrentInfoConfig();
    }

    public void close() {
        delegate.close();
    }

    @Override
    public boolean isActive() {
        // With no delegate set, activity is taken from the base form's own state.
        if (delegate != null) {
            return delegate.isActive();
        } else {
            return super.isActive();
        }
    }
}
