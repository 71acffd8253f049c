/*
 * Bundles the viewer plugin context and session of one print request; the print queue matches jobs
 * by object identity, so each request needs its own instance.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.viewerprint;

import de.cyvelix.apps.etk.plugins.interfaces.ViewerPluginContext;
import de.cyvelix.framework.modules.gui.session.Session;

/**
 * Ein Druckauftrag
 */
public class PrintJob {

    private ViewerPluginContext context;

    private Session session;

    public PrintJob(ViewerPluginContext aContext, Session aSession) {
        this.context = aContext;
        this.session = aSession;
    }

    public ViewerPluginContext getPluginContext() {
        return this.context;
    }

    public Session getSession() {
        return this.session;
    }
}
