// Stand-in for the host's configuration base type.
package de.cyvelix.framework.modules.config;

public class ConfigBase {
}
