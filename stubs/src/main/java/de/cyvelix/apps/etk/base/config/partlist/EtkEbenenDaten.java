// Stand-in for the host's level data of a part list: its level name, its columns, and the frame
// widths and colours of its hotspots (index 2 normal hotspots, 3 mark hotspots; default 1, black).
package de.cyvelix.apps.etk.base.config.partlist;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EtkEbenenDaten {
    private String name;
    private List<EtkEbenenDatenHelper.ColumnDefinition> columns = new ArrayList<>();
    private int[] frameWidths = {1, 1, 1, 1};
    private Color[] colors = {Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK};

    public EtkEbenenDaten() {
        this("");
    }

    public EtkEbenenDaten(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<EtkEbenenDatenHelper.ColumnDefinition> getColumns() {
        return columns;
    }

    public int[] getFrameWidths() {
        return frameWidths;
    }

    public Color[] getColors() {
        return colors;
    }

    /** Takes over all values of the other level data (copies of its lists). */
    public void assign(EtkEbenenDaten other) {
        name = other.name;
        columns = new ArrayList<>(other.columns);
        frameWidths = other.frameWidths.clone();
        colors = Arrays.copyOf(other.colors, other.colors.length);
    }
}
