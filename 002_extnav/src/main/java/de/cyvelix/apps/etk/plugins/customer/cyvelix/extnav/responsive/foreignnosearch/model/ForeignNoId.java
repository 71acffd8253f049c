/*
 * Two-part ID of a foreign number entry, keeping the foreign number at index 0 and the brand at
 * index 1, the order given by the INDEX ordinals.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.model;

import de.cyvelix.util.misc.id.IdWithType;

/**
 * ID einer Fremdnummer (Fremdnummer, Marke)
 */
public class ForeignNoId extends IdWithType {

    public static String TYPE = "ForeignNoId";

    private enum INDEX {
        FOREIGNNR, BRAND
    }

    public ForeignNoId(String foreignNo, String brand) {
        super(TYPE, foreignNo, brand);
    }

    public ForeignNoId(){
        this("", "");
    }

    public String getBrand() {
        return id[INDEX.BRAND.ordinal()];
    }

    public String getForeignNo() {
        return id[INDEX.FOREIGNNR.ordinal()];
    }

    public boolean isValidId() {
        // At least one part must be non-empty, so ("", "X") counts as valid.
        return !getBrand().isEmpty() || !getForeignNo().isEmpty();
    }

    @Override
    public String toString() {
        // The brand is printed first, so new ForeignNoId("F", "B") gives "(B, F) foreignNo".
        return "(" + getBrand() + ", " + getForeignNo() + ") foreignNo";
    }

}
