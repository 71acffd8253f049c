/*
 * Wraps a standard viewer link in its own subclass so the plugin can recognize its links by type,
 * and carries the source value behind it.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.assemblynavigation;

import de.cyvelix.apps.etk.base.project.mechanic.drawing.ViewerHotspot;
import de.cyvelix.framework.modules.gui.controls.viewer.GuiViewerLink;

/**
 * Helper class to be able to identify an assembly navigation link.
 */
public class AssemblyNavigationLink extends GuiViewerLink {

    private ViewerHotspot hotspot;

    private String sourceValue;

    /**
     * Copies the base link's state via assign before building the hotspot from this link.
     */
    public AssemblyNavigationLink(GuiViewerLink base, boolean markHotspot, int page, String sourceValue) {
        this.assign(base);
        hotspot = new ViewerHotspot(this, markHotspot, page);
        this.sourceValue = sourceValue;
    }

    public String getSourceValue() {
        return sourceValue;
    }

}
