// Stand-in for the host's serial-number formats of a project: the entries under the given config key,
// in their order.
package de.cyvelix.apps.etk.base.extnav;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.Project;

import java.util.ArrayList;
import java.util.List;

public class SerialNumberFormats {
    private final List<SerialNumberFormat> formats = new ArrayList<>();

    public void load(Project project, String key) {
        formats.clear();
        EtkConfig config = ((EtkProject) project).getConfig();
        for (String child : config.getChildKeys(key)) {
            formats.add(new ExtNavSearchDefinition(config, key + "/" + child));
        }
    }

    public int size() {
        return formats.size();
    }

    public SerialNumberFormat get(int index) {
        return formats.get(index);
    }
}
