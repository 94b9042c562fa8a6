package flow;

/** A cell whose value can change. */
public interface MutableCell {
}
