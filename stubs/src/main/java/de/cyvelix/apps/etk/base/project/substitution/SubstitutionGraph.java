// Stand-in for the host's substitution graph: its parts (the start part first).
package de.cyvelix.apps.etk.base.project.substitution;

import de.cyvelix.apps.etk.base.project.mechanic.ids.PartId;

import java.util.ArrayList;
import java.util.List;

public class SubstitutionGraph {
    private final List<PartId> parts = new ArrayList<>();

    public List<PartId> getParts() {
        return parts;
    }
}
