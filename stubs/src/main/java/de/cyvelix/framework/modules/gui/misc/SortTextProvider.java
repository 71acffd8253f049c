// Stand-in for the host's provider of a table cell's sort text.
package de.cyvelix.framework.modules.gui.misc;

public interface SortTextProvider {
    SortTextProvider EMPTY = () -> "";

    String getSortText();
}
