// Stand-in for the host's interface of plug-ins that add entries to the viewer's menu for an assembly.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.util.delphi.paswrapper.ProgressListener;
import de.cyvelix.util.file.DWFile;

public interface MenuEntryProvider {
    MenuEntry[] getMenuEntries(ViewerPluginContext context);

    /** One menu entry: its text and tooltip; the host executes it with the file to print into. */
    abstract class MenuEntry {
        private final ViewerPluginContext context;
        private final String text;
        private final String tooltip;

        public MenuEntry(ViewerPluginContext context, String text, String tooltip) {
            this.context = context;
            this.text = text;
            this.tooltip = tooltip;
        }

        public String getText() {
            return text;
        }

        public String getTooltip() {
            return tooltip;
        }

        public abstract void execute(DWFile imagePath, ProgressListener progressListener);

        public abstract boolean isEnabled();

        public abstract boolean isVisible();
    }
}
