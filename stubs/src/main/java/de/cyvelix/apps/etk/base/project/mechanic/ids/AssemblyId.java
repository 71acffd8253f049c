// Stand-in for the host's id of an assembly: variant and version (KATALOG K_VARI/K_VER).
package de.cyvelix.apps.etk.base.project.mechanic.ids;

import de.cyvelix.util.misc.id.IdWithType;

import java.util.Objects;

public class AssemblyId extends IdWithType {
    private final String kVari;
    private final String kVer;

    public AssemblyId(String kVari, String kVer) {
        super("AssemblyId", kVari, kVer);
        this.kVari = kVari;
        this.kVer = kVer;
    }

    public String getKVari() {
        return kVari;
    }

    public String getKVer() {
        return kVer;
    }

    /** The catalog's root, above its top assemblies; the stand-in writes it as the empty id. */
    public static AssemblyId getRootId() {
        return new AssemblyId("", "");
    }

    /** An id names an assembly when its variant is not empty. */
    public boolean isValidId() {
        return !kVari.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AssemblyId && ((AssemblyId) o).kVari.equals(kVari) && ((AssemblyId) o).kVer.equals(kVer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kVari, kVer);
    }

    @Override
    public String toString() {
        return kVari + "/" + kVer;
    }
}
