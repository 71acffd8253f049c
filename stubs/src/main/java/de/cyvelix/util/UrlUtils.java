// Stand-in for the host's URL helper: appends "name=value" with "?" or "&" (name and value as given,
// already encoded).
package de.cyvelix.util;

public class UrlUtils {
    public static String appendParameter(String url, String name, String value) {
        return url + (url.contains("?") ? "&" : "?") + name + "=" + value;
    }
}
