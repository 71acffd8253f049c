// Stand-in for the host's handler of an action item: an ItemAction under another name.
package de.cyvelix.framework.modules.gui.responsive.base.actionitem;

public abstract class ActionCallback extends ItemAction {
}
