// Stand-in for the host's GUI application: whether the responsive layout is in use and the display
// variant of the viewer's window (both set by the host; the variant is DESKTOP until then). Nothing is
// laid out: its paddings are plain sizes (small 4, normal 8, large 16, extra large 24), which every margin,
// gap, inset and spacing it names takes. Its other names (AppContext,
// DisplaySettings, AppDisplaySettings, ResponsiveAppConfig, ApplicationLayout, DisplayContext,
// FrameworkApp, AppConfig, GuiSettings) are subclasses: their getInstance()/get() are these.
package de.cyvelix.framework.modules.gui.app;

public class GuiApplication {
    private static final GuiApplication instance = new GuiApplication();

    private boolean responsive;
    private volatile DWDisplayVariant displayVariant = DWDisplayVariant.DESKTOP;

    public static GuiApplication getInstance() {
        return instance;
    }

    public static GuiApplication get() {
        return getInstance();
    }

    public boolean isResponsive() {
        return responsive;
    }

    public void setResponsive(boolean responsive) {
        this.responsive = responsive;
    }

    public DWDisplayVariant getDisplayVariant() {
        return displayVariant;
    }

    /** The host's window changed size: the variant for its new width. */
    public void setDisplayVariant(DWDisplayVariant displayVariant) {
        this.displayVariant = displayVariant;
    }

    /** The width of the viewer's window: the least width of its display variant. */
    public int getScreenWidth() {
        return displayVariant.getMinimumWidth();
    }

    /** The compact layout is the host's choice for small windows; the stand-in shows the full one. */
    public boolean isCompactLayout() {
        return false;
    }

    /** The extended layout (a logo above the pages): the application setting "Application/ExtendedLayout". */
    public boolean isExtendedLayout() {
        return AbstractApplication.isSet("Application/ExtendedLayout");
    }

    public boolean isSingleColumnLayout() {
        return isCompactLayout();
    }

    public int getPadding() {
        return 8;
    }

    public int getPaddingSmall() {
        return 4;
    }

    public int getPaddingLarge() {
        return 16;
    }

    public int getPaddingExtraLarge() {
        return 24;
    }

    public int getDefaultPadding() {
        return getPadding();
    }

    public int getSmallPadding() {
        return getPaddingSmall();
    }

    public int getLargePadding() {
        return getPaddingLarge();
    }

    public int getSideMargin() {
        return getPadding();
    }

    public int getTopMargin() {
        return getPadding();
    }

    public int getOuterPadding() {
        return getPaddingLarge();
    }

    public int getInnerPadding() {
        return getPadding();
    }

    public int getContentPadding() {
        return getPadding();
    }

    public int getContentPaddingBottom() {
        return getPadding();
    }

    public int getItemSpacing() {
        return getPaddingSmall();
    }

    public int getSpacingSmall() {
        return getPaddingSmall();
    }

    public int getSpacingMedium() {
        return getPadding();
    }

    public int getSpacingLarge() {
        return getPaddingLarge();
    }

    public int getDefaultSpacing() {
        return getPadding();
    }

    public int getHorizontalGap() {
        return getPadding();
    }

    public int getVerticalGap() {
        return getPadding();
    }

    public int getIconInset() {
        return getPaddingSmall();
    }

    public int getDetailedIconInset() {
        return getPadding();
    }
}
