// Stand-in for the host's connector of a form opened inside the extended navigation.
package de.cyvelix.apps.etk.base.extnav.navigation;

import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.project.EtkProject;

public class ExtNavFormConnector extends FormConnector {
    public ExtNavFormConnector(EtkProject project) {
        super(project);
    }
}
