/*
 * Loads catch-up rows from stored data in the background and hands them to the screen.
 * onPreExecute shows the screen's progress dialog, doInBackground collects rows into a list owned
 * by the task, and onPostExecute appends them to the screen's list and installs a new adapter. The
 * kind chooses the screen type: activity must be a CatchUpActivity for kind 0 and a
 * CatchUpLiveActivity otherwise, or the casts fail.
 */
package handlers;

import app.ui.list.CatchUpAdapter;
import app.ui.list.ChannelAdapter;
import app.welmetro.handlers.CatchUpListener;
import app.welmetro.handlers.CatchUpLiveItemListener;

import common.AsyncTaskExecutor;

import java.util.ArrayList;

import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.CatchUpLiveActivity;

import model.LiveChannel;

/**
 * Loads a catch-up list from the stored data: kind 0 the live categories (CatchUpActivity), any
 * other kind the live streams with an archive in the chosen category (CatchUpLiveActivity).
 */
public final class CatchUpFetchTask extends AsyncTaskExecutor {

    public final Object activity;
    public final int kind;
    /**
     * Filled off the main thread and read only in onPostExecute, so the screen's own lists change
     * only there.
     */
    public final ArrayList rows = new ArrayList();

    public CatchUpFetchTask(Object activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPreExecute() {
        if (kind == 0) {
            ((CatchUpActivity) activity).progressDialog.show();
        } else {
            ((CatchUpLiveActivity) activity).progressDialog.show();
        }
    }

    @Override
    public final String doInBackground() {
        try {
            if (kind == 0) {
                rows.addAll(((CatchUpActivity) activity).dataHelper.loadCategories("json_live_cat", null));
            } else {
                CatchUpLiveActivity live = (CatchUpLiveActivity) activity;
                live.dataHelper.visitStreams(stream -> {
                    // A stream is kept only when its status is 1 and its category id equals the
                    // screen's. An exception ends the scan, and the rows found so far are still
                    // added afterwards.
                    if (stream.status == 1 && stream.categoryId.equals(live.categoryId)) {
                        rows.add(new LiveChannel(stream.title, stream.poster, stream.streamUrl, stream.categoryId));
                    }
                });
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        if (kind == 0) {
            CatchUpActivity catchUp = (CatchUpActivity) activity;
            // A finishing screen gets no update, and its dialog is left as it is.
            if (catchUp.isFinishing()) {
                return;
            }
            catchUp.progressDialog.dismiss();
            catchUp.items.addAll(rows);
            catchUp.dataLoader = new CatchUpAdapter(true, catchUp.items, new CatchUpListener(catchUp));
            catchUp.recyclerView.setAdapter(catchUp.dataLoader);
            // Called only after the adapter holds the new rows, so the empty view reflects the
            // loaded list.
            catchUp.updateEmptyState();
        } else {
            CatchUpLiveActivity live = (CatchUpLiveActivity) activity;
            if (live.isFinishing()) {
                return;
            }
            live.progressDialog.dismiss();
            live.liveList.addAll(rows);
            live.dataLoader = new ChannelAdapter(live, live.liveList, new CatchUpLiveItemListener(live));
            live.recyclerView.setAdapter(live.dataLoader);
            live.updateEmptyState();
        }
    }
}
