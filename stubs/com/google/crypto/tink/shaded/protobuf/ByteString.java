/* Stand-in for the immutable byte string of Tink's shaded protobuf, which is not served here. */
package com.google.crypto.tink.shaded.protobuf;

public final class ByteString {

    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }
}
