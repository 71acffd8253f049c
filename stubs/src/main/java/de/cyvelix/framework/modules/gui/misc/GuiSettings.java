// Stand-in for the host's GUI switches: whether input fields are refreshed before a search (off
// unless the host turns it on).
package de.cyvelix.framework.modules.gui.misc;

public class GuiSettings {
    public static boolean refreshFieldsBeforeSearch;
}
