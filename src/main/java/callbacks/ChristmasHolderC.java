/*
 * Counts the stored sections the same way ActivityTask does. The difference is that the totals go
 * into TextView fields the ChristmasActivity already holds, rather than views looked up by id.
 * doInBackground stores the counts in the fields, and onPostExecute shows them.
 */
package callbacks;

import common.AsyncTaskExecutor;

import lantevik.welmetro.activity.ui.ChristmasActivity;
import lantevik.welmetro.utils.helper.DataLoader;

/**
 * Counts the stored live channels, movies and series and shows the totals on the Christmas screen's
 * tiles.
 */
public final class ChristmasHolderC extends AsyncTaskExecutor {

    public final ChristmasActivity activity;
    public final int kind;
    /**
     * The counts start at 0 and are set only by doInBackground.
     */
    public int live, movies, series;

    public ChristmasHolderC(ChristmasActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public String doInBackground() {
        DataLoader dataLoader = new DataLoader(activity, 0);
        live = dataLoader.getLiveSize();
        movies = dataLoader.getMovieSize();
        series = dataLoader.getSeriesSize();
        return "1";
    }

    @Override
    public void onPostExecute(Object result) {
        // Once the activity is finishing, the return leaves its text views untouched.
        if (activity.isFinishing()) {
            return;
        }
        // The activity's own TextView fields are used directly, so no findViewById lookup is
        // needed here.
        activity.totalLiveText.setText(String.valueOf(live));
        activity.totalMoviesText.setText(String.valueOf(movies));
        activity.totalSeriesText.setText(String.valueOf(series));
    }
}
