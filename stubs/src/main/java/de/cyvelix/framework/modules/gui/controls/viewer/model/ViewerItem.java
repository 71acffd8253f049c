// Stand-in for the host's item of the viewer's model (the root of the viewer's history items,
// StateValue); two items are the same when of the same class.
package de.cyvelix.framework.modules.gui.controls.viewer.model;

public class ViewerItem {
    public boolean isSameAs(ViewerItem other) {
        return other != null && other.getClass() == getClass();
    }
}
