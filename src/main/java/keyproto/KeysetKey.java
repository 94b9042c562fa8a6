/*
 * Holds one key's material, id, status and prefix type. The static setters change a key in place,
 * and only the id and status can be read back. newBuilder pairs an empty key with a copy function.
 */
package keyproto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/** One key of a keyset. */
public final class KeysetKey {

    private KeyMaterial keyData;

    private int keyId;

    private KeyStatus status;

    private PrefixType outputPrefixType;

    public static GeneratedMessageLite.Builder newBuilder() {
        return new GeneratedMessageLite.Builder(new KeysetKey(), message -> {
            KeysetKey from = (KeysetKey) message;
            KeysetKey copy = new KeysetKey();
            // The copy shares the source's KeyMaterial object, so both keys point at the same byte
            // array.
            copy.keyData = from.keyData;
            copy.keyId = from.keyId;
            copy.status = from.status;
            copy.outputPrefixType = from.outputPrefixType;
            return copy;
        });
    }

    public static void setKeyData(KeysetKey key, KeyMaterial keyData) {
        key.keyData = keyData;
    }

    public static void setKeyId(KeysetKey key, int keyId) {
        key.keyId = keyId;
    }

    /**
     * ENABLED is the only status that KeyStatus offers.
     */
    public static void setStatusEnabled(KeysetKey key) {
        key.status = KeyStatus.ENABLED;
    }

    public static void setOutputPrefixType(KeysetKey key, PrefixType outputPrefixType) {
        key.outputPrefixType = outputPrefixType;
    }

    public int getKeyId() {
        return keyId;
    }

    public KeyStatus getStatus() {
        return status;
    }
}
