package config;

import android.os.IBinder;

import com.google.android.gms.common.internal.BaseGmsClient;

/** The client of the config service, connected through the service's binder. */
public final class ConfigClient extends BaseGmsClient {

    private final ConfigServiceProxy service;

    public ConfigClient(IBinder binder) {
        this.service = new ConfigServiceProxy(binder);
    }

    @Override
    public ConfigServiceProxy getService() {
        return service;
    }
}
