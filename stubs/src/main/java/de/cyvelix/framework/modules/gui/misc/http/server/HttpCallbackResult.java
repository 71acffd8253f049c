// Stand-in for the host's result of an HTTP handler: pJj, the handler has filled the response.
package de.cyvelix.framework.modules.gui.misc.http.server;

public enum HttpCallbackResult {
    pJj
}
