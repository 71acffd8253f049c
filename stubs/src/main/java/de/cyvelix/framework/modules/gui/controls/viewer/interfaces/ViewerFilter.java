// Stand-in for the host's filter of the viewer: whether it is valid (a valid filter is applied).
package de.cyvelix.framework.modules.gui.controls.viewer.interfaces;

public interface ViewerFilter {
    boolean isValid();
}
