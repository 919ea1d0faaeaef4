/*
 * Runs in the two halves of AsyncTaskExecutor: the three counts are read away from the main thread
 * into fields, then the main-thread half copies them into the screen's three total tiles.
 */
package callbacks;

import common.AsyncTaskExecutor;

import lantevik.welmetro.activity.ui.HalloweenActivity;
import lantevik.welmetro.utils.helper.DataLoader;

/**
 * Counts the stored live channels, movies and series and shows the totals on the Halloween screen's
 * tiles.
 */
public final class RefreshTask extends AsyncTaskExecutor {

    public final HalloweenActivity activity;
    public final int kind;
    /**
     * Filled on the background thread and read only after the main-thread post, so the returned
     * string does not need to carry them.
     */
    public int live, movies, series;

    public RefreshTask(HalloweenActivity activity, int kind) {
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
        // The job can end after the screen began closing, so its views are left alone then.
        if (activity.isFinishing()) {
            return;
        }
        activity.tvTotalLive.setText(String.valueOf(live));
        activity.tvTotalMovies.setText(String.valueOf(movies));
        activity.tvTotalSerials.setText(String.valueOf(series));
    }
}
