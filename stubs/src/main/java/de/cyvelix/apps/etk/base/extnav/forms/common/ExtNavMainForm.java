// Stand-in for the host's main form of the extended navigation under its other package name.
package de.cyvelix.apps.etk.base.extnav.forms.common;

public interface ExtNavMainForm extends de.cyvelix.apps.etk.base.extnav.forms.search.ExtNavMainForm {
}
