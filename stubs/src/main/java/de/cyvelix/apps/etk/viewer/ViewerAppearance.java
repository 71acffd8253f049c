// Stand-in for the host's viewer appearance: style and theme names.
package de.cyvelix.apps.etk.viewer;

public enum ViewerAppearance {
    DEFAULT;

    public String getStyleName() {
        return name();
    }

    public static String getThemeName() {
        return DEFAULT.name();
    }
}
