// Stand-in for the host's id of a part-list entry: its assembly and its running number K_LFDNR.
package de.cyvelix.apps.etk.base.project.mechanic.ids;

import de.cyvelix.util.misc.id.IdWithType;

import java.util.Objects;

public class PartListEntryId extends IdWithType {
    private final String kVari;
    private final String kVer;
    private final String kLfdnr;

    public PartListEntryId(String kVari, String kVer, String kLfdnr) {
        super("PartListEntryId", kVari, kVer, kLfdnr);
        this.kVari = kVari;
        this.kVer = kVer;
        this.kLfdnr = kLfdnr;
    }

    public String getKVari() {
        return kVari;
    }

    public String getKVer() {
        return kVer;
    }

    public String getKLfdnr() {
        return kLfdnr;
    }

    public AssemblyId getOwnerAssemblyId() {
        return new AssemblyId(kVari, kVer);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PartListEntryId && ((PartListEntryId) o).getOwnerAssemblyId().equals(getOwnerAssemblyId())
               && ((PartListEntryId) o).kLfdnr.equals(kLfdnr);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kVari, kVer, kLfdnr);
    }
}
