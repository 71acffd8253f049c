// Stand-in for the host's alignment of a cell's content; nothing is laid out.
package de.cyvelix.framework.modules.gui.misc;

public enum Alignment {RIGHT}
