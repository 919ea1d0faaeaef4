/*
 * Counts the rows in three stored sections and writes them onto the screen. doInBackground fills
 * the live, movies and series fields from a new DataLoader. onPostExecute then copies those fields
 * into the three total TextViews.
 */
package callbacks;

import android.app.Activity;
import android.widget.TextView;

import com.gecko.player.R;

import common.AsyncTaskExecutor;

import lantevik.welmetro.utils.helper.DataLoader;

/**
 * Counts the stored live channels, movies and series and shows the totals on a home screen's
 * tiles.
 */
public final class ActivityTask extends AsyncTaskExecutor {

    public final Activity activity;
    public final int kind;
    /**
     * These hold the counts between doInBackground and onPostExecute, and stay 0 until
     * doInBackground sets them.
     */
    public int live, movies, series;

    public ActivityTask(Activity activity, int kind) {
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
        // onPostExecute does not read this "1"; the totals travel through the fields instead.
        return "1";
    }

    @Override
    public void onPostExecute(Object result) {
        // A finishing activity gets no update, so its views are not written while the screen
        // closes.
        if (activity.isFinishing()) {
            return;
        }
        ((TextView) activity.findViewById(R.id.tv_total_live)).setText(String.valueOf(live));
        ((TextView) activity.findViewById(R.id.tv_total_movies)).setText(String.valueOf(movies));
        ((TextView) activity.findViewById(R.id.tv_total_serials)).setText(String.valueOf(series));
    }
}
