/*
 * A LoadState with a given level; once it is held, a later ActiveState update leaves it in place.
 */
package state;

public final class FinalState extends LoadState {

    public FinalState(int level) {
        super(level);
    }
}
