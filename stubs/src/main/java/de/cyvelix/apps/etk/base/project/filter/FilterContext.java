// Stand-in for the host's filter context: the situation a filter is applied in (the stand-in's
// filter reads only the project's settings).
package de.cyvelix.apps.etk.base.project.filter;

public class FilterContext {
}
