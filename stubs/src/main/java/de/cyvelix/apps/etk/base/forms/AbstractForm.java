// Stand-in for the host's form: a state holder on a connector.
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.apps.etk.base.project.EtkProject;

public class AbstractForm {
    private final FormConnector connector;

    public AbstractForm(FormConnector connector) {
        this.connector = connector;
    }

    public FormConnector getConnector() {
        return connector;
    }

    public EtkProject getProject() {
        return connector.getProject();
    }
}
