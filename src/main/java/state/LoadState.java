package state;

/** The base of the load states that a StateCell holds. */
public abstract class LoadState {

    public final int level;

    protected LoadState(int level) {
        this.level = level;
    }
}
