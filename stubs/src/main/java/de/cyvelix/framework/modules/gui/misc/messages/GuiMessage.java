// Stand-in for the host's message sent to the parts of a form.
package de.cyvelix.framework.modules.gui.misc.messages;

public class GuiMessage {
}
