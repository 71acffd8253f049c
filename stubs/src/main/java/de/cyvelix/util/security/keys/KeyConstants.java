// Stand-in for the host's key ids. The keys lie in the host's key store, which is not part of the
// stand-in: getValue() throws.
package de.cyvelix.util.security.keys;

public enum KeyConstants {
    CIPHER_SECRET;

    public String getValue() {
        throw new IllegalStateException("The host's key store is not part of the stand-in: " + name() + " has no value");
    }
}
