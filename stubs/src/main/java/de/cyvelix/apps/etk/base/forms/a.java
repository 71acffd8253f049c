// Stand-in for the host's form under its obfuscated name: its context, project and config.
// AbstractForm (the clear name) is its subclass, because forms pass an AbstractForm where an
// "a" is asked for and extend "a" themselves.
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.apps.etk.base.project.EtkProject;

public class a {
    private final c context;

    public a(c context, a parentForm) {
        this.context = context;
    }

    public c x() {
        return context;
    }

    public EtkProject getProject() {
        return context.getProject();
    }

    public EtkProject fn() {
        return getProject();
    }

    public de.cyvelix.apps.etk.base.config.c getConfig() {
        return (de.cyvelix.apps.etk.base.config.c) getProject().getConfig();
    }

    public de.cyvelix.apps.etk.base.config.c aX() {
        return getConfig();
    }

    /** The base form holds no window of its own, so there is nothing more to close. */
    public void close() {
    }
}
