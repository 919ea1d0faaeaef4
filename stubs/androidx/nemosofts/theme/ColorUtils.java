// Stand-in for the maker's androidx.nemosofts library (not served): theme colours.
package androidx.nemosofts.theme;

import android.content.Context;
import android.content.res.TypedArray;

public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * The colour of secondary title text in the context's theme.
     */
    public static int colorTitleSub(Context context) {
        TypedArray values = context.obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
        try {
            return values.getColor(0, 0xFFB0B0B0);
        } finally {
            values.recycle();
        }
    }
}
