// Stand-in for the host's theme of the responsive viewer.
package de.cyvelix.framework.modules.gui.responsive.base.theme;

public class Theme {
}
