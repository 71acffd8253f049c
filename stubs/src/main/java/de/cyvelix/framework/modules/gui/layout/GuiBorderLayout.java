// Stand-in for the host's border layout under its other name: LayoutBorder.
package de.cyvelix.framework.modules.gui.layout;

public class GuiBorderLayout extends LayoutBorder {
}
