package layout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Keeps what it takes to detach a registered listener proxy from its component. */
public final class ListenerRegistration {

    private final Method remove;

    private final Object component;

    private final Object proxy;

    public ListenerRegistration(Method remove, Object component, Object proxy) {
        this.remove = remove;
        this.component = component;
        this.proxy = proxy;
    }

    public void dispose() throws IllegalAccessException, InvocationTargetException {
        remove.invoke(component, proxy);
    }
}
