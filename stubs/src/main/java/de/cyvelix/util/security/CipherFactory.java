// Stand-in for the host's cipher factory. The host's ciphers and their keys are not part of the
// stand-in, so create() refuses: nothing is encrypted or decrypted, and no text passes unchanged.
package de.cyvelix.util.security;

public class CipherFactory {
    public interface Cipher {
        String encrypt(String data);

        String decrypt(String data);
    }

    public static Cipher create(String type, String secret, String keyHex, String ivHex) {
        throw new IllegalStateException("The host's ciphers are not part of the stand-in");
    }
}
