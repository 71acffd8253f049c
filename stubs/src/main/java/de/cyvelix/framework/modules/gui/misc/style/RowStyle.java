// Stand-in for the host's style of a result row; nothing is drawn.
package de.cyvelix.framework.modules.gui.misc.style;

public class RowStyle {
}
