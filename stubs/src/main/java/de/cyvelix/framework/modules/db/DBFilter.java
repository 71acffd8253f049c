// Stand-in for the host's database filter: the same thing as DataFilter under the name the pages use.
package de.cyvelix.framework.modules.db;

public class DBFilter extends DataFilter {
}
