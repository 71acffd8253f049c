// Stand-in for the host's chapter context of a click.
package de.cyvelix.apps.etk.base.project.docu;

public class ChapterContext {
}
