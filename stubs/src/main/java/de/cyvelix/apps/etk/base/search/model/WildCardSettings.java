// Stand-in for the host's wildcard settings of a search: "*" stands for any text, "?" for one
// character, "\" before them for the character itself. Leading/trailing wildcards are put around a
// search text; "DATABASE/Suche/WildCards/{Leading,Trailing,Inner}" (booleans) set them from the project.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.EtkConfig;

import java.util.regex.Pattern;

public class WildCardSettings {
    private boolean leading;
    private boolean trailing;
    private boolean inner = true;

    public void load(EtkConfig config) {
        readFromConfig(config);
    }

    public void readFromConfig(EtkConfig config) {
        leading = config.getBoolean("DATABASE/Suche/WildCards/Leading", leading);
        trailing = config.getBoolean("DATABASE/Suche/WildCards/Trailing", trailing);
        inner = config.getBoolean("DATABASE/Suche/WildCards/Inner", inner);
    }

    /** True when "*" and "?" in a search text are wildcards. */
    public boolean useWildCards() {
        return inner;
    }

    public void enableLeadingWildCard() {
        leading = true;
    }

    public void enableTrailingWildCard() {
        trailing = true;
    }

    public void enableInnerWildCard() {
        inner = true;
    }

    public void enableLeadingWildcard() {
        enableLeadingWildCard();
    }

    public void enableTrailingWildcard() {
        enableTrailingWildCard();
    }

    public void enableWildcardPrefix() {
        enableLeadingWildCard();
    }

    public void enableWildcardSuffix() {
        enableTrailingWildCard();
    }

    public void enableWildcardInfix() {
        enableInnerWildCard();
    }

    /** The search pattern of a text: its own wildcards kept or escaped (useWildCards), with the leading and trailing ones. */
    public String applyWildcards(String text) {
        String pattern = useWildCards() ? text : escapeWildcards(text);
        if (leading && !pattern.startsWith("*")) {
            pattern = "*" + pattern;
        }
        if (trailing && !pattern.endsWith("*")) {
            pattern = pattern + "*";
        }
        return pattern;
    }

    public static String escapeWildcards(String text) {
        return text.replace("\\", "\\\\").replace("*", "\\*").replace("?", "\\?");
    }

    public static String removeWildCards(String text) {
        return text.replace("*", "").replace("?", "");
    }

    /** True when the value matches the pattern (see above), ignoring case unless caseSensitive. */
    public static boolean matches(String pattern, String value, boolean caseSensitive) {
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\\' && i + 1 < pattern.length()) {
                regex.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
            } else if (c == '*') {
                regex.append(".*");
            } else if (c == '?') {
                regex.append('.');
            } else {
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        int flags = caseSensitive ? Pattern.DOTALL : Pattern.DOTALL | Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
        return Pattern.compile(regex.toString(), flags).matcher(value).matches();
    }
}
