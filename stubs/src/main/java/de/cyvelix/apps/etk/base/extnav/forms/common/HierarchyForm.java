// Stand-in for the host's hierarchy page: a page (ExtNavPage) with its hierarchy levels, its selection sub
// form and its panels (header with image and hierarchy parts, centre).
package de.cyvelix.apps.etk.base.extnav.forms.common;

import de.cyvelix.apps.etk.base.extnav.forms.pages.ExtNavPage;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;

import java.util.ArrayList;
import java.util.List;

public class HierarchyForm extends ExtNavPage {
    /** One level of the hierarchy with its text. */
    public static class HierarchyEntry {
        private final String text;
        private String value = "";

        public HierarchyEntry(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    protected final List<HierarchyEntry> hierarchyEntries = new ArrayList<>();
    protected AbstractForm subForm;
    protected boolean subFormEnabled;
    private String hierarchyText = "";
    private final GuiPanel headerPanel = new GuiPanel();
    private final GuiPanel imagePanel = new GuiPanel();
    private final GuiPanel hierarchyPanel = new GuiPanel();
    private final GuiPanel centerPanel = new GuiPanel();

    public HierarchyForm(FormConnector connector, AbstractForm parentForm) {
        super(connector, parentForm);
    }

    /** The text typed for the hierarchy (a search across its levels). */
    public void setHierarchyText(String hierarchyText) {
        this.hierarchyText = hierarchyText;
    }

    public String getHierarchyText() {
        return hierarchyText;
    }

    /** The levels changed: the start window is told (it updates its state). */
    public void refreshHierarchy() {
        fireChange();
    }

    protected HierarchyEntry createHierarchyEntry(String text) {
        return new HierarchyEntry(text);
    }

    /** The search is possible once every level has a value. */
    @Override
    public boolean isSearchEnabled() {
        for (HierarchyEntry entry : hierarchyEntries) {
            if (entry.getValue().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public GuiPanel getHeaderPanel() {
        return headerPanel;
    }

    public GuiPanel getImagePanel() {
        return imagePanel;
    }

    public GuiPanel getHierarchyPanel() {
        return hierarchyPanel;
    }

    public GuiPanel getCenterPanel() {
        return centerPanel;
    }
}
