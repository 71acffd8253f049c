// Stand-in for the host's search of the extended navigation: its state, the structure node a search
// leads to (a navigation target).
package de.cyvelix.apps.etk.base.extnav;

public class ExtNavSearch {

    public static class SearchState extends NavigationTarget {
        public void setNode(String node, String version) {
            setStructureNode(node, version);
        }
    }
}
