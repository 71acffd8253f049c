// Stand-in for the host's responsive control: the control an action runs on, under another name.
package de.cyvelix.framework.modules.gui.responsive.base;

public interface ResponsiveControl extends ResponsiveComponent {
}
