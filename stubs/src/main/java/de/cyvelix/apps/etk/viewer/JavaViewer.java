// Stand-in for the host's viewer application under its other name.
package de.cyvelix.apps.etk.viewer;

public class JavaViewer extends ViewerApplication {
}
