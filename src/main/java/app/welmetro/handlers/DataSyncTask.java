/*
 * Fetches the live, movie or series catalogue from the server in the background, chosen by mode 0,
 * 1 or any other value, and stores it on the activity's jsHelper when its item count has changed.
 * Each mode posts an action name with the saved user name and password to player_api.php.
 * onPostExecute then starts the next step of a fixed chain (live, then movies, then series, then
 * finishSync), so the tasks for each mode run in that order. A failed request yields an empty
 * string, which the post step treats as nothing to store.
 */
package app.welmetro.handlers;

import config.AppConfig;

import lantevik.welmetro.activity.DataSyncActivity;

import util.AppSettings;
import common.AsyncTaskExecutor;

public final class DataSyncTask extends AsyncTaskExecutor {

    public final int mode;
    public final DataSyncActivity activity;

    public DataSyncTask(DataSyncActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    private void onStepOne() {
    }

    private void onStepTwo() {
    }

    private void onStepThree() {
    }

    @Override
    public final String doInBackground() {
        switch (mode) {
            case 0 -> {
                String res = "";
                try {
                    // The three branches differ only in the action name. Exceptions are caught, so
                    // a failed request returns "" instead of throwing.
                    String url = activity.spHelper.getApiUrl("player_api.php");
                    String post = AppSettings.buildRequestBody("get_live_streams",
                            activity.spHelper.getUserName(), activity.spHelper.getPassword());
                    res = AppSettings.postRequest(url, post);
                } catch (Exception e) {
                }
                return res;
            }
            case 1 -> {
                String res = "";
                try {
                    String url = activity.spHelper.getApiUrl("player_api.php");
                    String post = AppSettings.buildRequestBody("get_vod_streams",
                            activity.spHelper.getUserName(), activity.spHelper.getPassword());
                    res = AppSettings.postRequest(url, post);
                } catch (Exception e) {
                }
                return res;
            }
            default -> {
                String res = "";
                try {
                    String url = activity.spHelper.getApiUrl("player_api.php");
                    String post = AppSettings.buildRequestBody("get_series",
                            activity.spHelper.getUserName(), activity.spHelper.getPassword());
                    res = AppSettings.postRequest(url, post);
                } catch (Exception e) {
                }
                return res;
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (mode) {
            case 0 -> {
                String livePost = (String) obj;
                try {
                    // The finally block runs on every return below. Even when the activity is
                    // finishing or the data is unchanged, syncMovies still starts the next step
                    // and shutDown still runs.
                    if (activity.isFinishing()) {
                        return;
                    }

                    if (livePost == null || livePost.isEmpty()) {
                        return;
                    }

                    // A new payload is saved only when its counted size is non-zero and differs
                    // from the stored live size. For example, a count of 120 against a stored 120
                    // returns without writing, while 130 stores both the size and the raw JSON.
                    int size = DataSyncActivity.countItems(activity, livePost);
                    if (size == 0 || size == activity.jsHelper.getLiveSize()) {
                        return;
                    }

                    activity.jsHelper.putInt("live_size_all", size);
                    activity.jsHelper.putString("json_live", livePost);
                    // Both the live and movie updates set streamsUpdated.
                    AppConfig.streamsUpdated = "1";
                } finally {
                    activity.syncMovies();
                    shutDown();
                }
            }
            case 1 -> {
                String moviePost = (String) obj;
                try {
                    if (activity.isFinishing()) {
                        return;
                    }

                    if (moviePost == null || moviePost.isEmpty()) {
                        return;
                    }

                    int size = DataSyncActivity.countItems(activity, moviePost);
                    if (size == 0 || size == activity.jsHelper.getMovieSize()) {
                        return;
                    }

                    activity.jsHelper.putInt("movie_size_all", size);
                    activity.jsHelper.putString("json_movie", moviePost);
                    AppConfig.streamsUpdated = "1";
                } finally {
                    activity.syncSeries();
                    shutDown();
                }
            }
            default -> {
                String seriesPost = (String) obj;
                try {
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (seriesPost == null || seriesPost.isEmpty()) {
                        return;
                    }

                    int size = DataSyncActivity.countItems(activity, seriesPost);
                    if (size == 0 || size == activity.jsHelper.getSeriesSize()) {
                        return;
                    }

                    activity.jsHelper.putInt("series_size_all", size);
                    activity.jsHelper.putString("json_series", seriesPost);
                    // Series updates set seriesUpdated instead of streamsUpdated.
                    AppConfig.seriesUpdated = "1";
                } finally {
                    // This is the last link of the chain, so finishSync takes the place of a
                    // further sync call.
                    activity.finishSync();
                    shutDown();
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // Each mode calls its own step method before the background work starts.
        switch (mode) {
            case 0 -> {
                onStepOne();
            }
            case 1 -> {
                onStepTwo();
            }
            default -> {
                onStepThree();
            }
        }
    }
}
