// Stand-in for the host's filter of the part search: the usage filter (ExtNavUsageFilter) under the
// name the search configures.
package de.cyvelix.apps.etk.base.extnav.search.core;

import de.cyvelix.apps.etk.base.extnav.search.usage.ExtNavUsageFilter;
import de.cyvelix.apps.etk.base.project.EtkProject;

public class SearchPartFilter extends ExtNavUsageFilter {
    public SearchPartFilter(EtkProject project) {
        super(project);
    }
}
