// Stand-in for the host's purposes of a file chooser.
package de.cyvelix.framework.modules.gui.controls.filechooser;

public enum FileChooserPurpose {DIRECTORY}
