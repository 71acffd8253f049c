// Stand-in for the host's search definitions of the serial-number page: the serial-number formats
// (SerialNumberFormats) under the name that page uses.
package de.cyvelix.apps.etk.base.extnav;

public class ExtNavSearchDefinitions extends SerialNumberFormats {
}
