/*
 * A parcelable request that writes only its content string, so the reading side gets back one
 * string.
 */
package requests;

import android.os.Parcel;
import android.os.Parcelable;

/** A request to the config service. */
public final class ConfigRequest implements Parcelable {

    public final String content;

    public ConfigRequest(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
