/*
 * Routes each of the live screen's buttons, by the kind fixed at construction, either to
 * LiveTvActivity's own methods and paging flags or to another screen. Paging shares isLoading with
 * LiveTvCallback, which clears it when a page arrives.
 */
package ui;

import android.content.Intent;
import android.view.View;

import app.welmetro.handlers.LiveTvListener;
import lantevik.welmetro.activity.FilterCategoriesActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.SearchActivity;
import util.ActivityUtils;

/**
 * Buttons of the live screen: 0 back, 1 the paging footer (next page), 2 the category choice (the
 * playlist's groups on a playlist page), 3 search, 4 choosing which categories show.
 */
public final class LiveTvClickListener implements View.OnClickListener {

    public final LiveTvActivity activity;
    public final int kind;

    public LiveTvClickListener(LiveTvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LiveTvActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Paging runs only while categoryType is 0 and neither endReached nor isLoading is
                // true; Boolean.TRUE.equals reads a null flag as not set.
                if (activity.categoryType == 0 && !Boolean.TRUE.equals(activity.endReached)
                        && !Boolean.TRUE.equals(activity.isLoading)) {
                    // isLoading is set before loadStreams so taps during a request are ignored
                    // until the next page arrives.
                    activity.isLoading = true;
                    activity.adapterReady = true;
                    activity.scrollPending = true;
                    activity.updateCategoryFooter(true);
                    activity.loadStreams();
                }
                return;
            case 2:
                // Kind 4 makes ActivityUtils list activity.categories; the picked index goes to
                // LiveTvListener kind 1.
                ActivityUtils.show(activity, 4, new LiveTvListener(activity, 1));
                return;
            case 3: {
                Intent intent = new Intent(activity, SearchActivity.class);
                // SearchActivity gets "LivePlaylist" on a playlist page, "Live" otherwise.
                intent.putExtra("page", activity.pageType.equals("playlist") ? "LivePlaylist" : "Live");
                activity.startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(activity, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "live");
                // Launched through resultLauncher rather than startActivity, so the screen
                // receives the filter screen's result.
                activity.resultLauncher.launch(intent);
            }
        }
    }
}
