// Stand-in for the host's plug-in helpers: a language list without empty and repeated entries.
package de.cyvelix.apps.etk.plugins;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class a {
    public static void bt(List<String> languages) {
        LinkedHashSet<String> kept = new LinkedHashSet<>(languages);
        kept.remove(null);
        kept.remove("");
        languages.clear();
        languages.addAll(new ArrayList<>(kept));
    }
}
