package remote;

import com.google.android.gms.common.internal.a_2;

/** A call sent to a connected Play services client; it completes the given completion. */
public interface RemoteTask {

    void sendToService(a_2 client, Object completion);
}
