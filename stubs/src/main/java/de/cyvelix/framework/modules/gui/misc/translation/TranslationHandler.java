// Stand-in for the host's translation: a text is shown without its leading "!!" marker.
package de.cyvelix.framework.modules.gui.misc.translation;

public class TranslationHandler {
    public static String translate(String text) {
        return text != null && text.startsWith("!!") ? text.substring(2) : text;
    }
}
