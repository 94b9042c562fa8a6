package support;

/** The handle that a kind-3 ServiceHolder holds. */
public interface ComponentHandle {
}
