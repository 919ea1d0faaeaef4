// Stand-in for a renamed library internal (a view that takes a loaded typeface), used only by DispatchRunnable's library case 27.
package app.dispatch;

import android.graphics.Typeface;

public interface TypefaceTarget {
    void setTypeface(Typeface typeface);
}
