// Stand-in for the host's translation: a text to translate is marked with a leading "!!", which is
// stripped; there are no other languages' texts.
package de.cyvelix.framework.modules.gui.misc.translation;

public class TranslationHandler {
    public static String translate(String text, String... parameters) {
        return text.startsWith("!!") ? text.substring(2) : text;
    }
}
