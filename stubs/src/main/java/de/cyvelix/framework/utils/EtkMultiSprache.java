// Stand-in for the host's multi-language text: one text per language code.
package de.cyvelix.framework.utils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EtkMultiSprache {
    private final Map<String, String> texts = new LinkedHashMap<>();

    public EtkMultiSprache() {
    }

    /** The text in each of the given languages. */
    public EtkMultiSprache(String text, String[] languages, String[] otherTexts) {
        for (String language : languages) {
            setText(language, text);
        }
    }

    public void setText(String language, String text) {
        texts.put(language, text);
    }

    /** The text in the language, or "" when there is none. */
    public String getText(String language) {
        return texts.getOrDefault(language, "");
    }

    /** The text in the language, else in the first fallback language that has one, else "". */
    public String getTextByNearestLanguage(String language, List<String> fallbackLanguages) {
        String text = getText(language);
        for (int i = 0; text.isEmpty() && i < fallbackLanguages.size(); i++) {
            text = getText(fallbackLanguages.get(i));
        }
        return text;
    }
}
