// Stand-in for the host's translation: strips the leading "!!" marker and puts the arguments in
// place of %1, %2, ...
package de.cyvelix.framework.modules.gui.misc.translation;

public class TranslationHandler {
    public static String translate(String text, String... args) {
        String result = text.startsWith("!!") ? text.substring(2) : text;
        for (int index = args.length; index >= 1; index--) {
            result = result.replace("%" + index, String.valueOf(args[index - 1]));
        }
        return result;
    }
}
