// Stand-in for the host's start parameters of a page.
package de.cyvelix.apps.etk.base.extnav.forms.common;

public class ExtNavStartParameters {
}
