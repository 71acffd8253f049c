// Stand-in for the host's event from another server of the cluster (passed on to the plug-ins).
package de.cyvelix.framework.modules.interappcom;

public interface ClusterEventInterface {
}
