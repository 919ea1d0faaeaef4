package ui;

import app.loader.CategoryLoadTask;

import lantevik.welmetro.activity.LiveTvActivity;

/**
 * The live screen's steps, run on a later turn of the main looper: 0 checks the chosen category
 * (a restricted one asks for the password first), 1 loads its first page of channels, 2 loads
 * the categories (live, or the playlist's groups), whose listener then chooses the first one.
 */
public final class LiveTvRunnable implements Runnable {

    public final LiveTvActivity activity;
    public final int kind;

    public LiveTvRunnable(LiveTvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.openPlayer();
                return;
            case 1:
                activity.countStreams();
                activity.pageNumber = 1;
                activity.endReached = false;
                activity.adapterReady = false;
                activity.loadStreams();
                return;
            default:
                new CategoryLoadTask(activity, activity.pageType.equals("playlist") ? 4 : 1,
                        new LiveTvCallback(activity, 0)).execute();
        }
    }
}
