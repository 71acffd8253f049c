// Stand-in for the host's result of a node lookup: the structure node and its path.
package de.cyvelix.apps.etk.base.extnav;

public class ExtNavNodeResult {
    public String node = "";
    public String nodePath = "";
}
