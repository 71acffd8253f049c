// Stand-in for the host's installation id: one random GUID, made when first asked for with create.
package de.cyvelix.apps.etk.base.config;

import java.util.UUID;

public class GuidProvider {
    private static String guid;

    public static synchronized String getGuid(boolean create) {
        if (guid == null && create) {
            guid = UUID.randomUUID().toString().toUpperCase();
        }
        return guid == null ? "" : guid;
    }
}
