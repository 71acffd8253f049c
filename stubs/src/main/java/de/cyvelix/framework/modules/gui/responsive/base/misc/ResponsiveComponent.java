// Stand-in for the host's responsive component under its other package: the same thing as
// base.ResponsiveComponent.
package de.cyvelix.framework.modules.gui.responsive.base.misc;

public interface ResponsiveComponent extends de.cyvelix.framework.modules.gui.responsive.base.ResponsiveComponent {
}
