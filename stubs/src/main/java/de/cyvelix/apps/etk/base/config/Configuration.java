// Stand-in for the host's project configuration under another name: an interface of EtkConfig.
package de.cyvelix.apps.etk.base.config;

import de.cyvelix.framework.utils.EtkMultiSprache;

import java.util.List;

public interface Configuration {
    String getString(String key, String defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    boolean hasKey(String key);

    List<String> getStringList(String key);

    List<String> getChildKeys(String key);

    EtkMultiSprache getMultiLanguage(String key);
}
