// Stand-in for the host's context menu dialog.
package de.cyvelix.apps.etk.base.docu.contextmenu.dialog;

public class ContextMenuDialog {
}
