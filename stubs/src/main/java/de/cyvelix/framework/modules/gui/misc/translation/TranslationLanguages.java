// Stand-in for the host's languages of the user interface.
package de.cyvelix.framework.modules.gui.misc.translation;

public class TranslationLanguages {
    public static String getDefaultLanguage() {
        return "DE";
    }
}
