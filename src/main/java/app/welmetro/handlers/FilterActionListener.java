/*
 * Handles list events for the filter screen, with mode choosing what a picked position does.
 */
package app.welmetro.handlers;

import android.content.Intent;

import app.ui.list.IndexSelectListener;
import app.ui.list.PositionListener;
import listeners.SelectionListener;

import lantevik.welmetro.activity.FilterActivity;

public final class FilterActionListener implements SelectionListener, PositionListener, IndexSelectListener {

    public final int mode;
    public final FilterActivity activity;

    public FilterActionListener(FilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int pos) {
        switch (mode) {
            default:
                // Outside mode 1, picking the position that is already selected is skipped;
                // onReload bypasses this check and reapplies the current selection.
                if (activity.selectedPosition != pos) {
                    activity.selectPosition(pos);
                }
                break;
            case 1: {
                // Mode 1 returns the picked item's stream_id to the caller with result code -1,
                // which is Android's RESULT_OK, and closes the screen. pos must be a valid index
                // into itemList.
                Intent intent = new Intent();
                intent.putExtra("stream_id", activity.itemList.get(pos).streamId);
                activity.setResult(-1, intent);
                activity.finish();
                break;
            }
        }

    }

    @Override
    public void onReload() {
        activity.selectPosition(activity.selectedPosition);
    }
}
