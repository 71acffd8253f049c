// Stand-in for the host's check of a request to an endpoint, under the endpoint's security settings.
package de.cyvelix.framework.modules.gui.misc.endpoint;

import de.cyvelix.framework.modules.config.defaultconfig.security.f;
import de.cyvelix.framework.modules.gui.misc.http.server.h;

public class a {
    /**
     * True when the client's address is allowed and the method is POST, or GET where allowGet;
     * otherwise the response is answered here (403 for the address, 405 for the method).
     */
    public static boolean a(de.cyvelix.framework.modules.gui.misc.http.server.f request, h response, f security, boolean allowGet) {
        if (!security.isAllowedHost(request.getClientAddress())) {
            response.sendStatus(403);
            return false;
        }
        if (!request.getMethod().equals("POST") && !(allowGet && request.getMethod().equals("GET"))) {
            response.sendStatus(405);
            return false;
        }
        return true;
    }
}
