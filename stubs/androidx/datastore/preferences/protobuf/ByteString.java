/* Stand-in for the immutable byte string of the DataStore preferences protobuf, which is not served here. */
package androidx.datastore.preferences.protobuf;

public final class ByteString {

    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }
}
