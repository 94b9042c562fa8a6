package keyset;

import keyproto.KeysetData;

/** A built keyset, handed out for reading. */
public final class KeysetView {

    public final KeysetData keyset;

    private KeysetView(KeysetData keyset) {
        this.keyset = keyset;
    }

    public static KeysetView fromKeyset(KeysetData keyset) {
        return new KeysetView(keyset);
    }
}
