/*
 * Links list selection to opening a catch-up channel. A selected position goes first to the
 * adapter's showInterstitial; when the ad step reports back through onAdResult with that position,
 * the matching item's id and name open CatchUpLiveActivity.
 */
package app.welmetro.handlers;

import android.content.Intent;

import app.ui.list.IndexSelectionListener;
import listeners.AdResultHandler;
import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.CatchUpLiveActivity;

public final class CatchUpListener implements AdResultHandler, IndexSelectionListener {

    public final CatchUpActivity activity;

    public CatchUpListener(CatchUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int position) {
        activity.catchUpAdapter.showInterstitial(position);
    }

    @Override
    public void onAdResult(int position) {
        Intent intent = new Intent(activity, CatchUpLiveActivity.class);
        // position must be a valid index in activity.items, or get throws before the activity
        // starts.
        intent.putExtra("cat_id", activity.items.get(position).id);
        intent.putExtra("cat_name", activity.items.get(position).name);
        activity.startActivity(intent);
    }
}
