// Stand-in for the host's styles of a control; nothing is drawn.
package de.cyvelix.framework.modules.gui.misc.style;

public enum GuiStyle {PLAIN}
