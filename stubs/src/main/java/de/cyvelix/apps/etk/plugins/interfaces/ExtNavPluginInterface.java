// Stand-in for the host's hooks of the extended-navigation plug-in: checking it is still active,
// showing its navigation form, and the project filter that was active before the navigation.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.project.filter.ProjectFilter;

public interface ExtNavPluginInterface {
    /** The plug-in's settings under the name the interface gives them. */
    class PluginSettings extends de.cyvelix.apps.etk.plugins.PluginSettings {
    }

    boolean refreshAndCheckActive();

    boolean showNavigationForm(AbstractForm extNavForm);

    ProjectFilter getActiveOriginalFilter();

    void storeOriginalFilter(ProjectFilter activeOriginalFilter);

    ProjectFilter getStoredOriginalFilter();
}
