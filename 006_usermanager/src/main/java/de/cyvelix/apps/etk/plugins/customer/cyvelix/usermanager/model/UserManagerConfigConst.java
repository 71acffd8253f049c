/*
 * Supplies secure-value ids for the cipher used on request and activation data, and the enum that
 * chooses where user-manager settings are stored.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.usermanager.model;

import de.cyvelix.util.security.SecureValue;

public interface UserManagerConfigConst {

    // Schlüssel-Ids für die Verschlüsselung der Anforderungs- und Aktivierungsdaten
    SecureValue cipherKey = new SecureValue(101);
    SecureValue cipherIv = new SecureValue(102);

    public enum UserManagerSaveLocation {
        umslRegistry,
        umslFileGlobal,
        umslFileUser;

        /**
         * Returns null for any ordinal outside 0 to 2, such as the -1 default, which callers treat
         * as the registry.
         */
        public static UserManagerSaveLocation fromOrdinal(int ordinal) {
            UserManagerSaveLocation result = null;
            for (UserManagerSaveLocation item : values()) {
                if (item.ordinal() == ordinal) {
                    result = item;
                    break;
                }
            }
            return result;
        }
    }
}
