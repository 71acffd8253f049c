// Stand-in for the host's form event: the callback run when the form's action is executed.
package de.cyvelix.apps.etk.base.forms.events;

public interface OnExecuteEvent {
    void onExecute();
}
