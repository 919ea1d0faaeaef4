/*
 * Sets a view's padding to the insets reported for one type mask. It replaces all four padding
 * values, so any padding set in the layout is lost, and it returns the insets unconsumed.
 */
package app.welmetro.handlers;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int mode;

    public InsetsPaddingListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        // Every screen pads its root view by the insets of type mask 519
        Insets insets = insetsCompat.getInsets(519);
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return insetsCompat;
    }
}
