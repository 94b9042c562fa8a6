package types;

/** The class of the values that a listener takes. */
public final class ClassRef {

    public final Class<?> type;

    public ClassRef(Class<?> type) {
        this.type = type;
    }
}
