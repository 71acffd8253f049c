// Stand-in for the host's helper that shows a found part-list entry: it asks the viewer (a
// GotoPartListEntryEvent to the form's project) to jump to the entry and select it.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.forms.c;
import de.cyvelix.apps.etk.base.project.events.GotoPartListEntryEvent;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;

public class SearchResultHelper {
    public static void showPartListEntry(String kVari, String kVer, String kLfdnr, c form) {
        form.getProject().fireEvent(new GotoPartListEntryEvent(null, new AssemblyId(kVari, kVer), kLfdnr, true, true, form));
    }
}
