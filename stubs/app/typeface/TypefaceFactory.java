// Stand-in for a renamed AndroidX core internal (TypefaceCompat's implementation), used only by DelayedTask's library case 17.
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;
import app.fonts.FontInfoResult;

public class TypefaceFactory {
    public static TypefaceFactory impl;

    public Typeface i(Context context, FontInfoResult[] fonts, int style) {
        return null;
    }
}
