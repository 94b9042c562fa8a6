/*
 * Keeps keys in insertion order and a primary key id that starts at 0. The static setters change a
 * given keyset in place and don't check that the id is in the list.
 */
package keyproto;

import java.util.ArrayList;
import java.util.List;

/** A keyset: its keys in order and the id of its primary key. */
public final class KeysetData {

    private final List<KeysetKey> keys;

    private int primaryKeyId;

    public KeysetData() {
        this.keys = new ArrayList<>();
    }

    /**
     * Copies the list, so adds on the copy leave the source alone, but the keys themselves are
     * shared.
     */
    KeysetData(KeysetData from) {
        this.keys = new ArrayList<>(from.keys);
        this.primaryKeyId = from.primaryKeyId;
    }

    public static void addKey(KeysetData keyset, KeysetKey key) {
        keyset.keys.add(key);
    }

    public static void setPrimaryKeyId(KeysetData keyset, int keyId) {
        keyset.primaryKeyId = keyId;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<KeysetKey> getKeyList() {
        return keys;
    }

    public int getKeyCount() {
        return keys.size();
    }

    public KeysetKey getKey(int index) {
        return keys.get(index);
    }

    public int getPrimaryKeyId() {
        return primaryKeyId;
    }
}
