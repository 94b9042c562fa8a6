package keyproto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/** Builds a KeysetData, starting from an empty keyset; build() gives the KeysetData. */
public final class KeysetBuilder extends GeneratedMessageLite.Builder {

    public KeysetBuilder() {
        super(new KeysetData(), message -> new KeysetData((KeysetData) message));
    }
}
