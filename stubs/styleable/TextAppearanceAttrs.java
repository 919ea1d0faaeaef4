// Stand-in for the material components' text appearance styleable (renamed): the line height attributes a text appearance is read with.
package styleable;

import com.gecko.player.R;

public final class TextAppearanceAttrs {

    public static final int[] LINE_HEIGHT_ATTRS = {
            android.R.attr.firstBaselineToTopHeight,
            android.R.attr.lastBaselineToBottomHeight,
            android.R.attr.lineHeight,
            R.attr.firstBaselineToTopHeight,
            R.attr.lineHeight
    };
}
