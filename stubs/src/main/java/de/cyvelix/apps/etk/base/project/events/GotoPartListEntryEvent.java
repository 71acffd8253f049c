// Stand-in for the host's request to jump to a part-list entry: the viewer's listener does the jump
// and marks the event handled.
package de.cyvelix.apps.etk.base.project.events;

import de.cyvelix.apps.etk.base.project.mechanic.PartListEntryPath;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.util.misc.observer.ObserverEvent;

public class GotoPartListEntryEvent extends ObserverEvent {
    private final PartListEntryPath path;
    private final AssemblyId assemblyId;
    private final String kLfdnr;
    private boolean handled;

    public GotoPartListEntryEvent(PartListEntryPath path, AssemblyId assemblyId, String kLfdnr, boolean select, boolean scroll, Object source) {
        this.path = path;
        this.assemblyId = assemblyId;
        this.kLfdnr = kLfdnr;
    }

    public PartListEntryPath getPath() {
        return path;
    }

    public AssemblyId getAssemblyId() {
        return assemblyId;
    }

    public String getKLfdnr() {
        return kLfdnr;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
