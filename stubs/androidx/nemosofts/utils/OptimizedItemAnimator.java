// Stand-in for the maker's androidx.nemosofts library (not served): RecyclerView's default item animator without change animations.
package androidx.nemosofts.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Default item animations, except that changed rows are redrawn in place instead of cross-faded,
 * so frequent list refreshes don't flicker.
 */
public class OptimizedItemAnimator extends DefaultItemAnimator {

    public OptimizedItemAnimator() {
        setSupportsChangeAnimations(false);
    }

    public static OptimizedItemAnimator create() {
        return new OptimizedItemAnimator();
    }
}
