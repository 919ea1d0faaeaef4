// Stand-in for a renamed EmojiCompat internal (the font request metadata loader), used only by DelayedTask's library case 17.
package app.emoji;

import android.content.Context;
import app.fonts.FontInfoResult;

public class FontMetadataLoader {
    public final Object lock = new Object();
    public com.bumptech.glide.c_2 callback;
    public Context context;

    public FontInfoResult fetchFontInfo() {
        return null;
    }

    public void release() {
    }
}
