// Stand-in for the host's source of a table's selection under its listener name: SelectionProvider.
package de.cyvelix.framework.modules.gui.controls.selection;

public interface SelectionListener extends SelectionProvider {
}
