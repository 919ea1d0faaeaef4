package app.ui.list;

import android.view.View;

/**
 * Kind 0 reports a tapped wallpaper tile's position to the MixedListAdapter's listener.
 */
public final class HolderClickListener implements View.OnClickListener {

    public final int kind;
    public final MixedListAdapter adapter;
    public final WallpaperHolder holder;

    public HolderClickListener(int kind, MixedListAdapter adapter, WallpaperHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // -1 means the holder has no adapter position; the tap is then ignored.
        int position = holder.getAdapterPosition();
        if (position != -1) {
            ((PositionListener) adapter.listener).onPositionChanged(position);
        }
    }
}
