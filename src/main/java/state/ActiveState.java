/*
 * A LoadState subclass whose level each caller supplies when constructing it.
 */
package state;

public final class ActiveState extends LoadState {

    public ActiveState(int level) {
        super(level);
    }
}
