// Stand-in for the host's security settings of an endpoint: the client addresses it answers
// (project setting "Endpoint/AllowedHosts", a list; default 127.0.0.1).
package de.cyvelix.framework.modules.config.defaultconfig.security;

import java.util.List;

public class f {
    private final List<String> allowedHosts;

    public f(List<String> allowedHosts) {
        this.allowedHosts = allowedHosts;
    }

    public boolean isAllowedHost(String address) {
        return allowedHosts.contains(address);
    }
}
