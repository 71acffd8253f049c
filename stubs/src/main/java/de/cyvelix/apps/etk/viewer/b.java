// Stand-in for the host's viewer application under its obfuscated name: one-line delegates.
package de.cyvelix.apps.etk.viewer;

import de.cyvelix.apps.etk.base.project.c;

public class b extends JavaViewer {
    public static b crv() {
        return (b) getInstance();
    }

    public c fn() {
        return getProject();
    }

    /** The configuration of the viewer's project. */
    public de.cyvelix.apps.etk.base.config.c cry() {
        return fn().aX();
    }
}
