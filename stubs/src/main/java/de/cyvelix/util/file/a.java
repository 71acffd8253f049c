// Stand-in for the host's text file encodings.
package de.cyvelix.util.file;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public enum a {
    qHG(StandardCharsets.UTF_8);

    private final Charset charset;

    a(Charset charset) {
        this.charset = charset;
    }

    public Charset getCharset() {
        return charset;
    }
}
