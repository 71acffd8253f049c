// Stand-in for the host's layout of the desktop content: a grid-bag layout; nothing is laid out.
package de.cyvelix.framework.modules.gui.layout;

public class DesktopContentLayout extends LayoutGridBag {
}
