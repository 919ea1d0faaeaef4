package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A wallpaper tile of MixedListAdapter; the adapter assigns both views after construction.
 */
public final class WallpaperHolder extends RecyclerView.ViewHolder {

    public ImageView wallpaper;
    public RelativeLayout wallpaperLayout;

    public WallpaperHolder(View view) {
        super(view);
    }
}
