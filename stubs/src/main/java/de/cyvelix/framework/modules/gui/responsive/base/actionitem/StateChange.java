// Stand-in for the host's kinds of state change of an action item.
package de.cyvelix.framework.modules.gui.responsive.base.actionitem;

public enum StateChange {
    ENABLED, VISIBILITY
}
