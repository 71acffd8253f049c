// Stand-in for the host's hidden value. Its value lies in the host's key store, which is not part of
// the stand-in: getValue() throws, and no value or decoder is given here.
package de.cyvelix.util.security;

public class SecureValue {
    public static final SecureValue PASSWORD_KEY = new SecureValue("the password key");

    private final String description;

    private SecureValue(String description) {
        this.description = description;
    }

    public SecureValue(int id) {
        this("secure value " + id);
    }

    /** A configuration value encrypted with key. */
    public SecureValue(String encryptedValue, SecureValue key) {
        this("a value encrypted with " + key.description);
    }

    public String getValue() {
        throw new IllegalStateException("The host's key store is not part of the stand-in: " + description + " has no value");
    }
}
