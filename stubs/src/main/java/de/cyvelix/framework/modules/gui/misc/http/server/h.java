// Stand-in for the host's HTTP response: status (200 unless set), headers and the body written so
// far; the endpoint server sends it when the handler returns.
package de.cyvelix.framework.modules.gui.misc.http.server;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class h {
    private int status = 200;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    /** The body's stream (the flag is the host's compression choice; the stand-in writes plainly). */
    public OutputStream uA(boolean compressed) {
        return body;
    }

    /** An answer of the status alone: headers and body written so far are dropped. */
    public void sendStatus(int status) {
        this.status = status;
        headers.clear();
        body.reset();
    }

    public int getStatus() {
        return status;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body.toByteArray();
    }
}
