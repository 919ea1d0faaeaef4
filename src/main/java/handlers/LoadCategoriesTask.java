/*
 * Loads the live categories from the activity's data loader on a background thread, then shows
 * them in the grid. The progress dialog opens before the load. Afterwards the rows are appended to
 * the activity's item list and a new adapter is set over that list.
 */
package handlers;

import app.ui.list.CatchUpAdapter;
import app.welmetro.handlers.CategoriesListener;

import common.AsyncTaskExecutor;

import java.util.ArrayList;

import lantevik.welmetro.activity.CategoriesActivity;

/**
 * Loads the stored live categories for the EPG category grid and shows them.
 */
public final class LoadCategoriesTask extends AsyncTaskExecutor {

    public final CategoriesActivity activity;
    public final int kind;
    public final ArrayList rows = new ArrayList();

    public LoadCategoriesTask(CategoriesActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPreExecute() {
        activity.progressDialog.show();
    }

    @Override
    public final String doInBackground() {
        try {
            // If the load throws, nothing reaches rows, so the grid gets an empty list;
            // onPostExecute does not read the "1"/"0" result.
            rows.addAll(activity.dataLoader.loadCategories("json_live_cat", null));
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Nothing is touched once the activity is closing, not even its dialog.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        activity.items.addAll(rows);
        activity.adapter = new CatchUpAdapter(false, activity.items, new CategoriesListener(activity));
        activity.recyclerView.setAdapter(activity.adapter);
        activity.updateEmptyState();
    }
}
