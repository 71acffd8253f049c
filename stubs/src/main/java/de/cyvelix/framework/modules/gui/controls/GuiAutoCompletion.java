// Stand-in for the host's auto-completion of a text field: what a field offers while the user types
// (nothing is offered in the stand-in).
package de.cyvelix.framework.modules.gui.controls;

public class GuiAutoCompletion {
}
