package lantevik.welmetro.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import listeners.ScrollSyncListener;

/**
 * A horizontal scroll view that reports its moves, so the EPG rows and the time header can scroll
 * together. Moves made while suppressScroll is set (the code's own scrollTo) are not reported.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    public boolean suppressScroll;
    public ScrollSyncListener scrollListener;

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollSyncListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!suppressScroll && scrollListener != null) {
            scrollListener.onScrollChanged(l, this);
        }
    }
}
