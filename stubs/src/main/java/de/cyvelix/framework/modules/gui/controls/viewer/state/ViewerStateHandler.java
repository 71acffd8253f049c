// Stand-in for the host's form whose state the viewer keeps: it saves into and restores from a state.
package de.cyvelix.framework.modules.gui.controls.viewer.state;

public interface ViewerStateHandler {
    void saveViewerState(ViewerState viewerState);

    void restoreViewerState(ViewerState viewerState);
}
