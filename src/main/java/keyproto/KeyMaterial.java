package keyproto;

/** A key's type URL and its key bytes. */
public final class KeyMaterial {

    public final String typeUrl;

    public final byte[] value;

    public KeyMaterial(String typeUrl, byte[] value) {
        this.typeUrl = typeUrl;
        this.value = value;
    }
}
