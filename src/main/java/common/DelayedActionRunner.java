package common;

import app.loader.CategoryLoadTask;
import app.version.VersionStoreFacade;

import lantevik.welmetro.activity.SeriesActivity;

/**
 * The series screen's steps, run on a later turn of the main looper: 0 checks the chosen category
 * (a restricted one asks for the password first), 1 loads its first page of series, 2 loads the
 * series categories (their listener then loads the first series).
 */
public class DelayedActionRunner implements Runnable {

    /** The series screen's category listener kind of VersionStoreFacade (its default branch). */
    private static final int SERIES_CATEGORIES = 24;

    public final SeriesActivity activity;
    public final int kind;

    public DelayedActionRunner(SeriesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.checkAndOpen();
                break;
            case 1:
                activity.page = 1;
                activity.isOver = false;
                activity.isScroll = false;
                activity.loadSeries();
                break;
            default:
                new CategoryLoadTask(activity, 3,
                        new VersionStoreFacade(activity, SERIES_CATEGORIES)).execute();
                break;
        }
    }
}
