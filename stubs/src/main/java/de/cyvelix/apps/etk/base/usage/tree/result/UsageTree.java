// Stand-in for the host's usage tree of a part: its root usages.
package de.cyvelix.apps.etk.base.usage.tree.result;

import de.cyvelix.apps.etk.base.usage.tree.UsageTreeNode;

import java.util.ArrayList;
import java.util.List;

public class UsageTree {
    private final List<UsageTreeNode> rootNodes = new ArrayList<>();

    public List<UsageTreeNode> getRootNodes() {
        return rootNodes;
    }
}
