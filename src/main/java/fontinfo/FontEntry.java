package fontinfo;

/** A font's style: its value (weight) and its flag (italic). */
public final class FontEntry {

    public final int value;

    public final boolean flagged;

    public FontEntry(int value, boolean flagged) {
        this.value = value;
        this.flagged = flagged;
    }
}
