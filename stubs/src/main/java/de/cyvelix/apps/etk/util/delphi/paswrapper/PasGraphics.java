// Stand-in for the host's Delphi colour helpers: a Delphi colour stores blue in its high byte (BGR);
// system colours (high bit set) are not resolved by the stand-in and come back as they are.
package de.cyvelix.apps.etk.util.delphi.paswrapper;

public class PasGraphics {
    public static int resolveColor(int delphiColor) {
        return delphiColor;
    }

    /** Swaps the red and blue bytes (Delphi BGR to RGB and back). */
    public static int swapRedBlue(int color) {
        return ((color & 0xFF) << 16) | (color & 0xFF00) | ((color >> 16) & 0xFF);
    }
}
