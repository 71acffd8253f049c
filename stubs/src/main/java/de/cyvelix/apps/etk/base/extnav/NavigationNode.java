// Stand-in for the host's navigation node: a structure node (node, version) showing an assembly
// (kVari, kVer).
package de.cyvelix.apps.etk.base.extnav;

public class NavigationNode {
    public String node = "";
    public String nodeVersion = "";
    public String kVari = "";
    public String kVer = "";
}
