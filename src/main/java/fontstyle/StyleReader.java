package fontstyle;

/** Reads a font entry's value and flag. */
public interface StyleReader {

    int getValue(Object entry);

    boolean isFlagged(Object entry);
}
