// Stand-in for the host's reader of a request's parameters: the query's name=value pairs,
// URL-decoded (UTF-8).
package de.cyvelix.util.security;

import de.cyvelix.framework.modules.gui.misc.http.server.f;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class d {
    public static Properties a(de.cyvelix.framework.modules.config.defaultconfig.security.f security, f request) {
        Properties properties = new Properties();
        if (request.getQuery() != null) {
            for (String pair : request.getQuery().split("&")) {
                if (!pair.isEmpty()) {
                    String[] nameValue = pair.split("=", 2);
                    properties.setProperty(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                                           nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
                }
            }
        }
        return properties;
    }
}
