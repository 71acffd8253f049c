// Stand-in for the host's URL encoding: a form-encoded value in the given character set.
package de.cyvelix.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEncoding {
    public static String encode(String value, String encoding) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, encoding);
    }
}
