// Stand-in for the host's form event: the callback run when a page asks to jump to another page with values.
package de.cyvelix.apps.etk.base.forms.events;

import java.util.List;

public interface OnJumpToPageEvent {
    void onJumpToPage(String pageId, List<String> selectedValueNames, List<String> selectedValues);
}
