// Stand-in for the host's action item of a context menu.
package de.cyvelix.framework.modules.gui.responsive.base.actionitem;

public class ActionItem {
}
