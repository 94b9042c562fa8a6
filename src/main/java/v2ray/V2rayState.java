package v2ray;

import android.content.BroadcastReceiver;
import android.content.Context;

import events.EventSinkHandle;

/** What the VPN status stream keeps while it is listened to. */
public final class V2rayState {

    public final Context context;

    public EventSinkHandle eventSink;

    public BroadcastReceiver receiver;

    public V2rayState(Context context) {
        this.context = context;
    }
}
