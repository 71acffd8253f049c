// Stand-in for the host's responsive component: the control an action runs on. The other names
// (ResponsiveControl, ResponsiveElement, ActionSource, ActionContext) extend it.
package de.cyvelix.framework.modules.gui.responsive.base;

public interface ResponsiveComponent {
}
