/*
 * A LoadState with a given level; updating a null-holding cell with it throws.
 */
package state;

public final class InitialState extends LoadState {

    public InitialState(int level) {
        super(level);
    }
}
