package app.welmetro.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SeriesActivity;

public final class LiveSpanSizeLookup extends nk.c_2 {
    public final int kind;
    public final BaseLayoutActivity host;
    public final GridLayoutManager layoutManager;

    public LiveSpanSizeLookup(BaseLayoutActivity host, GridLayoutManager layoutManager, int kind) {
        super(2);
        this.kind = kind;
        this.host = host;
        this.layoutManager = layoutManager;
    }

    /**
     * Rows of view type 1001 take layoutManager.F spans, every other row takes one. Kind 0 expects
     * a LiveTvActivity host, 1 a MovieActivity, others a SeriesActivity.
     */
    @Override
    public final int m(int position) {
        switch (kind) {
            case 0:
                return ((LiveTvActivity) host).adapter.getItemViewType(position) == 1001
                        ? layoutManager.F
                        : 1;
            case 1:
                return ((MovieActivity) host).adapter.getItemViewType(position) == 1001
                        ? layoutManager.F
                        : 1;
            default:
                return ((SeriesActivity) host).adapter.getItemViewType(position) == 1001
                        ? layoutManager.F
                        : 1;
        }
    }
}
