// Stand-in for the host's input mask of a text field: its pattern ("*{n}" groups between literal
// characters, "*{0,}" any length).
package de.cyvelix.framework.modules.gui.responsive.components.text;

public class InputMask {
    private final String pattern;

    private InputMask(String pattern) {
        this.pattern = pattern;
    }

    public static InputMask fromPattern(String pattern) {
        return new InputMask(pattern);
    }

    /** The literal characters of the pattern (the characters outside the "*{...}" groups). */
    public String getLiterals() {
        return pattern.replaceAll("\\*\\{[^}]*\\}", "");
    }

    /** Whether the field's text keeps the literal characters: the stand-in's masks never add them. */
    public boolean isIncludeLiterals() {
        return false;
    }
}
