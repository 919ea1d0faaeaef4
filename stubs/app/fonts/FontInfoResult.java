// Stand-in for a renamed AndroidX core internal (a fetched font's info), used only by DelayedTask's library case 17.
package app.fonts;

import android.net.Uri;

public class FontInfoResult {
    public int resultCode;
    public Uri uri;
}
