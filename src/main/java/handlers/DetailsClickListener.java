/*
 * Handles the buttons of the movie details screen, with one instance per button holding its kind
 * number. The download button queues the movie's stream through the activity's AdManager, and the
 * favourite button toggles an entry under "fav_movie" in the database helper. The stop button
 * sends a single-item cancel to DownloadService, and the play and trailer buttons start their
 * player screens. The report button opens FeedbackSender. Kind 6 and any kind without a case show
 * the no-data message.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.PlayerAPI;

import com.gecko.player.R;

import feedback.FeedbackSender;

import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DownloadService;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.YouTubePlayerActivity;

import model.DownloadEpisode;
import model.Movie;

import tasks.TaskLogger;

import util.AppSettings;

/**
 * Buttons of the movie details screen: 1 download the movie, 2 favourite on/off, 3 stop the
 * movie's download, 4 play the movie, 5 trailer, 6 images and 7 report a problem. No screen here
 * shows a movie's images, so 6 tells that no data is found.
 */
public final class DetailsClickListener implements View.OnClickListener {

    public final DetailsMovieActivity activity;
    public final int kind;

    public DetailsClickListener(DetailsMovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DetailsMovieActivity activity = this.activity;
        switch (kind) {
            case 1: {
                // The episode download's checks, then the movie's stream is queued.
                if (!activity.prefManager.isDownloadEnabled()) {
                    Toasty.makeText(activity, activity.getString(R.string.err_cannot_use_features), 2);
                } else if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                } else if (!TaskLogger.canDownload(activity, activity.prefManager)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_download_network_restricted), 2);
                } else if (activity.downloadState.downloading) {
                    Toasty.makeText(activity, activity.getString(R.string.downloading), 2);
                } else if (activity.checkStoragePermission()) {
                    // The stream URL is built from the stored server, user name and password, plus
                    // the stream id and the container held in downloadState.url. That container
                    // also gives the download item's container type.
                    String url = PlayerAPI.getMovieURL(activity.prefManager.getServerUrl(""), activity.prefManager.getUserName(),
                            activity.prefManager.getPassword(), activity.streamId, activity.downloadState.url);
                    DownloadEpisode movie = new DownloadEpisode(activity.streamName, activity.streamId, activity.streamIcon, url,
                            AppSettings.resolveContainer(activity.downloadState.url));
                    // Marks the item as a movie download; it is queued under the same URL it
                    // carries.
                    movie.downloadType = "download_movie";
                    activity.adManager.startDownload(url, movie);
                }
                return;
            }
            case 2:
                // The favourite state is read from the database on each click. The icon is set to
                // the state after the toggle, and a new entry gets empty strings for its last two
                // fields.
                if (activity.databaseHelper.checkFav("fav_movie", activity.streamId)) {
                    activity.databaseHelper.removeFav("fav_movie", activity.streamId);
                    activity.favView.setImageResource(R.drawable.ic_favorite_border);
                } else {
                    activity.databaseHelper.addFav("fav_movie", new Movie(activity.streamName, activity.streamId,
                            activity.streamIcon, activity.streamRating, "", ""));
                    activity.favView.setImageResource(R.drawable.ic_favorite);
                }
                return;
            case 3:
                // Only the download of this stream id is cancelled.
                activity.startService(new Intent(activity, DownloadService.class)
                        .setAction("com.mydownload.action.CANCEL_SINGLE").putExtra("stream_id", activity.streamId));
                return;
            case 4: {
                Intent intent = new Intent(activity, ExoPlayerActivity.class);
                intent.putExtra("player_type", "movie");
                intent.putExtra("movie_id", activity.streamId);
                intent.putExtra("movie_title", activity.streamName);
                // Falls back to "mp4" when there is no download state.
                intent.putExtra("movie_container", activity.downloadState != null ? activity.downloadState.url : "mp4");
                intent.putExtra("movie_rating", activity.streamRating);
                intent.putExtra("movie_poster", activity.streamIcon);
                activity.startActivity(intent);
                return;
            }
            case 5: {
                Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                // The trailer screen receives the YouTube id under the "stream_id" key.
                intent.putExtra("stream_id", activity.youtubeId);
                activity.startActivity(intent);
                return;
            }
            case 7:
                // The report form is titled with the prefix "Movie - " followed by the movie name.
                new FeedbackSender(activity).send("Movie - " + activity.streamName);
                return;
            default:
                Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
        }
    }
}
