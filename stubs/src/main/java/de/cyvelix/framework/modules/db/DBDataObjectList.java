// Stand-in for the host's list of data objects (e.g. the parts of a record), each added with where the
// change came from.
package de.cyvelix.framework.modules.db;

import java.util.ArrayList;

public class DBDataObjectList<T> extends ArrayList<T> {
    public void add(T dataObject, DBActionOrigin origin) {
        add(dataObject);
    }
}
