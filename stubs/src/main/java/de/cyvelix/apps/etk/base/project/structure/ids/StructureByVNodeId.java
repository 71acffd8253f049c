// Stand-in for the host's id of a structure node: node and version (STRUKT S_KNOTEN/S_VER).
package de.cyvelix.apps.etk.base.project.structure.ids;

import de.cyvelix.util.misc.id.IdWithType;

import java.util.Objects;

public class StructureByVNodeId extends IdWithType {
    private final String knoten;
    private final String ver;

    public StructureByVNodeId(String knoten, String ver) {
        super("StructureByVNodeId", knoten, ver);
        this.knoten = knoten;
        this.ver = ver;
    }

    public String getKnoten() {
        return knoten;
    }

    public String getVer() {
        return ver;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StructureByVNodeId && ((StructureByVNodeId) o).knoten.equals(knoten) && ((StructureByVNodeId) o).ver.equals(ver);
    }

    @Override
    public int hashCode() {
        return Objects.hash(knoten, ver);
    }
}
