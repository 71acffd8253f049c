// Stand-in for the host's named styles of a panel; nothing is drawn.
package de.cyvelix.framework.modules.gui.misc.style;

public enum Styles {CONTENT}
