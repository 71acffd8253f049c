// Stand-in for the host's fill layout: a border layout whose one child fills the centre; nothing is laid out.
package de.cyvelix.framework.modules.gui.layout;

public class FillLayout extends LayoutBorder {
}
