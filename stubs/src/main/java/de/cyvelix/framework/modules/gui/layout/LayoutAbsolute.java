// Stand-in for the host's absolute layout (children at given bounds): nothing is laid out.
package de.cyvelix.framework.modules.gui.layout;

public class LayoutAbsolute {
}
