// Stand-in for the host's theme style: a named style class a control carries (nothing is drawn).
// ThemeClass is the same thing under another name.
package de.cyvelix.framework.modules.gui.responsive.base.theme;

public class ThemeStyle {
    public static final ThemeStyle BACKGROUND_DEFAULT = new ThemeStyle("BACKGROUND_DEFAULT");
    public static final ThemeStyle BUTTON_PRIMARY = new ThemeStyle("BUTTON_PRIMARY");
    public static final ThemeStyle CAPTION_LABEL = new ThemeStyle("CAPTION_LABEL");
    public static final ThemeStyle CARD_TITLE = new ThemeStyle("CARD_TITLE");
    public static final ThemeStyle CARD_TITLE_TEXT = new ThemeStyle("CARD_TITLE_TEXT");
    public static final ThemeStyle CATALOG = new ThemeStyle("CATALOG");
    public static final ThemeStyle CATALOG_BACKGROUND = new ThemeStyle("CATALOG_BACKGROUND");
    public static final ThemeStyle CONTENT_PANEL = new ThemeStyle("CONTENT_PANEL");
    public static final ThemeStyle HEADER_LABEL = new ThemeStyle("HEADER_LABEL");
    public static final ThemeStyle HEADER_TEXT = new ThemeStyle("HEADER_TEXT");
    public static final ThemeStyle HEADER_TITLE = new ThemeStyle("HEADER_TITLE");
    public static final ThemeStyle INFO_LABEL = new ThemeStyle("INFO_LABEL");
    public static final ThemeStyle LABEL = new ThemeStyle("LABEL");
    public static final ThemeStyle LABEL_BOLD = new ThemeStyle("LABEL_BOLD");
    public static final ThemeStyle LABEL_FIELD = new ThemeStyle("LABEL_FIELD");
    public static final ThemeStyle LABEL_SMALL = new ThemeStyle("LABEL_SMALL");
    public static final ThemeStyle LABEL_STATUS = new ThemeStyle("LABEL_STATUS");
    public static final ThemeStyle PANEL_ACTIVE = new ThemeStyle("PANEL_ACTIVE");
    public static final ThemeStyle PANEL_DEFAULT = new ThemeStyle("PANEL_DEFAULT");
    public static final ThemeStyle PANEL_RESULT = new ThemeStyle("PANEL_RESULT");
    public static final ThemeStyle PANEL_SEARCH = new ThemeStyle("PANEL_SEARCH");
    public static final ThemeStyle PANEL_TITLE = new ThemeStyle("PANEL_TITLE");
    public static final ThemeStyle PRIMARY_BUTTON = new ThemeStyle("PRIMARY_BUTTON");
    public static final ThemeStyle PROGRESS = new ThemeStyle("PROGRESS");
    public static final ThemeStyle PROGRESS_BAR = new ThemeStyle("PROGRESS_BAR");
    public static final ThemeStyle RESULT_BACKGROUND = new ThemeStyle("RESULT_BACKGROUND");
    public static final ThemeStyle SEARCH_BACKGROUND = new ThemeStyle("SEARCH_BACKGROUND");
    public static final ThemeStyle SEARCH_FORM_BACKGROUND = new ThemeStyle("SEARCH_FORM_BACKGROUND");
    public static final ThemeStyle SEARCH_RESULT_BACKGROUND = new ThemeStyle("SEARCH_RESULT_BACKGROUND");
    public static final ThemeStyle STATUS_LABEL = new ThemeStyle("STATUS_LABEL");
    public static final ThemeStyle TEXT_BOLD = new ThemeStyle("TEXT_BOLD");
    public static final ThemeStyle TEXT_LARGE = new ThemeStyle("TEXT_LARGE");
    public static final ThemeStyle TEXT_PADDING = new ThemeStyle("TEXT_PADDING");
    public static final ThemeStyle TEXT_SMALL = new ThemeStyle("TEXT_SMALL");

    private final String name;

    protected ThemeStyle(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
