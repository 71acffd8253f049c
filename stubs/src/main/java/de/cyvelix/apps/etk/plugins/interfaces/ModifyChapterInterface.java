// Stand-in for the host's hook for plug-ins that add icons to chapters.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.base.forms.ViewerConnector;
import de.cyvelix.apps.etk.base.project.docu.ChapterIcon;
import de.cyvelix.apps.etk.base.project.docu.EtkDataChapterEntry;

import java.util.List;

public interface ModifyChapterInterface {
    List<ChapterIcon> getChapterEntries(ViewerConnector connector, EtkDataChapterEntry entry);
}
