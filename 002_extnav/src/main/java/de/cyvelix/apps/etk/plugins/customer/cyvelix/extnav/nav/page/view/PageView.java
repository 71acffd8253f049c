/*
 * A page view that hosts a responsive CatalogPanel and uses it to show structure nodes. The
 * constructor builds a CatalogContext whose listener passes each catalog selection to
 * handleSelection. It then puts the panel into the content area. showStructureNode turns a node id
 * and version into a StructureByVNodeId and selects it in the panel. Title and submit actions are
 * passed on to the panel as well.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.view;

import de.cyvelix.apps.etk.base.extnav.forms.ExtNavContext;
import de.cyvelix.apps.etk.base.extnav.forms.views.ExtNavView;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.view2.CatalogPanel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.context.CatalogContext;
import de.cyvelix.framework.modules.config.defaultconfig.DefaultConfigEntry;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.misc.colors.Colors;
import de.cyvelix.framework.modules.gui.misc.theme.Theme;

class PageView extends ExtNavView {
    protected String vnodeId;
    protected String vnodeVersion;
    private CatalogPanel responsivePanel;


    PageView(ExtNavContext etkContext, DefaultConfigEntry configBase) {
        super(etkContext, configBase);
        CatalogContext context = new CatalogContext(etkContext.getProject());
        // The lambda reads the selection from the context when the listener fires, not when it is
        // registered.
        context.setCatalogListener(() -> {
            handleSelection(context.getSelection());
        });
        responsivePanel = new CatalogPanel(getConnector(), etkContext, context);
        contentPanel.setBackgroundColor(Colors.DEFAULT_BACKGROUND);
        contentPanel.addComponent(responsivePanel);
    }

    public void showStructureNode(String vnodeId, String vnodeVersion) {
        this.vnodeId = vnodeId;
        this.vnodeVersion = vnodeVersion;
        // The window stays busy while the structure loads; the finally block resets it even if
        // selectStructure throws.
        GuiWindow.setBusy(true);
        try {
            StructureByVNodeId structureId = new StructureByVNodeId(this.vnodeId, this.vnodeVersion);
            responsivePanel.selectStructure(structureId);
        } finally {
            GuiWindow.setBusy(false);
        }
    }

    @Override
    public Theme getTheme() {
        return ExtNavPlugin.structSearchDesign.getDesign();
    }

    @Override
    public void executeOnUi(final Runnable r) {
        // Does not run r immediately; it hands r to the panel as its submit action together with
        // the inherited execution context.
        responsivePanel.setSubmitAction(r, executionContext);
    }

    @Override
    public void setTitle(String title) {
        // Sets the view's title and shows the same text as the panel's caption.
        super.setTitle(title);
        responsivePanel.setCaption(title);
    }
}
