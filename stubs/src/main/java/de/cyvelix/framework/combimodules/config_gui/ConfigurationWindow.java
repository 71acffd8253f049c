// Stand-in for the host's configuration window: a state holder for the pages the plug-ins add.
package de.cyvelix.framework.combimodules.config_gui;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationWindow {
    private final List<b> pages = new ArrayList<>();

    public List<b> getPages() {
        return pages;
    }
}
