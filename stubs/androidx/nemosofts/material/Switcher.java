// Stand-in for the maker's androidx.nemosofts library (not served): its switch view, with the internal step a task runner calls.
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Switcher extends View {

    public Switcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void d(Switcher switcher) {
        switcher.invalidate();
    }
}
