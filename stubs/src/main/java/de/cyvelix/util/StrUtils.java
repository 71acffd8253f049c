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

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** True when the text is null or holds only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** True when the text holds more than whitespace. */
    public static boolean isValid(String text) {
        return !isBlank(text);
    }

    /** Null-safe equality. */
    public static boolean stringEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** True when all texts are equal (null-safe). */
    public static boolean allEqual(String[] texts) {
        for (String text : texts) {
            if (!stringEquals(texts[0], text)) {
                return false;
            }
        }
        return true;
    }

    public static int toInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** The parts of text between the separators; empty parts only with keepEmpty. */
    public static List<String> split(String text, String separator, boolean keepEmpty) {
        List<String> result = splitToList(text, separator);
        if (!keepEmpty) {
            result.removeIf(String::isEmpty);
        }
        return result;
    }

    public static List<String> toStringList(String text, String separator, boolean keepEmpty) {
        return split(text, separator, keepEmpty);
    }

    public static String removeChars(String text, char[] chars) {
        StringBuilder result = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if (new String(chars).indexOf(ch) < 0) {
                result.append(ch);
            }
        }
        return result.toString();
    }

    /** The text without the trailing characters that are in chars. */
    public static String trimRight(String text, String chars) {
        int end = text.length();
        while (end > 0 && chars.indexOf(text.charAt(end - 1)) >= 0) {
            end--;
        }
        return text.substring(0, end);
    }

    /** The text without trailing whitespace. */
    public static String trimRight(String text) {
        return text.replaceAll("\\s+$", "");
    }

    /** True when every character is a wildcard ("*" or "?"). */
    public static boolean containsOnlyWildcards(String text) {
        return trimRight(text, "*?").isEmpty();
    }

    public static boolean isValidEmail(String text) {
        return text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }
}
