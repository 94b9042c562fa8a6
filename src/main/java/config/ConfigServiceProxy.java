package config;

import android.os.IBinder;

import binder.BinderProxyBase;

/** The proxy of the config service's binder. */
public final class ConfigServiceProxy extends BinderProxyBase {

    public static final String DESCRIPTOR = "com.google.android.gms.config.internal.IConfigService";

    public ConfigServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
