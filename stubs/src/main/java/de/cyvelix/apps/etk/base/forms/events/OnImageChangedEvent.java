// Stand-in for the host's form event: the callback run when the page's image changed.
package de.cyvelix.apps.etk.base.forms.events;

import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

public interface OnImageChangedEvent {
    void onImageChanged(FrameworkImage image);
}
