// Stand-in for the host's language: found by its code.
package de.cyvelix.framework.modules.config.common;

public class Language {
    private final String code;

    private Language(String code) {
        this.code = code;
    }

    public static Language WC(String code) {
        return new Language(code);
    }

    public String getCode() {
        return code;
    }
}
