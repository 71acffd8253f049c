// Stand-in for the host's mouse cursors.
package de.cyvelix.framework.modules.gui.controls.misc;

public enum DWCursor {HAND}
