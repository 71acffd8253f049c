// Stand-in for the host's extended navigation form with its own window (the classic start form): the
// navigation form (ExtNavForm), opened with a connector and its owner.
package de.cyvelix.apps.etk.base.extnav.forms;

import de.cyvelix.apps.etk.base.extnav.ExtNavNode;
import de.cyvelix.apps.etk.base.extnav.forms.session.ExtNavSession;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.DataConnector;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.forms.ParentForm;
import de.cyvelix.apps.etk.base.project.structure.EtkStructureHelper;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.framework.modules.db.DBDataInfo;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.utils.EtkMultiSprache;

public abstract class AbstractExtNavForm extends ExtNavForm implements ExtNavSession, DataConnector {
    /** True while the form is open and no jump has been made yet. */
    protected boolean finished;
    private boolean structureView;

    public AbstractExtNavForm(FormConnector connector, ParentForm owner) {
        super(connector, (AbstractForm) owner);
    }

    public AbstractExtNavForm(AbstractForm parentForm, DataConnector dataConnector) {
        super(dataConnector, parentForm);
    }

    /** Puts the form's main panel into the content (null: the form stands in its own window). */
    public void setContent(AbstractGuiControl content) {
        if (content != null) {
            content.addChild(getMainPanel());
        }
    }

    /** Hands the viewer's structure to the pages; a form with pages overrides it. */
    public void applyStructure() {
    }

    public void refreshPages() {
    }

    /** Runs after the form was refreshed; a form with refresh work overrides it. */
    public void onRefreshed() {
    }

    public void setStructureView(boolean structureView) {
        this.structureView = structureView;
    }

    /** Whether the jump goes through the structure view. */
    public boolean getStructureView() {
        return structureView;
    }

    /** The database record the form shows; the base form shows none. */
    public DBDataInfo getCurrentDbInfo() {
        return new DBDataInfo();
    }

    /** The structure node of the current page; null without pages. */
    public ExtNavNode getCurrentStructure() {
        return null;
    }

    public ExtNavNode getSelectedNode() {
        return getCurrentStructure();
    }

    /** The path ("/" between node names) of the structure node the viewer shows; "" without one. */
    public String getStructurePath() {
        StructureByVNodeId current = getProject().getStructure().getCurrentStructureId();
        StringBuilder path = new StringBuilder();
        if (current != null) {
            for (StructureByVNodeId node : EtkStructureHelper.getNodeInfo(getProject(), current).path) {
                path.append('/').append(node.getKnoten());
            }
        }
        return path.toString();
    }

    /** Prepares the jump to the current page's selection; a form with work before a jump overrides it. */
    public void prepareJump() {
    }

    public boolean isFinished() {
        return finished;
    }

    /** The text of a record as the current page shows it; the form's pages give it. */
    public EtkMultiSprache getTranslation(DBDataObjectAttributes attributes) {
        return new EtkMultiSprache();
    }

    @Override
    public EtkMultiSprache getDisplayText(DBDataObjectAttributes attributes) {
        return getTranslation(attributes);
    }
}
