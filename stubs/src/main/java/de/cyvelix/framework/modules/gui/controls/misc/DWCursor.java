// Stand-in for the host's mouse cursor shapes.
package de.cyvelix.framework.modules.gui.controls.misc;

public enum DWCursor {
    HAND
}
