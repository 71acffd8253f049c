// Stand-in for the host's translation: a text marked for translation ("!!" first) is shown as written.
package de.cyvelix.framework.modules.gui.misc.translation;

public class TranslationHandler {
    public static String translate(String text) {
        return text.startsWith("!!") ? text.substring(2) : text;
    }
}
