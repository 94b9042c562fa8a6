/* Stand-in for the immutable byte string of Tink's shaded protobuf, which is not served here. */
package com.google.crypto.tink.shaded.protobuf;

public final class k_2 {

    private final byte[] bytes;

    public k_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }
}
