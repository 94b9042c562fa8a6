/*
 * Backs a reflective Consumer proxy. accept casts its argument to the held class and passes it to
 * the callback, while equals and hashCode go by the proxy's identity.
 */
package layout;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import callbacks.LayoutCallback;
import types.ClassRef;

/** Answers the calls made on a Consumer proxy: accept hands the value on to the callback. */
public final class ConsumerHandler implements InvocationHandler {

    private final ClassRef valueClass;

    private final LayoutCallback callback;

    public ConsumerHandler(ClassRef valueClass, LayoutCallback callback) {
        this.valueClass = valueClass;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                // A value of another class throws ClassCastException before the callback runs.
                callback.onLayoutInfo(valueClass.type.cast(args[0]));
                return null;
            case "equals":
                // Identity equality lets a listener list find and remove this very proxy.
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default: // toString
                return "Consumer@" + Integer.toHexString(System.identityHashCode(proxy));
        }
    }
}
