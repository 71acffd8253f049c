// Stand-in for the host's styles of a panel under their name PanelStyles; nothing is drawn.
package de.cyvelix.framework.modules.gui.misc.style;

public enum PanelStyles {PLAIN}
