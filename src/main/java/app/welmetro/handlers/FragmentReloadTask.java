package app.welmetro.handlers;

import java.util.ArrayList;

import app.fragments.SeriesFragment;
import common.AsyncTaskExecutor;

/**
 * Reloads the series fragment's list after its data was refreshed: the series are read off the
 * main thread and then shown.
 */
public final class FragmentReloadTask extends AsyncTaskExecutor {

    public final SeriesFragment fragment;

    public FragmentReloadTask(SeriesFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object doInBackground() {
        return fragment.loadSeries();
    }

    /**
     * A fragment that lost its activity meanwhile is left alone.
     */
    @Override
    public void onPostExecute(Object result) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.showSeries((ArrayList) result);
    }
}
