// Stand-in for the host's toolbar button aliases.
package de.cyvelix.apps.etk.base.forms.toolbar;

public enum ToolbarButtonAlias {
    PLUGIN_BUTTON("pluginButton");

    private final String alias;

    ToolbarButtonAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}
