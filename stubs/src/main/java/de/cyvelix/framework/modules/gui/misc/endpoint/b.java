// Stand-in for the host's endpoint: a path and the handler that answers the requests to it.
package de.cyvelix.framework.modules.gui.misc.endpoint;

import de.cyvelix.framework.modules.gui.misc.http.server.l;

public class b {
    private final String path;
    private final boolean exactPath;
    private final l handler;

    private b(String path, boolean exactPath, l handler) {
        this.path = path;
        this.exactPath = exactPath;
        this.handler = handler;
    }

    /** An endpoint for the path alone (exactPath) or for the path and every path below it. */
    public static b a(String path, boolean exactPath, l handler) {
        return new b(path, exactPath, handler);
    }

    public String getPath() {
        return path;
    }

    public boolean isExactPath() {
        return exactPath;
    }

    public l getHandler() {
        return handler;
    }
}
