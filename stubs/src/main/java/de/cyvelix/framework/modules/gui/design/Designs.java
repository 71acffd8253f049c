// Stand-in for the host's designs: the flat design.
package de.cyvelix.framework.modules.gui.design;

public class Designs {
    private static final Design flatDesign = new Design();

    public static Design getFlatDesign() {
        return flatDesign;
    }
}
