// Stand-in for the host's presenter of the structure catalog: its model is the structure of the
// form's project (one entry per STRUKT row, in table order), its GUI a panel with one button per entry
// (named by its node; enabled when the listener finds it selectable), whose click selects the node.
// Selecting a node hands its entry to the listener when the listener finds it selectable.
package de.cyvelix.apps.etk.base.catalog.presenter;

import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.forms.ParentForm;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.structure.EtkDataStructureEntry;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.event.Event;
import de.cyvelix.framework.modules.gui.event.EventListener;

import java.util.ArrayList;
import java.util.List;

public class CatalogPresenter {
    private final EtkProject project;
    private final GuiPanel gui = new GuiPanel();
    private final List<EtkDataStructureEntry> entries = new ArrayList<>();
    private CatalogPresenterListener listener;

    public CatalogPresenter(FormConnector form, ParentForm parent) {
        this.project = form.getProject();
        updateModel();
    }

    public void setListener(CatalogPresenterListener listener) {
        this.listener = listener;
        updateGui();
    }

    public GuiPanel getGui() {
        return gui;
    }

    /** Reads the structure again. */
    public void updateModel() {
        entries.clear();
        for (DBDataObjectAttributes row : project.getDbLayer().getRows("STRUKT")) {
            entries.add(new EtkDataStructureEntry(project, row));
        }
        updateGui();
    }

    private void updateGui() {
        gui.removeAllChildren();
        for (EtkDataStructureEntry entry : entries) {
            GuiButton button = new GuiButton(entry.getStructByVNodeId().getKnoten());
            button.setName(entry.getStructByVNodeId().getKnoten());
            button.setEnabled(listener == null || listener.isEntrySelectable(entry));
            button.addEventListener(new EventListener("actionPerformedEvent") {
                @Override
                public void fire(Event event) {
                    selectStructure(entry.getStructByVNodeId());
                }
            });
            gui.addChild(button);
        }
    }

    public List<EtkDataStructureEntry> getEntries() {
        return entries;
    }

    /** Selects the node's first entry: the listener gets it when it may be selected. */
    public void selectStructure(StructureByVNodeId structureId) {
        for (EtkDataStructureEntry entry : entries) {
            if (entry.getStructByVNodeId().equals(structureId)) {
                if (listener != null && listener.isEntrySelectable(entry)) {
                    listener.onEntrySelected(entry);
                }
                return;
            }
        }
    }
}
