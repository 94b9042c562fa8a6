/*
 * Stand-in for the VPN plug-in's status receiver, whose library is not served here:
 * it hands each broadcast's extras to the sink in vpnStatusSink.
 */
package com.github.blueboytm.flutter_v2ray.v2ray;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import events.EventSinkHandle;

public class V2rayReceiver extends BroadcastReceiver {

    public static EventSinkHandle vpnStatusSink;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (vpnStatusSink != null) {
            vpnStatusSink.success(intent.getExtras());
        }
    }
}
