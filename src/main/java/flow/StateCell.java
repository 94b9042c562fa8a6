package flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Holds one value that changes by compare-and-set. A stored null is kept as Markers.NULL. */
public final class StateCell implements MutableCell {

    public static final AtomicReferenceFieldUpdater<StateCell, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(StateCell.class, Object.class, "value");

    private volatile Object value;

    public StateCell(Object initial) {
        this.value = initial == null ? markers.Markers.NULL : initial;
    }

    public boolean compareAndSet(Object expect, Object update) {
        return STATE.compareAndSet(this, expect, update);
    }
}
