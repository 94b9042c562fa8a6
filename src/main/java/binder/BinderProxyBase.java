package binder;

import android.os.IBinder;

/** The client side of a service's binder and the service's interface descriptor. */
public class BinderProxyBase {

    public final IBinder remote;

    public final String descriptor;

    public BinderProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
