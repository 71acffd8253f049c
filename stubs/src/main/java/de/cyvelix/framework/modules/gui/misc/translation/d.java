// Stand-in for the host's translation under its obfuscated name.
package de.cyvelix.framework.modules.gui.misc.translation;

public class d extends TranslationHandler {
    public static String c(String text, String[] args) {
        return translate(text, args);
    }
}
