/*
 * Shows a catalog tree inside a card, under a caption row, and turns a picked entry into a
 * navigation target. The constructor builds a border-layout main panel with the header row in the
 * north slot and the card in the center; the card wraps the GUI of a CatalogPresenter. When the
 * presenter reports a selected entry, the bound listener stores an
 * ExternalNavigation.NavigationTarget in the shared CatalogContext and then calls the context's
 * catalog listener. setSubmitAction adds a back cell to the header in non-modal use. Padding
 * follows the app's display variant, which is read again on each window resize.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.view2;

import de.cyvelix.apps.etk.base.catalog.presenter.CatalogPresenter;
import de.cyvelix.apps.etk.base.catalog.presenter.CatalogPresenterListener;
import de.cyvelix.apps.etk.base.extnav.ExternalNavigation;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.forms.ParentForm;
import de.cyvelix.apps.etk.base.misc.icons.DefaultIcons;
import de.cyvelix.apps.etk.base.project.structure.EtkDataStructureEntry;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.context.CatalogContext;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.tiles.StructureChangeNotifier;
import de.cyvelix.framework.modules.gui.app.DWDisplayVariant;
import de.cyvelix.framework.modules.gui.app.ResponsiveAppConfig;
import de.cyvelix.framework.modules.gui.controls.AbstractVerticalAlignmentControl;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.event.Event;
import de.cyvelix.framework.modules.gui.event.EventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.misc.color.ColorConstants;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveIcon;
import de.cyvelix.framework.modules.gui.responsive.base.misc.DisplayVariantAware;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeStyle;
import de.cyvelix.framework.modules.gui.responsive.components.card.RCard;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.ActionCell;

import java.util.EnumSet;

public class CatalogPanel extends GuiPanel implements DisplayVariantAware {

    /**
     * Created in initCard; bindPresenter and the public selectStructure use it, so initCard must
     * run before either of them.
     */
    CatalogPresenter presenter;
    /**
     * Set only by setSubmitAction; when true, the header shows no back cell even though a submit
     * action exists.
     */
    boolean modal;
    private String caption = "";

    /**
     * Null until setSubmitAction is called; while it is null, updateContentPanel leaves column 0
     * of the header empty.
     */
    private Runnable submitAction;
    private GuiPanel contentPanel;
    private GuiPanel mainPanel;
    RCard card;

    /**
     * The steps run in a fixed order. initCard creates card and presenter before layoutPanels and
     * setDisplayVariant use the card. createContentPanel must precede layoutPanels, and
     * bindPresenter needs the presenter.
     */
    public CatalogPanel(final FormConnector form, final ParentForm parent, final CatalogContext catalogContext) {

        initLayout();
        createMainPanel();

        initCard(form, parent);
        createContentPanel();
        layoutPanels();
        bindPresenter(catalogContext);
        setDisplayVariant(ResponsiveAppConfig.getInstance().getDisplayVariant());

    }

    private void bindPresenter(CatalogContext catalogContext) {
        presenter.setListener(new CatalogPresenterListener() {
            @Override
            public void onEntrySelected(EtkDataStructureEntry entry) {
                ExternalNavigation.NavigationTarget selection = new ExternalNavigation.NavigationTarget();
                // The target is built from the entry's structure id, using getKnoten and getVer as
                // they stand, and is marked to enter the catalog.
                selection.setStructureNode(entry.getStructByVNodeId().getKnoten(), entry.getStructByVNodeId().getVer());
                selection.setEnterCatalog(true);
                // The selection is stored before the listener fires, so the listener can read it
                // from the context. The context's catalog listener is called directly, so it must
                // be set before an entry can be picked.
                catalogContext.setSelection(selection);
                catalogContext.getCatalogListener().onEnterCatalog();
            }

            @Override
            public boolean isEntrySelectable(EtkDataStructureEntry entry) {
                // An entry can be picked only when a StructureChangeNotifier built for the project
                // and the entry's structure id reports a matching node.
                return new StructureChangeNotifier(catalogContext.getProject(), entry.getStructByVNodeId(), null).hasMatchingNode();
            }
        });
    }

    private void initLayout() {
        setLayout(new LayoutGridBag());
        setBackgroundColor(ColorConstants.PANEL_BACKGROUND);
        // Reads the app's display variant again on every window resize, so the panel and card
        // padding follow the new size.
        addEventListener(new EventListener("onAppWindowResizeEvent") {
            public void fire(Event event) {
                CatalogPanel.this.setDisplayVariant(ResponsiveAppConfig.getInstance().getDisplayVariant());
            }
        });
    }

    private void createMainPanel() {
        mainPanel = new GuiPanel(new LayoutBorder());
        mainPanel.setBackgroundColor(ColorConstants.PANEL_BACKGROUND);
        mainPanel.setThemeStyles(ThemeStyle.CATALOG_BACKGROUND);
        addChildGridBag(mainPanel, 0, 0, 1, 1, 1.0, 1.0, "c", "b", 0, 0, 0, 0);
    }

    private void initCard(final FormConnector form, final ParentForm parent) {
        card = new RCard();

        presenter = new CatalogPresenter(form, parent);
        card.setContent(presenter.getGui(), false, false);
    }

    private void layoutPanels() {
        mainPanel.addChildBorderNorth(contentPanel);
        mainPanel.addChildBorderCenter(card);
    }

    public void setSubmitAction(Runnable submitAction, boolean modal) {
        this.modal = modal;
        // Wraps the caller's action so that the presenter model is updated before that action
        // runs.
        this.submitAction = () -> {
            refreshPresenter();
            submitAction.run();
        };
        // Rebuilds the header so the back cell appears now that a submit action exists.
        showContent();
    }

    private void showContent() {
        // Clearing and re-adding both panels puts the rebuilt header back into the north slot. The
        // theme is then applied again to the new children.
        mainPanel.removeAllChildren();
        updateContentPanel();
        layoutPanels();
        ThemeManager.getInstance().applyTheme(mainPanel);
    }

    /**
     * Setzt den Text der Kopfzeile.
     *
     * @param caption
     */
    public void setCaption(String caption) {
        this.caption = caption;
        // Only the header is rebuilt; the card and presenter are left as they are.
        updateContentPanel();
    }

    private void createContentPanel() {
        contentPanel = new GuiPanel(new LayoutGridBag(false));
        contentPanel.setBackgroundColor(ColorConstants.PANEL_BACKGROUND);
        contentPanel.setPadding(ResponsiveAppConfig.getInstance().getDefaultPadding(), 0, ResponsiveAppConfig.getInstance().getDefaultPadding(),
                                ResponsiveAppConfig.getInstance().getContentPadding());
        updateContentPanel();
    }

    private void updateContentPanel() {
        contentPanel.removeAllChildren();
        // The back cell goes into column 0 only in non-modal use with a submit action. The caption
        // stays in column 1 either way, so its position does not shift.
        if ((submitAction != null) && !modal) {
            // Aktionstabelle
            ActionCell backCell = new ActionCell(new ResponsiveIcon(DefaultIcons.BACK.getImage()), "", submitAction, null, true, null);
            contentPanel.addChildGridBag(backCell, 0, 0, 1, 1, 0, 0, "w", "b", 0, ResponsiveAppConfig.getInstance().getItemSpacing(),
                                         0, 0);
        }
        GuiLabel label = new GuiLabel(caption);
        label.setVerticalAlignment(AbstractVerticalAlignmentControl.VerticalAlignment.CENTER);
        label.addThemeStyles(ThemeStyle.CAPTION_LABEL);
        contentPanel.addChildGridBag(label, 1, 0, 1, 1, 0, 0, "w", "n", 0, ResponsiveAppConfig.getInstance().getDefaultPadding(),
                                     0, 0);
    }

    private void refreshPresenter() {
        presenter.updateModel();
    }

    public void selectStructure(StructureByVNodeId selectedStructure) {
        presenter.selectStructure(selectedStructure);
    }

    @Override
    public EnumSet<DWDisplayVariant> getSupportedDisplayVariants() {
        return EnumSet.of(DWDisplayVariant.LARGE, DWDisplayVariant.EXTRA_SMALL, DWDisplayVariant.SMALL, DWDisplayVariant.MEDIUM);
    }

    @Override
    public void setDisplayVariant(DWDisplayVariant variant) {
        // LARGE gets a fixed top padding of 40 on the panel, plus spacing above and below the
        // card. Every other variant uses the configured content padding on the panel and no card
        // padding. The variant is applied exactly as given, without mapping it to a best match.
        if (variant == DWDisplayVariant.LARGE) {
            setPaddingTop(40);
            card.setPaddingBottom(16);
            card.setPaddingTop(ResponsiveAppConfig.getInstance().getContentPadding());
        } else {
            setPaddingTop(ResponsiveAppConfig.getInstance().getContentPadding());
            card.setPaddingBottom(0);
            card.setPaddingTop(0);
        }

    }
}
