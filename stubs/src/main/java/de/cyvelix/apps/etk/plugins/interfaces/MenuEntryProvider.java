// Stand-in for the host's interface of plug-ins that add entries to the viewer's menu for an assembly.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.util.delphi.paswrapper.ProgressListener;
import de.cyvelix.util.file.DWFile;

public interface MenuEntryProvider {
    MenuEntry[] getMenuEntries(ViewerPluginContext context);

    /** One menu entry: its text; the host executes it with the file to print into. */
    abstract class MenuEntry {
        private final String text;

        public MenuEntry(ViewerPluginContext context, String text, String tooltip) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public abstract void execute(DWFile imagePath, ProgressListener progressListener);

        public abstract boolean isEnabled();

        public abstract boolean isVisible();
    }
}
