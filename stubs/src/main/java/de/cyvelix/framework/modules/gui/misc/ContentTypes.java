// Stand-in for the host's content types: a MIME type with its charset (phH: UTF-8).
package de.cyvelix.framework.modules.gui.misc;

public class ContentTypes {
    public enum Charset {
        phH("utf-8");

        private final String name;

        Charset(String name) {
            this.name = name;
        }
    }

    public static String a(String mimeType, Charset charset) {
        return mimeType + "; charset=" + charset.name;
    }
}
