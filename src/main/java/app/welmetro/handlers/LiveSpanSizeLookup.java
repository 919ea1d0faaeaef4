/*
 * Tells a grid layout how many columns each adapter position spans, so rows of one view type
 * stretch across the grid while other items fill a single cell. The host's adapter is read on
 * every call, so the answer follows the adapter's current contents.
 */
package app.welmetro.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SeriesActivity;

public final class LiveSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * Decides how host is cast; a host of the wrong class fails with ClassCastException on the
     * first getSpanSize call.
     */
    public final int kind;
    public final BaseLayoutActivity host;
    /**
     * Supplies the span count for full-width rows: with 4 spans, a 1001 row takes 4 and any other
     * row takes 1.
     */
    public final GridLayoutManager layoutManager;

    public LiveSpanSizeLookup(BaseLayoutActivity host, GridLayoutManager layoutManager, int kind) {
        super();
        this.kind = kind;
        this.host = host;
        this.layoutManager = layoutManager;
    }

    /**
     * Rows of view type 1001 take all layoutManager spans, every other row takes one. Kind 0 expects
     * a LiveTvActivity host, 1 a MovieActivity, others a SeriesActivity.
     */
    @Override
    public final int getSpanSize(int position) {
        switch (kind) {
            case 0:
                return ((LiveTvActivity) host).adapter.getItemViewType(position) == 1001
                        ? layoutManager.getSpanCount()
                        : 1;
            case 1:
                return ((MovieActivity) host).adapter.getItemViewType(position) == 1001
                        ? layoutManager.getSpanCount()
                        : 1;
            default:
                return ((SeriesActivity) host).adapter.getItemViewType(position) == 1001
                        ? layoutManager.getSpanCount()
                        : 1;
        }
    }
}
