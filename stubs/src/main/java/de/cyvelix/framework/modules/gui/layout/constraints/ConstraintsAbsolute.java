// Stand-in for the host's absolute layout constraints: a child's bounds; nothing is laid out.
package de.cyvelix.framework.modules.gui.layout.constraints;

public class ConstraintsAbsolute {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public ConstraintsAbsolute(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public ConstraintsAbsolute(int x, int y, int width, int height, int right, int bottom, int anchor,
                               boolean fillHorizontal, boolean fillVertical) {
        this(x, y, width, height);
    }
}
