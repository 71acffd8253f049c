// Stand-in for the host's form context under its obfuscated name: FormContext implements it.
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.apps.etk.base.project.EtkProject;

public interface c {
    EtkProject getProject();
}
