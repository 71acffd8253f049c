// Stand-in for the host's context of loading a tree node's children (nothing is shown while loading).
package de.cyvelix.framework.modules.gui.misc.loading;

public class LoadingContext {
}
