// Stand-in for the host's JSON serializer: Genson (com.owlike:genson), optionally indented.
package de.cyvelix.framework.utils;

import com.owlike.genson.Genson;
import com.owlike.genson.GensonBuilder;

public class k {
    private final Genson genson;

    private k(boolean indent) {
        genson = new GensonBuilder().useIndentation(indent).create();
    }

    public static k wG(boolean indent) {
        return new k(indent);
    }

    public String serialize(Object object) {
        return genson.serialize(object);
    }
}
