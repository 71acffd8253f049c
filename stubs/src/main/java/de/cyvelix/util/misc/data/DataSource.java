// Stand-in for the host's source of the data a viewer shows: a form is one (BaseForm).
package de.cyvelix.util.misc.data;

public interface DataSource {
}
