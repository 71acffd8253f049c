// Stand-in for the host's HTTP request: method, path, query and the client's address.
package de.cyvelix.framework.modules.gui.misc.http.server;

public class f {
    private final String method;
    private final String path;
    private final String query;
    private final String clientAddress;

    /** query is the raw (URL-encoded) query string, null when there is none. */
    public f(String method, String path, String query, String clientAddress) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.clientAddress = clientAddress;
    }

    public String getMethod() {
        return method;
    }

    /** The request's path, e.g. "/mat/info". */
    public String bDG() {
        return path;
    }

    public String getQuery() {
        return query;
    }

    public String getClientAddress() {
        return clientAddress;
    }
}
