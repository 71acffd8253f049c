// Stand-in for the host's base class of plug-ins that serve HTTP endpoints: the endpoints it offers,
// their security settings, the run of a request's work in the session, and the status answers.
package de.cyvelix.apps.etk.plugins;

import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.framework.modules.gui.misc.http.server.h;
import de.cyvelix.framework.modules.gui.session.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public abstract class AbstractJavaViewerSimpleEndpointPlugin extends AbstractJavaViewerPlugin {

    /** The work of one request: run in the session, or told what went wrong. */
    public interface a {
        void a(de.cyvelix.framework.modules.gui.session.b session, c project) throws Throwable;

        void b(Throwable t);
    }

    /** The endpoints the host registers with its endpoint server. */
    public List<de.cyvelix.framework.modules.gui.misc.endpoint.b> ang() {
        return new ArrayList<>();
    }

    /** The endpoints' security settings, from "Endpoint/AllowedHosts" (default 127.0.0.1). */
    public de.cyvelix.framework.modules.config.defaultconfig.security.f anf() {
        List<String> hosts = getProject().getConfig().getStringList("Endpoint/AllowedHosts");
        return new de.cyvelix.framework.modules.config.defaultconfig.security.f(hosts.isEmpty() ? List.of("127.0.0.1") : hosts);
    }

    /**
     * Runs the work in the current session (a new one started with the request's parameters when
     * there is none); a failure goes to the work's b(Throwable).
     */
    public void a(Properties properties, a work) {
        de.cyvelix.framework.modules.gui.session.b session = de.cyvelix.framework.modules.gui.session.b.dLG();
        if (session == null) {
            Map<String, String> parameters = new HashMap<>();
            properties.forEach((key, value) -> parameters.put(key.toString(), value.toString()));
            session = Session.start(parameters);
        }
        try {
            work.a(session, fn());
        } catch (Throwable t) {
            work.b(t);
        }
    }

    /** Answers with the status alone: what was written so far is dropped. */
    public void a(h response, int status) {
        response.sendStatus(status);
    }

    public void b(h response, int status) {
        a(response, status);
    }
}
