/*
 * Applies a text appearance and then, if e_2.u returns true for the line-height flag (default
 * true), also applies the line height stored in that appearance. The static helper checks
 * attribute indices in the order given and returns the first pixel size that is not negative. It
 * follows theme-attribute references through the context's theme, so a style may give either a
 * dimension or a reference to one.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.bumptech.glide.e_2;
import com.gecko.player.R;

import styleable.TextAppearanceAttrs;
import androidx.appcompat.widget.AppCompatTextView;

public final class StyledTextView extends AppCompatTextView {

    public StyledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns -1 when no index gives a size. Example: with indices 2 and 4, if index 2 is unset
     * its lookup gives the default -1, so the loop goes on to index 4. The loop stops early once
     * any index yields a size of zero or more.
     */
    public static int getFirstDimensionPixelSize(Context context, TypedArray a, int... attrs) {
        int result = -1;

        for (int i = 0; i < attrs.length && result < 0; i++) {
            int attr = attrs[i];

            // If the value is a theme attribute, resolve it against the theme and use
            // its value directly
            TypedValue typedValue = new TypedValue();
            if (a.getValue(attr, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                // The reference is resolved as a one-element attribute array, so the resolved
                // dimension is always read at index 0.
                TypedArray resolvedA =
                        context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                result = resolvedA.getDimensionPixelSize(0, -1);
                resolvedA.recycle();
            } else {
                // If the value wasn't a theme attribute it's likely to be a dimension so we try and
                // get that directly
                result = a.getDimensionPixelSize(attr, -1);
            }
        }

        return result;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);

        if (e_2.u(
                context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray ta =
                    context.getTheme().obtainStyledAttributes(resId, TextAppearanceAttrs.LINE_HEIGHT_ATTRS);
            // Index 2 takes priority, and index 4 is read only when index 2 gives no size.
            int lineHeight = getFirstDimensionPixelSize(getContext(), ta, 2, 4);
            ta.recycle();

            // A result of -1 means the appearance set no line height, so the view keeps its
            // current one.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
