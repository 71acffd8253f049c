// Stand-in for the host's print configurations: the names listed in "Print/Configurations" of the
// project's configuration ("a,b,c").
package de.cyvelix.apps.etk.base.print.base;

import de.cyvelix.apps.etk.base.print.settings.PrintSettings;
import de.cyvelix.apps.etk.base.project.EtkProject;

import java.util.ArrayList;

public class printConfigTypes {
    public static class PrintConfigBase {
        private final String name;

        public PrintConfigBase(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class PrintConfigList extends ArrayList<PrintConfigBase> {
        public PrintConfigList(PrintSettings settings) {
        }

        public void load(EtkProject project) {
            clear();
            for (String name : project.getConfig().getStringList("Print/Configurations")) {
                add(new PrintConfigBase(name));
            }
        }

        /** The configuration of that name, null when there is none. */
        public PrintConfigBase fW(String name) {
            for (PrintConfigBase config : this) {
                if (config.getName().equals(name)) {
                    return config;
                }
            }
            return null;
        }

        /** The configuration at the index, null past the end. */
        public PrintConfigBase bB(int index) {
            return index < size() ? get(index) : null;
        }
    }
}
