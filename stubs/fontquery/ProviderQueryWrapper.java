// Stand-in for a renamed AndroidX core internal (the font provider query helper), used only by app.delegate.TargetDelegate's library cases.
package fontquery;

import android.database.Cursor;
import android.net.Uri;

public interface ProviderQueryWrapper {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
