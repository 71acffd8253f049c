// Stand-in for the host's display variants of the responsive layout, widest first, each with the
// window width from which it applies (the usual responsive breakpoints).
package de.cyvelix.framework.modules.gui.app;

import java.util.EnumSet;

public enum DWDisplayVariant {
    XLARGE(1400), LARGE(1200), DESKTOP(992), TABLET_LANDSCAPE(992), MEDIUM(768), TABLET(768), TABLET_PORTRAIT(768),
    SMALL(576), MOBILE_LANDSCAPE(576), MOBILE(400), PHONE(400), EXTRA_SMALL(0), XSMALL(0), MOBILE_SMALL(0),
    SMALL_MOBILE(0);

    private final int minimumWidth;

    DWDisplayVariant(int minimumWidth) {
        this.minimumWidth = minimumWidth;
    }

    public int getMinimumWidth() {
        return minimumWidth;
    }

    /** The widest of the variants that applies at the width; the narrowest of them when none does. */
    public static DWDisplayVariant determine(int width, EnumSet<DWDisplayVariant> variants) {
        DWDisplayVariant narrowest = null;
        for (DWDisplayVariant variant : variants) {
            if (variant.minimumWidth <= width) {
                return variant;
            }
            narrowest = variant;
        }
        return narrowest;
    }

    /** The variant itself when supported, otherwise the supported variant closest in width (the wider on a tie). */
    public static DWDisplayVariant getBestMatch(DWDisplayVariant variant, EnumSet<DWDisplayVariant> supported) {
        if (supported.contains(variant)) {
            return variant;
        }
        DWDisplayVariant best = null;
        for (DWDisplayVariant candidate : supported) {
            if (best == null || Math.abs(candidate.minimumWidth - variant.minimumWidth) < Math.abs(best.minimumWidth - variant.minimumWidth)) {
                best = candidate;
            }
        }
        return best;
    }

    public static DWDisplayVariant bestMatch(DWDisplayVariant variant, EnumSet<DWDisplayVariant> supported) {
        return getBestMatch(variant, supported);
    }
}
