/*
 * Stand-in for the profile installer's receiver, which is not served here. It installs no
 * profile, as there is no ART runtime here.
 */
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
