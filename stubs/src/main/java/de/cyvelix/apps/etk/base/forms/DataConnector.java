// Stand-in for the host's role of a form that hands its data to the forms opened in it: its project
// (see {@link c}) and the form it was opened from. Every AbstractForm has it.
package de.cyvelix.apps.etk.base.forms;

public interface DataConnector extends c, ParentForm {
    AbstractForm getParentForm();
}
