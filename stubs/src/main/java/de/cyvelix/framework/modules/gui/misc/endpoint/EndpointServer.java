// Stand-in for the host's endpoint server: serves the registered endpoints over HTTP with the JDK's
// server on 127.0.0.1 (port 0: a free port).
package de.cyvelix.framework.modules.gui.misc.endpoint;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import de.cyvelix.framework.modules.gui.misc.http.server.f;
import de.cyvelix.framework.modules.gui.misc.http.server.h;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class EndpointServer {
    private final HttpServer server;

    public EndpointServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void register(b endpoint) {
        server.createContext(endpoint.getPath(), exchange -> answer(endpoint, exchange));
    }

    private static void answer(b endpoint, HttpExchange exchange) throws IOException {
        h response = new h();
        String path = exchange.getRequestURI().getPath();
        if (endpoint.isExactPath() && !path.equals(endpoint.getPath())) {
            response.sendStatus(404);
        } else {
            f request = new f(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                              exchange.getRemoteAddress().getAddress().getHostAddress());
            try {
                endpoint.getHandler().serve(request, response);
            } catch (RuntimeException | IOException e) {
                response.sendStatus(500);
            }
        }
        response.getHeaders().forEach(exchange.getResponseHeaders()::set);
        byte[] body = response.getBody();
        exchange.sendResponseHeaders(response.getStatus(), body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
