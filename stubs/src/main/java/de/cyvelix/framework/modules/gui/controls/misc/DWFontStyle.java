// Stand-in for the host's font styles.
package de.cyvelix.framework.modules.gui.controls.misc;

public enum DWFontStyle {PLAIN, BOLD}
