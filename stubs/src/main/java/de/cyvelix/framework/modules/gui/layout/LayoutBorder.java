// Stand-in for the host's border layout: nothing is laid out.
package de.cyvelix.framework.modules.gui.layout;

public class LayoutBorder {
}
