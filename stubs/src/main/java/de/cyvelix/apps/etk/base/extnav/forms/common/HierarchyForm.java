// Stand-in for the host's hierarchy page: a page (ExtNavPage) with its hierarchy levels (a choice box each,
// over the products of U_PRODUCTS), its selection sub form and its panels (header with image and hierarchy
// parts, centre); its target is the assembly of the product chosen on the last level, its picture the
// deepest chosen product's that names one (a choice tells the start window).
package de.cyvelix.apps.etk.base.extnav.forms.common;

import de.cyvelix.apps.etk.base.extnav.NavigationHelper;
import de.cyvelix.apps.etk.base.extnav.NavigationTarget;
import de.cyvelix.apps.etk.base.extnav.forms.pages.ExtNavPage;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.controls.GuiComboBox;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.event.Event;
import de.cyvelix.framework.modules.gui.event.EventListener;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;
import de.cyvelix.apps.etk.viewer.ViewerPaths;
import de.cyvelix.util.file.DWFile;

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
    private final List<GuiComboBox<String>> levels = new ArrayList<>();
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

    /**
     * The levels changed: the level after the last chosen one offers the products below it (table U_PRODUCTS,
     * P_PARID = the chosen P_KEYID, texts from U_PRODTEXT by P_KEY), the later ones nothing; the start window is told.
     */
    public void refreshHierarchy() {
        String parent = "0";
        boolean filled = false;
        for (int i = 0; i < hierarchyEntries.size(); i++) {
            GuiComboBox<String> level = levels.get(i);
            if (filled) {
                level.removeAllItems();
                hierarchyEntries.get(i).setValue("");
            } else if (hierarchyEntries.get(i).getValue().isEmpty()) {
                level.removeAllItems();
                for (DBDataObjectAttributes product : getProject().getDbLayer().findRows("U_PRODUCTS", new String[]{ "P_PARID" }, new String[]{ parent })) {
                    level.addItem(productText(product));
                }
                filled = true;
            } else {
                parent = hierarchyEntries.get(i).getValue();
            }
        }
        fireChange();
    }

    /** A product's text: its U_PRODTEXT row (by P_KEY) names a text id (P_TEXT) in the viewer language; else its P_KEY. */
    private String productText(DBDataObjectAttributes product) {
        List<DBDataObjectAttributes> texts = getProject().getDbLayer().findRows("U_PRODTEXT", new String[]{ "P_KEY" },
                                                                                new String[]{ product.getFieldValue("P_KEY") });
        String text = texts.isEmpty() ? "" : getProject().getDbLayer().getTranslation("U_PRODTEXT", "P_TEXT", getProject().getViewerLanguage(),
                                                                                      texts.get(0).getFieldValue("P_TEXT"));
        return text.isEmpty() ? product.getFieldValue("P_KEY") : text;
    }

    /** A level: its choice box in the hierarchy panel; the user's choice goes to the selection form. */
    protected HierarchyEntry createHierarchyEntry(String text) {
        HierarchyEntry entry = new HierarchyEntry(text);
        GuiComboBox<String> level = new GuiComboBox<>();
        level.setName("hierarchy_" + levels.size());
        level.setTitle(text);
        level.addEventListener(new EventListener("onChangeEvent") {
            @Override
            public void fire(Event event) {
                String chosen = (level.getSelectedItem() != null) ? level.getSelectedItem() : "";
                String parent = (levels.indexOf(level) == 0) ? "0" : hierarchyEntries.get(levels.indexOf(level) - 1).getValue();
                entry.setValue("");
                for (DBDataObjectAttributes product : getProject().getDbLayer().findRows("U_PRODUCTS", new String[]{ "P_PARID" }, new String[]{ parent })) {
                    if (productText(product).equals(chosen)) {
                        entry.setValue(product.getFieldValue("P_KEYID"));
                    }
                }
                for (int i = levels.indexOf(level) + 1; i < hierarchyEntries.size(); i++) {
                    hierarchyEntries.get(i).setValue("");
                }
                level.setText(chosen);
                if (subForm instanceof HierarchySelectForm selectForm) {
                    selectForm.onHierarchySelected(new GuiEvent("onChangeEvent", level));
                }
                if (onImageChangedEvent != null) {
                    onImageChangedEvent.onImageChanged(getPicture());
                }
            }
        });
        levels.add(level);
        hierarchyPanel.addChild(level);
        if (levels.size() == 1) {
            for (DBDataObjectAttributes product : getProject().getDbLayer().findRows("U_PRODUCTS", new String[]{ "P_PARID" }, new String[]{ "0" })) {
                level.addItem(productText(product));
            }
        }
        return entry;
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

    /**
     * The chosen product's search: the assembly (P_MODNO, P_MODVER) of the product chosen on the last level,
     * with the structure node that shows it; null until every level is chosen, and for a product without an assembly.
     */
    @Override
    public NavigationTarget getNavigationTarget() {
        if (hierarchyEntries.isEmpty() || !isSearchEnabled()) {
            return null;
        }
        List<DBDataObjectAttributes> rows = getProject().getDbLayer().findRows("U_PRODUCTS", new String[]{ "P_KEYID" },
                                                                              new String[]{ hierarchyEntries.get(hierarchyEntries.size() - 1).getValue() });
        if (rows.isEmpty() || rows.get(0).getFieldValue("P_MODNO").isEmpty()) {
            return null;
        }
        return NavigationHelper.fillTarget(getProject(), NavigationHelper.getAssemblyId(rows.get(0), new String[]{ "P_MODNO", "P_MODVER" }), new NavigationTarget());
    }

    /**
     * The picture of the deepest chosen product that names one: the first name in P_PICTO of its U_PRODTEXT row (by
     * P_KEY), a file in the project folder; null when none is chosen, named or found.
     */
    @Override
    public FrameworkImage getPicture() {
        FrameworkImage picture = null;
        for (HierarchyEntry entry : hierarchyEntries) {
            for (DBDataObjectAttributes product : getProject().getDbLayer().findRows("U_PRODUCTS", new String[]{ "P_KEYID" }, new String[]{ entry.getValue() })) {
                for (DBDataObjectAttributes text : getProject().getDbLayer().findRows("U_PRODTEXT", new String[]{ "P_KEY" }, new String[]{ product.getFieldValue("P_KEY") })) {
                    String name = text.getFieldValue("P_PICTO").split(",")[0];
                    if (!name.isEmpty()) {
                        picture = FrameworkImage.fromFile(DWFile.child(ViewerPaths.getBaseDir(), name).getAbsolutePath());
                    }
                }
            }
        }
        return picture;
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
