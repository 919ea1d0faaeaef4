/*
 * Click handler shared by several MovieActivity buttons; action picks the behavior. 0 shows a
 * SportsHolder through ActivityUtils. 1 opens search tagged with the page type. 2 opens category
 * filtering through the activity's result launcher, so its result returns to MovieActivity. 3
 * closes the screen. Any other value asks for the next page of movies.
 */
package app.welmetro.handlers;

import android.content.Intent;
import android.view.View;

import util.ActivityUtils;
import lantevik.welmetro.activity.FilterCategoriesActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SearchActivity;
import ui.SportsHolder;

public final class MovieClickListener implements View.OnClickListener {

    public final int action;
    public final MovieActivity activity;

    public MovieClickListener(MovieActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                ActivityUtils.show(activity, 2, new SportsHolder(activity, 5));
                break;
            case 1:
                Intent searchIntent = new Intent(activity, SearchActivity.class);
                // "playlist" maps to the "MoviePlaylist" page and any other value to "Movie".
                // pageType must not be null or equals throws.
                if (activity.pageType.equals("playlist")) {
                    searchIntent.putExtra("page", "MoviePlaylist");
                } else {
                    searchIntent.putExtra("page", "Movie");
                }
                activity.startActivity(searchIntent);
                break;
            case 2:
                Intent filterIntent = new Intent(activity, FilterCategoriesActivity.class);
                filterIntent.putExtra("cat_type", "movie");
                // Launched via resultLauncher rather than startActivity, so the chosen filter
                // comes back to the activity's result callback.
                activity.resultLauncher.launch(filterIntent);
                break;
            case 3:
                activity.finish();
                break;
            default:
                // Loads more only on filter index 0. Boolean.TRUE.equals treats a null flag as
                // false, so unset flags still allow a load.
                if (activity.filterIndex == 0) {
                    if (!Boolean.TRUE.equals(activity.allLoaded) &&
                            !Boolean.TRUE.equals(activity.isFetching)) {
                        // isFetching is set before loadMovies, so a second click during the fetch
                        // fails the check above and starts no second load.
                        activity.isFetching = Boolean.TRUE;
                        activity.adapterReady = Boolean.TRUE;
                        activity.pendingScroll = true;
                        activity.refreshFooter(true);
                        activity.loadMovies();
                    }
                }
                break;
        }
    }
}
