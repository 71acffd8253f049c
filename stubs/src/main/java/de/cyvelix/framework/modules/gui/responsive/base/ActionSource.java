// Stand-in for the host's action source: the control an action runs on, under another name.
package de.cyvelix.framework.modules.gui.responsive.base;

public interface ActionSource extends ResponsiveComponent {
}
