// Stand-in for the host's extended navigation as the context its pages are opened in: the navigation
// form (forms.ExtNavForm implements it).
package de.cyvelix.apps.etk.base.extnav.forms;

import de.cyvelix.apps.etk.base.forms.ParentForm;
import de.cyvelix.apps.etk.base.project.EtkProject;

public interface ExtNavContext extends ParentForm {
    EtkProject getProject();
}
