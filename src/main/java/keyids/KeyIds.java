/*
 * Returns random key ids from one shared SecureRandom, spanning the whole int range.
 */
package keyids;

import java.security.SecureRandom;

public final class KeyIds {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static int randomKeyId() {
        return RANDOM.nextInt();
    }
}
