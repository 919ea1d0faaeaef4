package ui;

import android.content.Intent;
import android.view.View;

import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterCategoriesActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.SearchActivity;

/**
 * Buttons of the live screen: 0 back, 1 the paging footer (next page), 2 the channel filter (the
 * playlist's on a playlist page), 3 search, 4 choosing which categories show.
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
                if (activity.categoryType == 0 && !Boolean.TRUE.equals(activity.endReached)
                        && !Boolean.TRUE.equals(activity.isLoading)) {
                    activity.isLoading = true;
                    activity.adapterReady = true;
                    activity.scrollPending = true;
                    activity.updateCategoryFooter(true);
                    activity.loadStreams();
                }
                return;
            case 2:
                activity.resultLauncher.launch(new Intent(activity, activity.pageType.equals("playlist") ? FilterPlaylistActivity.class : FilterActivity.class));
                return;
            case 3: {
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", activity.pageType.equals("playlist") ? "LivePlaylist" : "Live");
                activity.startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(activity, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "live");
                activity.resultLauncher.launch(intent);
            }
        }
    }
}
