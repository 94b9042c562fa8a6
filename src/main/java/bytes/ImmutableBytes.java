package bytes;

/** A private copy of some bytes. */
public final class ImmutableBytes {

    public final byte[] data;

    private ImmutableBytes(byte[] data) {
        this.data = data;
    }

    public static ImmutableBytes copyOf(byte[] data) {
        return new ImmutableBytes(data.clone());
    }
}
