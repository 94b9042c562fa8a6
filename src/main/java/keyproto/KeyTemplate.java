package keyproto;

/** What a new key is made from: its type URL, its size in bytes and its output prefix type. */
public final class KeyTemplate {

    public final String typeUrl;

    public final int keySize;

    private final PrefixType outputPrefixType;

    public KeyTemplate(String typeUrl, int keySize, PrefixType outputPrefixType) {
        this.typeUrl = typeUrl;
        this.keySize = keySize;
        this.outputPrefixType = outputPrefixType;
    }

    public PrefixType getOutputPrefixType() {
        return outputPrefixType;
    }
}
