// Stand-in for the host's keys of the default configuration settings.
package de.cyvelix.framework.modules.config.defaultconfig;

import de.cyvelix.framework.modules.config.ConfigBase;

public class DefaultConfigKeys {
    /** One setting's key (relative to its owner's path, e.g. "/ExtNavOCIConfigOEM") and how its value is read. */
    public abstract static class Key {
        private final String key;
        private final Class<?> owner;

        public Key(String key, Class<?> owner) {
            this.key = key;
            this.owner = owner;
        }

        public String getKey() {
            return key;
        }

        /** The setting's value read from config at path. */
        public abstract Object readValue(ConfigBase config, String path);
    }
}
