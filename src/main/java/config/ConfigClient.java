package config;

import android.os.IBinder;

import com.google.android.gms.common.internal.a_2;

/** The client of the config service, connected through the service's binder. */
public final class ConfigClient extends a_2 {

    private final ConfigServiceProxy service;

    public ConfigClient(IBinder binder) {
        this.service = new ConfigServiceProxy(binder);
    }

    @Override
    public ConfigServiceProxy m() {
        return service;
    }
}
