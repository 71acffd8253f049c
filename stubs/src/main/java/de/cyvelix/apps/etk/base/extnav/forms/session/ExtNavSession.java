// Stand-in for the host's main form of the extended navigation under the name a page's start takes.
package de.cyvelix.apps.etk.base.extnav.forms.session;

import de.cyvelix.apps.etk.base.extnav.forms.common.ExtNavMainForm;

public interface ExtNavSession extends ExtNavMainForm {
}
