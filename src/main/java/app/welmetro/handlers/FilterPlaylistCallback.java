/*
 * Adapts several listener interfaces onto one FilterPlaylistActivity. With mode 2, a position
 * change is posted to the main thread as a FilterClearTask in mode 1, which selects that category.
 * In any other mode it returns the chosen item's stream id as RESULT_OK and closes the screen.
 * Refresh and unlock act the same in every mode.
 */
package app.welmetro.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import common.ActionListener;
import common.PasswordController;
import app.ui.list.IndexSelectListener;
import app.ui.list.PositionListener;
import lantevik.welmetro.activity.FilterPlaylistActivity;

public final class FilterPlaylistCallback implements PasswordController, ActionListener, IndexSelectListener, PositionListener {
    public final int mode;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistCallback(FilterPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int position) {
        switch (mode) {
            case 2:
                // Posting with zero delay runs the task after the current callback returns rather
                // than inline.
                new Handler(Looper.getMainLooper()).postDelayed(new FilterClearTask(activity, position, 1), 0L);
                return;
            default:
                Intent intent = new Intent();
                intent.putExtra("stream_id", activity.itemList.get(position).streamId);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
        }
    }

    @Override
    public void onRefresh() {
        new Handler(Looper.getMainLooper()).postDelayed(new FilterRefreshTask(activity, 1), 0L);
    }

    @Override
    public void unlock() {
        activity.loadItems();
    }
}
