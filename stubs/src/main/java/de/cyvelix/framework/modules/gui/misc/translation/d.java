// Stand-in for the host's translation under its obfuscated name: one-line delegates.
package de.cyvelix.framework.modules.gui.misc.translation;

public class d extends TranslationHandler {
    public static String c(String text, String[] parameters) {
        return translate(text, parameters);
    }

    public static String c(String text) {
        return translate(text);
    }
}
