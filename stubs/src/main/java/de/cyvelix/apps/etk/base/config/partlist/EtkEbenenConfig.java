// Stand-in for the host's level configuration: the level data of a part-list level by its name.
package de.cyvelix.apps.etk.base.config.partlist;

public class EtkEbenenConfig {
    public EtkEbenenDaten getEbenenDaten(String name) {
        return new EtkEbenenDaten(name);
    }
}
