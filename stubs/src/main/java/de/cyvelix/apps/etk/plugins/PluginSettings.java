// Stand-in for the host's settings of a plug-in's result views. The stand-in draws no grids, so column
// widths are never adjusted.
package de.cyvelix.apps.etk.plugins;

public class PluginSettings {
    public static boolean isAdjustResultGrid() {
        return false;
    }
}
