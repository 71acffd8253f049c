// Stand-in for the host's wildcard match: "*" stands for any text, "?" for one character; the whole
// text has to match.
package de.cyvelix.util;

import java.util.regex.Pattern;

public class WildcardMatcher {
    public static boolean matches(String pattern, String text, boolean caseSensitive) {
        if (pattern == null || text == null) {
            return false;
        }
        StringBuilder regex = new StringBuilder();
        for (char ch : pattern.toCharArray()) {
            if (ch == '*') {
                regex.append(".*");
            } else if (ch == '?') {
                regex.append('.');
            } else {
                regex.append(Pattern.quote(String.valueOf(ch)));
            }
        }
        int flags = caseSensitive ? Pattern.DOTALL : Pattern.DOTALL | Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
        return Pattern.compile(regex.toString(), flags).matcher(text).matches();
    }
}
