// Stand-in for the host's extended navigation component (the tile navigation): the navigation
// context (NavigationContext) opened in a parent form, with its open flag; the host shows the
// component (setParentControl) in the form's main panel when that is first asked for.
package de.cyvelix.apps.etk.base.extnav.component;

import de.cyvelix.apps.etk.base.extnav.ExtNavState;
import de.cyvelix.apps.etk.base.extnav.navigation.NavigationContext;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.BaseForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.forms.FormContext;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.framework.modules.db.DBFields;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiControl;

public abstract class ExtNavComponent extends NavigationContext {
    /** True while the component's panel is open. */
    protected boolean open;

    private boolean shown;

    public ExtNavComponent(BaseForm parentForm, FormContext context) {
        super(context, (AbstractForm) parentForm);
    }

    @Override
    public AbstractGuiControl getMainPanel() {
        AbstractGuiControl panel = super.getMainPanel();
        if (!shown) {
            shown = true;
            setParentControl(panel);
        }
        return panel;
    }

    /** The settings the component follows: its connector's (whether a reload is required). */
    public FormConnector getSettings() {
        return getConnector();
    }

    /** The structure node the viewer shows. */
    public StructureByVNodeId getCurrentNodeId() {
        return getProject().getStructure().getCurrentStructureId();
    }

    public abstract ExtNavState getState();

    public abstract boolean isAvailable();

    /** Hands the current structure node to the pages. */
    public abstract void updateNodes();

    public abstract void release();

    /** Shows the component in the control (null: takes it out). */
    public abstract void setParentControl(GuiControl parentControl);

    public abstract DBFields getDisplayFields();
}
