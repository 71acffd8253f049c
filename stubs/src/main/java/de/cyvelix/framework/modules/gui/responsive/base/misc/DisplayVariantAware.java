// Stand-in for the host's component that adapts to the display variant (desktop, tablet, mobile...):
// it is told the variant and names the variants it supports. Each name of the supported variants is
// a step of one chain, so a component overrides the name it knows and getSupportedVariants() reaches
// it. DisplayVariantComponent, DisplayVariantListener and DisplayVariantSupport are other names.
package de.cyvelix.framework.modules.gui.responsive.base.misc;

import de.cyvelix.framework.modules.gui.app.DWDisplayVariant;

import java.util.EnumSet;

public interface DisplayVariantAware {
    void setDisplayVariant(DWDisplayVariant displayVariant);

    default EnumSet<DWDisplayVariant> getSupportedVariants() {
        return getDisplayVariants();
    }

    default EnumSet<DWDisplayVariant> getDisplayVariants() {
        return getSupportedDisplayVariants();
    }

    /** The last step of the chain: a component that names no variants supports them all. */
    default EnumSet<DWDisplayVariant> getSupportedDisplayVariants() {
        return EnumSet.allOf(DWDisplayVariant.class);
    }
}
