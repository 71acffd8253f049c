// Stand-in for the host's hotspot record of a drawing (only named by the hotspot hook).
package de.cyvelix.apps.etk.base.project.mechanic.drawing;

public class EtkDataHotspot {
}
