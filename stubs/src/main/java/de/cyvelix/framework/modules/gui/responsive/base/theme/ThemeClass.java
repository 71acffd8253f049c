// Stand-in for the host's theme class: a ThemeStyle under another name.
package de.cyvelix.framework.modules.gui.responsive.base.theme;

public class ThemeClass extends ThemeStyle {
    public static final ThemeClass CONTENT_PANEL = new ThemeClass("CONTENT_PANEL");
    public static final ThemeClass SCROLL_CONTAINER = new ThemeClass("SCROLL_CONTAINER");
    public static final ThemeClass TILE_LIST = new ThemeClass("TILE_LIST");
    public static final ThemeClass TILE_LIST_ITEM = new ThemeClass("TILE_LIST_ITEM");

    protected ThemeClass(String name) {
        super(name);
    }
}
