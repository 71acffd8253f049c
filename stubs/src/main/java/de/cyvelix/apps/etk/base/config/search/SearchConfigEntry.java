// Stand-in for the host's entry of a configured page list: a SearchPageConfig.
package de.cyvelix.apps.etk.base.config.search;

public class SearchConfigEntry extends SearchPageConfig {
}
