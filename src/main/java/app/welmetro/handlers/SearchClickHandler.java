/*
 * Routes search screen clicks: action 0 closes the activity and any other value runs its search.
 */
package app.welmetro.handlers;

import android.view.View;

import lantevik.welmetro.activity.SearchActivity;

public final class SearchClickHandler implements View.OnClickListener {
    public final SearchActivity activity;
    public final int action;

    public SearchClickHandler(SearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        final SearchActivity activity = this.activity;
        switch (action) {
            case 0: /* close */
                activity.finish();
                break;
            // Every index other than 0 runs the search, so a new button index also ends up here.
            default: /* performSearch */
                activity.performSearch();
                break;
        }
    }


}
