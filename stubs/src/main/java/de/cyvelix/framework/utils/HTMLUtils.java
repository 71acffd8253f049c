// Stand-in for the host's HTML helpers: the size of a text in a font, as the font's metrics give it
// (measured with Java 2D; nothing is drawn).
package de.cyvelix.framework.utils;

import de.cyvelix.framework.modules.gui.controls.misc.GuiDimension;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class HTMLUtils {
    public static GuiDimension getTextDimension(Font font, String text) {
        Rectangle2D bounds = font.getStringBounds(text, new FontRenderContext(null, true, true));
        return new GuiDimension((int) Math.ceil(bounds.getWidth()), (int) Math.ceil(bounds.getHeight()));
    }
}
