// Stand-in for the host's project under the name its search classes use: an interface of EtkProject.
package de.cyvelix.apps.etk.base.project;

public interface ProjectContext extends Project {
}
