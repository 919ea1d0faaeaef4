/*
 * Chooses its row layout and holder from the fixed mode, not from viewType, so all rows of one
 * adapter are the same kind. onCreateViewHolder and onBindViewHolder switch on the same mode
 * values and must stay in step, or the holder cast fails. Each bound row gets a click target built
 * from this adapter, through which host, extra and items can be reached. Mode 3 and any value not
 * listed fall into the default branch, which shows DeviceItem names.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.DeviceItem;
import app.welmetro.handlers.LocalStorageCallbacks;
import app.welmetro.handlers.MultiActionCallback;

import com.gecko.player.R;

import java.util.ArrayList;
import java.util.List;

import model.Category;
import model.UserItem;
import model.VideoItem;

/**
 * One adapter for five lists chosen by mode: 0 saved users and 3 devices of a device sign-in
 * (extra is the screen's MultiActionCallback), 2 local videos (host is the LocalStorageCallbacks,
 * extra the list the click looks the video up in), 4 movie categories and 5 series categories
 * (host is the Context that opens the list).
 */
public final class SourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int mode;
    public final Object host;
    /**
     * Stored as given, not copied. Element types must match the mode (UserItem, Category,
     * VideoItem, DeviceItem), or binding throws ClassCastException.
     */
    public final List items;
    public final Object extra;

    public SourceAdapter(Object host, ArrayList items, Object extra, int mode) {
        this.mode = mode;
        this.host = host;
        this.items = items;
        this.extra = extra;
    }

    /**
     * Local-video form: the same list serves as both items and extra, and mode is fixed at 2.
     */
    public SourceAdapter(ArrayList videos, LocalStorageCallbacks callbacks) {
        this(callbacks, videos, videos, 2);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (mode) {
            case 0:
                return new UserHolder(inflater.inflate(R.layout.row_users_list, parent, false));
            case 4:
            case 5:
                return new RamadanHolderA(inflater.inflate(R.layout.row_cat_catch_up, parent, false));
            case 2:
                return new VideoUrlViewHolder(inflater.inflate(R.layout.row_single_list, parent, false));
            default:
                return new UserNameHolder(inflater.inflate(R.layout.row_users_name, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                UserHolder row = (UserHolder) holder;
                UserItem user = (UserItem) items.get(position);
                row.listTitle.setText(user.name);
                row.subtitle.setText(user.url);
                // The logo is the first character of the name, upper-cased: "alice" shows "A". An
                // empty name gives an empty logo rather than a substring failure.
                row.logo.setText(user.name.isEmpty() ? "" : user.name.substring(0, 1).toUpperCase());
                // The position is read from the holder at tap time, so it still matches after rows
                // move. It is -1 (NO_POSITION) if the row has already been removed.
                row.usersListLayout.setOnClickListener(v -> ((MultiActionCallback) extra).openItemAt(row.getAdapterPosition()));
                break;
            }
            case 4:
            case 5: {
                RamadanHolderA row = (RamadanHolderA) holder;
                row.title.setText(((Category) items.get(position)).name);
                // Subtracting 4 maps modes 4 and 5 to 0 and 1, so the listener gets 0 for movie
                // categories and 1 for series categories.
                row.layout.setOnClickListener(new CategoryClickListener2(this, row, mode - 4));
                break;
            }
            case 2: {
                VideoUrlViewHolder row = (VideoUrlViewHolder) holder;
                VideoItem video = (VideoItem) items.get(position);
                row.nameText.setText(video.title);
                row.urlText.setText(video.path);
                // Unlike the user row, the position is captured at bind time and is not re-read
                // when the row is tapped.
                row.listContainer.setOnClickListener(new ItemClickListener(this, position, 4));
                break;
            }
            default: {
                UserNameHolder row = (UserNameHolder) holder;
                row.nameText.setText(((DeviceItem) items.get(position)).name);
                row.nameLayout.setOnClickListener(new StreamClickListener(this, row, position, 3));
                break;
            }
        }
    }
}
