// Stand-in for the host's component that adapts to the display variant, under another name.
package de.cyvelix.framework.modules.gui.responsive.base.misc;

public interface DisplayVariantListener extends DisplayVariantAware {
}
