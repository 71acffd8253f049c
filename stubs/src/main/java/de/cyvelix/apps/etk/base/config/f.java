// Stand-in for the host's configured field list with a multi-language format text.
package de.cyvelix.apps.etk.base.config;

import de.cyvelix.framework.utils.EtkMultiSprache;

import java.util.ArrayList;
import java.util.List;

public class f {
    final List<String> fields = new ArrayList<>();
    EtkMultiSprache text = new EtkMultiSprache();

    public List bE() {
        return fields;
    }

    public EtkMultiSprache bF() {
        return text;
    }
}
