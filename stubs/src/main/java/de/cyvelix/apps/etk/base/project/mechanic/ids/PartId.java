// Stand-in for the host's id of a part: material number and version (MAT M_MATNR/M_VER).
package de.cyvelix.apps.etk.base.project.mechanic.ids;

import de.cyvelix.util.misc.id.IdWithType;

import java.util.Objects;

public class PartId extends IdWithType {
    private final String matNr;
    private final String mVer;

    public PartId(String matNr, String mVer) {
        super("PartId", matNr, mVer);
        this.matNr = matNr;
        this.mVer = mVer;
    }

    public String getMatNr() {
        return matNr;
    }

    public String getMVer() {
        return mVer;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PartId && ((PartId) o).matNr.equals(matNr) && ((PartId) o).mVer.equals(mVer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(matNr, mVer);
    }
}
