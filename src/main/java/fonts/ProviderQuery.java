/*
 * Declares querying a font provider for a cursor, plus a close to call when querying is done.
 */
package fonts;

import android.database.Cursor;
import android.net.Uri;

/** Queries a font provider. */
public interface ProviderQuery {

    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
