package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.favorites;

import de.cyvelix.apps.etk.base.favorite.handler.FavoriteHandler;
import de.cyvelix.apps.etk.base.forms.FormContext;
import de.cyvelix.apps.etk.base.misc.icons.IconLibrary;
import de.cyvelix.apps.etk.base.viewermain.forms.responsive.favorite.viewer.FavoriteViewer;
import de.cyvelix.framework.modules.gui.app.AppDisplaySettings;
import de.cyvelix.framework.modules.gui.app.DWDisplayVariant;
import de.cyvelix.framework.modules.gui.controls.AbstractVerticalAlignmentControl;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.misc.color.ThemeColor;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveIcon;
import de.cyvelix.framework.modules.gui.responsive.base.misc.DisplayVariantAware;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeStyle;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.ImageActionCell;
import de.cyvelix.util.misc.data.DataSource;

import java.util.EnumSet;

/**
 * GUI-Element für das Ansichtsfenster
 */
public class FavoritesPanel extends GuiPanel implements DisplayVariantAware {

    /**
     * Not final because setDisplayVariant replaces it. It must be set before updateLayout runs,
     * which reads it without a null check.
     */
    private  DWDisplayVariant displayVariant;
    /**
     * Handed to the viewer once in buildViewerPanel. Later layout changes reuse that viewer and
     * never rebuild it.
     */
    private final DataSource dataSource;
    /**
     * Null until setUpdateCallback. It goes to the refresh icon as given, so this panel does not
     * relayout before it runs.
     */
    private Runnable updateCallback;
    private GuiPanel topPanel;
    private GuiPanel tablePanel;
    private GuiPanel viewerPanel;
    private final FavoriteHandler favoriteHandler;
    /**
     * Starts empty so that buildTableLabel can create a label during init, before setLabelText has
     * been called.
     */
    private String labelText = "";

    public FavoritesPanel(DataSource dataSource, FormContext formContext) {
        this.dataSource = dataSource;
        // Each panel gets its own FavoriteForm. Its getFavorite always returns null, so the viewer
        // built below receives no favorite from this handler.
        this.favoriteHandler = new FavoriteForm(formContext);
        init();
    }

    private void init() {
        setLayout(new LayoutGridBag(true));
        setThemeBackground(ThemeColor.BACKGROUND);
        // Read before updateLayout in the steps below. Moving it after them would make
        // updateLayout dereference a null variant.
        this.displayVariant = AppDisplaySettings.getInstance().getDisplayVariant();
        // The order matters: topPanel must exist before updateLayout clears it, and tablePanel and
        // viewerPanel must exist before updateLayout adds them.
        buildTopPanel();
        buildTablePanel();
        buildViewerPanel();
        updateLayout();
        ThemeManager.getInstance().applyTheme(this);
    }

    /**
     * baut das Top-Panel auf, in welches das Table-Panel und das Viewer-Panel eingefügt werden
     */
    private void buildTopPanel() {
        topPanel = new GuiPanel(new LayoutBorder());
        topPanel.setThemeStyles(new ThemeStyle[]{ThemeStyle.CONTENT_PANEL});
        topPanel.setThemeBackground(ThemeColor.BACKGROUND);
        addChildGridBag(topPanel, 0, 0, 1, 1, 1.0, 1.0, "c", "b", 0, 0, 0, 0);
        // Every window resize re-reads the application's variant. setDisplayVariant relayouts only
        // when the best match changes, so most resize events cost nothing.
        topPanel.addEventListener(new GuiEventListener<GuiEvent>("onAppWindowResizeEvent") {
            @Override
            public void fire(GuiEvent event) {
                setDisplayVariant(AppDisplaySettings.getInstance().getDisplayVariant());
            }
        });

    }

    /**
     * erstellt das Element zur anzeige des Ansichtsfenster-Namens sowie ggf. des Reload-Buttons (falls ein Callback
     * gesetzt ist)
     */
    private void buildTablePanel() {
        tablePanel = new GuiPanel(new LayoutGridBag(false));
        tablePanel.setThemeBackground(ThemeColor.BACKGROUND);
        tablePanel.setPaddingBottom(AppDisplaySettings.getInstance().getInnerPadding());
        tablePanel.setPaddingTop(AppDisplaySettings.getInstance().getInnerPadding());
        buildTableLabel();
    }

    private void buildTableLabel() {
        // Clears the panel first because setLabelText and relayout call this again. Without it the
        // labels and refresh icons would pile up.
        tablePanel.removeAllChildren();
        GuiLabel nameLabel = new GuiLabel(labelText);
        nameLabel.setVerticalAlignment(AbstractVerticalAlignmentControl.VerticalAlignment.MIDDLE);
        nameLabel.addThemeStyles(new ThemeStyle[]{ThemeStyle.PANEL_TITLE});
        tablePanel.addChildGridBag(nameLabel, 1, 0, 1, 1, 0.0, 0.0, "w", "n", 0, 0, 0, 0);
        // The refresh icon appears only when a callback is set. It sits in column 0, left of the
        // label in column 1.
        if (updateCallback != null) {
            // The icon gets the callback itself, so clicking it runs exactly what
            // setUpdateCallback was given.
            ImageActionCell refreshCell = new ImageActionCell(new ResponsiveIcon(IconLibrary.defaultIcon.getImage()), "", updateCallback,
                    null, true, null);
            tablePanel.addChildGridBag(refreshCell, 0, 0, 1, 1, 0.0, 0.0, "w", "b", 0, 0, 0, 0);
        }
    }

    private void buildViewerPanel() {
        this.viewerPanel = new GuiPanel(new LayoutBorder());
        viewerPanel.setPaddingTop(AppDisplaySettings.getInstance().getOuterPadding());
        viewerPanel.setThemeBackground(ThemeColor.BACKGROUND);
        // Built once. relayout re-adds the same viewerPanel, so the viewer is kept across display
        // variant changes.
        FavoriteViewer fav = new FavoriteViewer(dataSource, favoriteHandler);
        viewerPanel.addChildBorderCenter(fav.getComponent());
    }

    public void setUpdateCallback(final Runnable updateCallback) {
        // Passing null removes the refresh icon in the relayout that follows.
        this.updateCallback = updateCallback;
        // Relayouts at once so the refresh icon appears or disappears without waiting for a
        // variant change.
        relayout();
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        // Rebuilds only the label row. The layout and theme stay untouched.
        buildTableLabel();
    }

    /**
     * Übernimmt die aktuelle Displayvariante der Anwendung.
     */
    public void updateDisplayVariant() {
        // Same re-evaluation as the resize listener. A relayout happens only if the best match
        // changes.
        setDisplayVariant(AppDisplaySettings.getInstance().getDisplayVariant());
    }

    private void relayout() {
        updateLayout();
        // The label row is rebuilt after updateLayout, so a changed callback shows up in the same
        // relayout.
        buildTableLabel();
        // The styles are reset and the theme re-applied because buildTableLabel has just created
        // new, unthemed controls.
        topPanel.setThemeStyles(new ThemeStyle[]{ThemeStyle.CONTENT_PANEL});
        ThemeManager.getInstance().applyTheme(topPanel);
    }

// ##### LAYOUT #####

    /**
     * Methode, welche das komplette Layout aktualisiert.
     */
    private void updateLayout() {
        // Cleared first so that re-adding both panels never leaves duplicate children.
        topPanel.removeAllChildren();
        // Only LARGE gets a 40 px top padding. MEDIUM, SMALL and EXTRA_SMALL get 0.
        if (displayVariant.equals(DWDisplayVariant.LARGE)) {
            // The padding goes on this outer panel, while the CONTENT_PANEL style sits on topPanel
            // inside it.
            setPaddingTop(40);
        } else {
            setPaddingTop(0);
        }
        // tablePanel holds the label row at the top, and the viewer fills the rest of topPanel.
        topPanel.addChildBorderNorth(tablePanel);
        topPanel.addChildBorderCenter(viewerPanel);
    }

// ##### Displayvarianten #####

    @Override
    public EnumSet<DWDisplayVariant> getDisplayVariants() {
        // updateLayout only tells LARGE apart from the others. The other three variants share one
        // layout.
        return EnumSet.of(DWDisplayVariant.LARGE, DWDisplayVariant.SMALL, DWDisplayVariant.EXTRA_SMALL, DWDisplayVariant.MEDIUM);
    }

    @Override
    public void setDisplayVariant(DWDisplayVariant displayVariant) {
        // Maps the incoming variant onto the supported set. The relayout runs only when the mapped
        // value actually differs from the current one.
        DWDisplayVariant newVar = DWDisplayVariant.bestMatch(displayVariant, getDisplayVariants());
        // The value read in init is not mapped through bestMatch, so the first call can relayout
        // even when the match is unchanged.
        if (this.displayVariant != newVar) {
            this.displayVariant = newVar;
            relayout();
        }
    }
}
