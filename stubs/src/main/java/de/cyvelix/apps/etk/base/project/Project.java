// Stand-in for the host's project under its general type name: every project is an EtkProject.
package de.cyvelix.apps.etk.base.project;

public interface Project {
}
