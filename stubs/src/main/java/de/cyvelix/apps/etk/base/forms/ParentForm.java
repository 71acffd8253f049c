// Stand-in for the host's role of a form that other forms are opened in: AbstractForm has it (through DataConnector).
package de.cyvelix.apps.etk.base.forms;

public interface ParentForm {
}
