package handlers;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import com.gecko.player.R;

import feedback.FeedbackSender;

import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DownloadService;
import lantevik.welmetro.activity.ExoPlayerActivity;

import model.Movie;

/**
 * Buttons of the movie details screen: 2 favourite on/off, 3 stop the running download, 4 play
 * the movie, 5 trailer and 6 images (shown only when the info has them), 7 report a problem.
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
            case 2:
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
                activity.stopService(new Intent(activity, DownloadService.class));
                return;
            case 4: {
                Intent intent = new Intent(activity, ExoPlayerActivity.class);
                intent.putExtra("player_type", "movie");
                intent.putExtra("movie_id", activity.streamId);
                intent.putExtra("movie_title", activity.streamName);
                intent.putExtra("movie_container", activity.downloadState != null ? activity.downloadState.url : "mp4");
                intent.putExtra("movie_rating", activity.streamRating);
                intent.putExtra("movie_poster", activity.streamIcon);
                activity.startActivity(intent);
                return;
            }
            case 7:
                new FeedbackSender(activity).send("Movie - " + activity.streamName);
                return;
            default:
                Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
        }
    }
}
