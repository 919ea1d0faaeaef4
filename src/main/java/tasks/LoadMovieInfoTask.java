package tasks;

import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.YouTubeUtils;

import app.handler.CallbackHandler;

import com.gecko.player.R;

import common.AsyncTaskExecutor;

import handlers.DetailsClickListener;

import lantevik.welmetro.activity.DetailsMovieActivity;

import models.DownloadState;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import util.AppSettings;

/**
 * Loads a movie's details from the panel (get_vod_info) and shows them on the details screen:
 * name, director, release date, duration, genre and plot. The server's text "null" and empty
 * values show as "N/A". The movie's container (movie_data) goes into the screen's downloadState;
 * then the download button, the favourite icon, the rating stars and the trailer button are set.
 */
public final class LoadMovieInfoTask extends AsyncTaskExecutor {

    public final DetailsMovieActivity activity;
    public final CallbackHandler listener;
    public final MultipartBody body;
    public JSONObject info;
    public String container;

    public LoadMovieInfoTask(DetailsMovieActivity activity, CallbackHandler listener, MultipartBody body) {
        super(0);
        this.activity = activity;
        this.listener = listener;
        this.body = body;
    }

    @Override
    public void onPreExecute() {
        activity.progressDialog.show();
    }

    @Override
    public String doInBackground() {
        try {
            JSONObject answer = new JSONObject(AppSettings.responsePost(activity.prefManager.getApiUrl("player_api.php"), body));
            info = answer.getJSONObject("info");
            container = answer.getJSONObject("movie_data").optString("container_extension", "mp4");
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        activity.hideShimmer();
        if (!"1".equals(result)) {
            Toasty.makeText(activity, activity.getString(R.string.err_server_not_connected), 0);
            return;
        }
        activity.downloadState = new DownloadState();
        activity.downloadState.url = container;
        activity.pageLayout.setVisibility(View.VISIBLE);
        activity.titleView.setText(text(info.optString("name", activity.streamName)));
        activity.directedView.setText(text(info.optString("director", "")));
        activity.releaseView.setText(text(info.optString("releasedate", "")));
        activity.durationView.setText(text(info.optString("duration", "")));
        activity.genreView.setText(text(info.optString("genre", "")));
        activity.plotView.setText(text(info.optString("plot", "")));
        activity.downloadView.setOnClickListener(new DetailsClickListener(activity, 1));
        activity.favView.setImageResource(activity.databaseHelper.checkFav("fav_movie", activity.streamId) ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        AppSettings.setRating(info.optString("rating", activity.streamRating), activity.star1, activity.star2, activity.star3, activity.star4, activity.star5);
        // As the series details: no trailer hides its button, a full link is reduced to its id.
        String trailer = info.isNull("youtube_trailer") ? "" : info.optString("youtube_trailer", "");
        activity.findViewById(R.id.ll_play_trailer).setVisibility(trailer.isEmpty() ? View.GONE : View.VISIBLE);
        activity.youtubeId = trailer.contains("https://") ? YouTubeUtils.getVideoId(trailer) : trailer;
    }

    public static String text(String value) {
        return value.isEmpty() || value.equals("null") ? "N/A" : value;
    }
}
