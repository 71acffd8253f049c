// Stand-in for the host's selection model of a table: it asks its provider which rows are selected.
// SelectionHandler is its other name.
package de.cyvelix.framework.modules.gui.controls.selection;

public class SelectionModel {
    private final SelectionProvider provider;

    public SelectionModel(SelectionProvider provider) {
        this.provider = provider;
    }
}
