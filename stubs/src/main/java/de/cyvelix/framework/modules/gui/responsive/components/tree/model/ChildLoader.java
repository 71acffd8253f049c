// Stand-in for the host's loader of a tree node's children: they are loaded when the node is expanded.
package de.cyvelix.framework.modules.gui.responsive.components.tree.model;

import de.cyvelix.framework.modules.gui.misc.loading.LoadingContext;

import java.util.List;

public interface ChildLoader {
    List<TreeNode> loadChildren(LoadingContext context);

    boolean hasChildren();

    String getLoadingText();
}
