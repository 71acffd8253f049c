// Stand-in for the host's selection model of a table under its handler name: SelectionModel.
package de.cyvelix.framework.modules.gui.controls.selection;

public class SelectionHandler extends SelectionModel {
    public SelectionHandler(SelectionProvider provider) {
        super(provider);
    }
}
