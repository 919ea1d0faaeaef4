package ui;

import app.loader.CategoryLoadTask;

import lantevik.welmetro.activity.MovieActivity;

/**
 * The movie screen's steps, run on a later turn of the main looper: 0 checks the chosen category
 * (openMovie asks for the password where needed), 1 loads its first page of movies, 2 loads the
 * categories (VOD, or the playlist's groups), whose listener then chooses the first one.
 */
public final class DelayedActionRunnable implements Runnable {

    public final MovieActivity activity;
    public final int kind;

    public DelayedActionRunnable(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.openMovie();
                return;
            case 1:
                activity.countMovies();
                activity.currentPage = 1;
                activity.allLoaded = false;
                activity.adapterReady = false;
                activity.loadMovies();
                return;
            default:
                new CategoryLoadTask(activity, activity.pageType.equals("playlist") ? 5 : 2,
                        new PlaylistLoadedListener(activity, 0)).execute();
        }
    }
}
