// Stand-in for the host's layout of a container: kept on the control, nothing is laid out.
package de.cyvelix.framework.modules.gui.layout;

public abstract class AbstractLayout {
}
