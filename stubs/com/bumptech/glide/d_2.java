// Stand-in for a renamed library internal of shared helpers: p() reads a picked document's display name for the app; the other members are placeholders for library cases.
package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import java.nio.MappedByteBuffer;

public class d_2 {
    public static String F(String p0) { return null; }

    /**
     * The display name the document provider gives for uri, or null when it gives none.
     */
    public static String p(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    public static MappedByteBuffer w(Context p0, Uri p1) { return null; }
}
