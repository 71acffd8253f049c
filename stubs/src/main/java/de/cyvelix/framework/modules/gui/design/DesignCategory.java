// Stand-in for the host's categories of design images.
package de.cyvelix.framework.modules.gui.design;

public enum DesignCategory {PLUGIN, FRAMEWORK}
