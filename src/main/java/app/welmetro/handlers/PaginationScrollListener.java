/*
 * Triggers loading of the next page of a grid when scrolling nears the end, for one of three host
 * types picked by mode: FilterActivity, FilterPlaylistActivity or StreamFragment. It keeps its own
 * loading flag and last item count, so a page is requested once for each growth of the list. It
 * also relies on the host's isOver and isLoading flags to avoid duplicate or needless loads. The
 * load itself is posted to the main looper as a task.
 */
package app.welmetro.handlers;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fragments.StreamFragment;
import app.ui.TaskRunner;
import app.dispatch.TaskRunnable;

import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;

public final class PaginationScrollListener extends RecyclerView.OnScrollListener {

    public final GridLayoutManager layoutManager;
    public final Object host;
    public final int visibleThreshold;
    public final int mode;

    public int loadCount = 0;
    public int previousTotal = 0;
    public boolean loading = true;

    public PaginationScrollListener(Object host, GridLayoutManager layoutManager, int mode) {
        this.mode = mode;
        this.host = host;
        this.layoutManager = layoutManager;
        // The threshold equals the span count, so loading starts about one row before the end.
        this.visibleThreshold = layoutManager.getSpanCount();
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int dy) {
        GridLayoutManager gridLayoutManager = layoutManager;
        int totalItemCount = gridLayoutManager.getItemCount();
        int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();

        // While waiting, a larger item count or an empty list means the previous page has arrived,
        // so the count is recorded and checks resume.
        if (loading && (totalItemCount > previousTotal || totalItemCount == 0)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // Example with 3 spans: 40 items, 12 children on screen and a first visible position of 26
        // give 28 <= 29, so a load fires.
        if (!loading && (totalItemCount - gridLayoutManager.getChildCount() <= firstVisibleItem + visibleThreshold)) {
            loadCount++;
            switch (mode) {
                case 0 -> {
                    // host must be the type that matches mode, otherwise this cast throws.
                    FilterActivity activity = (FilterActivity) host;
                    if (activity.filterType == 0) {
                        if (Boolean.FALSE.equals(activity.isOver) && Boolean.FALSE.equals(activity.isLoading)) {
                            activity.isLoading = true;
                            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 25), 0);
                        }
                    }
                }
                case 1 -> {
                    FilterPlaylistActivity fragment = (FilterPlaylistActivity) host;
                    if (Boolean.FALSE.equals(fragment.isOver) && Boolean.FALSE.equals(fragment.isLoading)) {
                        fragment.isLoading = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 26), 0);
                    }
                }
                default -> {
                    StreamFragment fragment = (StreamFragment) host;
                    if (fragment.getActivity() != null && fragment.filterType == 0) {
                        if (Boolean.FALSE.equals(fragment.isOver) && Boolean.FALSE.equals(fragment.isLoading)) {
                            fragment.isLoading = true;
                            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 2), 0);
                        }
                    }
                }
            }
            // This is set even when the host declined to load, so no further trigger happens until
            // the item count grows or drops to zero.
            loading = true;
        }
    }
}
