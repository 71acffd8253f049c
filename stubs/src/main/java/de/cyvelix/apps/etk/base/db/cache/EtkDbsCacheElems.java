// Stand-in for the host's cache elements of a database: the table caches requested, in order.
package de.cyvelix.apps.etk.base.db.cache;

import de.cyvelix.apps.etk.viewer.webapp.deploytool.forms.cache.TableCacheRequest;

import java.util.ArrayList;
import java.util.List;

public class EtkDbsCacheElems {
    private final List<TableCacheRequest> requests = new ArrayList<>();

    public void request(TableCacheRequest request) {
        requests.add(request);
    }
}
