// Stand-in for the host's structure node of the extended navigation: node and version node.
package de.cyvelix.apps.etk.base.extnav;

public class ExtNavNode {
    public String node = "";
    public String vNode = "";
}
