// Stand-in for the host's handler of an HTTP endpoint: answers a request, under the endpoint's
// security settings.
package de.cyvelix.framework.modules.gui.misc.http.server;

import java.io.IOException;

public interface l {
    HttpCallbackResult serve(f request, h response) throws IOException;

    de.cyvelix.framework.modules.config.defaultconfig.security.f anf();
}
