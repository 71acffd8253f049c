// Stand-in for the host's toolbar buttons: their aliases.
package de.cyvelix.apps.etk.base.forms.toolbar;

public enum ToolbarButtons {
    RELOAD;

    public String getAlias() {
        return name();
    }
}
