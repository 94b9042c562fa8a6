package remote;

import com.google.android.gms.common.internal.BaseGmsClient;

/** A call sent to a connected Play services client; it completes the given completion. */
public interface RemoteTask {

    void sendToService(BaseGmsClient client, Object completion);
}
