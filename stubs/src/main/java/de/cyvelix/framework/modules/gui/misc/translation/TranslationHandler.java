// Stand-in for the host's translation: a text marked for translation ("!!" first) is shown without
// the marker.
package de.cyvelix.framework.modules.gui.misc.translation;

public class TranslationHandler {
    public static String translate(String text, String... parameters) {
        return text.startsWith("!!") ? text.substring(2) : text;
    }
}
