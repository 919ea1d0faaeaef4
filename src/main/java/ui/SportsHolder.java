package ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ui.list.IndexSelectListener;
import app.ui.list.MovieItemListener;
import app.ui.list.PositionListener;

import common.PasswordController;

import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.MovieActivity;

import listeners.AdResultHandler;

import model.Movie;

/**
 * The movie screen's callbacks; kind names the caller: 0 the result of the filter screens (a
 * change recreates the screen), 2 a tapped movie (an interstitial may show first), 3 the password
 * of a restricted category, 4 after the interstitial (opens the movie: a playlist entry plays, an
 * online one opens its details), 5 a chosen category.
 */
public final class SportsHolder implements ActivityResultCallback, MovieItemListener, PasswordController,
        AdResultHandler, PositionListener, IndexSelectListener {

    public final MovieActivity activity;
    public final int kind;

    public SportsHolder(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            activity.recreate();
        }
    }

    @Override
    public final void onClick(int position) {
        activity.sessionHelper.showInterstitial(position);
    }

    @Override
    public final void unlock() {
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(activity, 1), 0L);
    }

    @Override
    public final void onAdResult(int position) {
        Movie movie = activity.movies.get(position);
        Intent intent;
        if (activity.pageType.equals("playlist")) {
            intent = new Intent(activity, ExoPlayerActivity.class);
            intent.putExtra("player_type", "single");
            intent.putExtra("video_name", movie.title);
            intent.putExtra("video_url", movie.streamId);
        } else {
            intent = new Intent(activity, DetailsMovieActivity.class);
            intent.putExtra("stream_id", movie.streamId);
            intent.putExtra("stream_name", movie.title);
            intent.putExtra("stream_icon", movie.cover);
            intent.putExtra("stream_rating", movie.rating);
        }
        activity.startActivity(intent);
    }

    @Override
    public final void onPositionChanged(int position) {
        if (position != activity.selectedPosition) {
            activity.selectCategory(position);
        }
    }
}
