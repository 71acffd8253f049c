// Stand-in for the host's border layout: kept on the control, nothing is laid out.
package de.cyvelix.framework.modules.gui.layout;

public class LayoutBorder extends AbstractLayout {
}
