// Stand-in for the maker's androidx.nemosofts library (not served): its toggle view, with the internal step a task runner calls.
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ToggleView extends View {

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void c(ToggleView toggleView) {
        toggleView.invalidate();
    }
}
