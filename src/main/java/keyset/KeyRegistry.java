/*
 * Fills template.keySize random bytes from one shared SecureRandom and pairs them with the
 * template's type URL.
 */
package keyset;

import java.security.SecureRandom;

import keyproto.KeyMaterial;
import keyproto.KeyTemplate;

/** Makes the key material of new keys. */
public final class KeyRegistry {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static KeyMaterial newKeyData(KeyTemplate template) {
        // A size of 16 gives 16 bytes; a negative size throws NegativeArraySizeException.
        byte[] key = new byte[template.keySize];
        RANDOM.nextBytes(key);
        return new KeyMaterial(template.typeUrl, key);
    }
}
