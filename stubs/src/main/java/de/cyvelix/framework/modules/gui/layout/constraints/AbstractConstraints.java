// Stand-in for the host's layout constraints of a control: the values are kept, nothing is laid out.
package de.cyvelix.framework.modules.gui.layout.constraints;

public abstract class AbstractConstraints {
}
