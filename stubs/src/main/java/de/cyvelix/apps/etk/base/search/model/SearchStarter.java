// Stand-in for the host's starter of the viewer's own search: the stand-in records each search it is
// asked to start (its text), so that an example can print where the viewer was sent.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.forms.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchStarter {
    private static final List<String> startedSearches = Collections.synchronizedList(new ArrayList<>());

    /** Starts the viewer's search for the text (the other texts are the host's version and options). */
    public static void startSearch(String text, String version, String options, c form) {
        startedSearches.add(text);
    }

    /** The texts of the searches started, in order. */
    public static List<String> getStartedSearches() {
        return new ArrayList<>(startedSearches);
    }
}
