package keyproto;

import com.google.crypto.tink.shaded.protobuf.x_2;

/** Builds a KeysetData, starting from an empty keyset; c() gives the KeysetData. */
public final class KeysetBuilder extends x_2 {

    public KeysetBuilder() {
        super(new KeysetData(), message -> new KeysetData((KeysetData) message));
    }
}
