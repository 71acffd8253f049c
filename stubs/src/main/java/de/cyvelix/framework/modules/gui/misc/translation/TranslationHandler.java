// Stand-in for the host's translation: a text marked for translation ("!!" first) is shown without
// the marker, its placeholders %1, %2, ... filled with the parameters.
package de.cyvelix.framework.modules.gui.misc.translation;

import de.cyvelix.util.h;

import java.util.Arrays;

public class TranslationHandler {
    public static String translate(String text, String... parameters) {
        return text == null ? null : h.V(text.startsWith("!!") ? text.substring(2) : text, Arrays.asList(parameters));
    }

    /** The language of the user interface: the default language (the stand-in does not switch it). */
    public static String getUiLanguage() {
        return TranslationLanguages.getDefaultLanguage();
    }

    public static String getLanguage() {
        return getUiLanguage();
    }
}
