package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.model;

import de.cyvelix.util.misc.id.IdWithType;

/**
 * a OEM id
 */
public class OemId extends IdWithType {
    public static String TYPE = "OemId";

    /**
     * Ordinals are the positions in the id array and must follow the constructor's argument order.
     */
    private enum INDEX {
        BRAND, OEMNO
    }

    /**
     * Creates a new instance with the given values
     *
     * @param brand
     * @param oemno
     */
    public OemId(String brand, String oemno) {
        super(TYPE, new String[]{ brand, oemno });
    }

    /**
     * Creates a new instance with empty values
     */
    public OemId() {
        this("", "");
    }

    public String getBrand() {
        return id[INDEX.BRAND.ordinal()];
    }

    public String getOemNo() {
        return id[INDEX.OEMNO.ordinal()];
    }

    /**
     * Valid if either part is non-empty, so the no-argument instance ("", "") is invalid.
     */
    public boolean isValidId() {
        return !getBrand().isEmpty() || !getOemNo().isEmpty();
    }

    @Override
    public String toString() {
        return "(" + getBrand() + ", " + getOemNo() + ")" + " oem";
    }
}
