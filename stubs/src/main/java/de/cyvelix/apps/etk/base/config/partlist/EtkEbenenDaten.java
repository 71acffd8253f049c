// Stand-in for the host's level data of a part list (its level name).
package de.cyvelix.apps.etk.base.config.partlist;

public class EtkEbenenDaten {
    private final String name;

    public EtkEbenenDaten(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
