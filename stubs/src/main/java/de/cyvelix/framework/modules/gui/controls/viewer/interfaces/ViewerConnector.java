// Stand-in for the host's mark of a form that connects to the viewer (nothing to implement).
package de.cyvelix.framework.modules.gui.controls.viewer.interfaces;

public interface ViewerConnector {
}
