// Stand-in for the host's string helpers.
package de.cyvelix.util;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.regex.Pattern;

public class StrUtils {
    public static String join(List<String> items, String separator) {
        return String.join(separator, items);
    }

    public static String padRight(String text, char fill, int length) {
        StringBuilder result = new StringBuilder(text);
        while (result.length() < length) {
            result.append(fill);
        }
        return result.toString();
    }

    /** The hex digits of the text's characters (one byte each). */
    public static String toHexString(String text) {
        return HexFormat.of().formatHex(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The text without the control characters that XML does not allow. */
    public static String sanitize(String text) {
        return text.replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F]", "");
    }

    /** The parts of text between the separators; none for an empty text. */
    public static List<String> splitToList(String text, String separator) {
        List<String> result = new ArrayList<>();
        if (text != null && !text.isEmpty()) {
            result.addAll(List.of(text.split(Pattern.quote(separator), -1)));
        }
        return result;
    }

    public static boolean toBoolean(String text) {
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    /** True when every text is null or empty. */
    public static boolean isEmpty(String... texts) {
        for (String text : texts) {
            if (text != null && !text.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidEmail(String text) {
        return text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }
}
