/*
 * Shows categories as rows with a name and, when showIcon is set, a folder icon, and gives each
 * row a new ClickDispatcher carrying this adapter and the row's category. The row count and the
 * bound rows both come from items.
 */
package app.ui.list;

import android.view.ViewGroup;

import app.welmetro.handlers.ClickDispatcher;

import com.gecko.player.R;

import java.util.ArrayList;
import java.util.List;

import model.Category;
import androidx.recyclerview.widget.RecyclerView;
import views.ViewInflater;

public final class CatchUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final boolean showIcon;
    /**
     * Not final, so it can be replaced; allItems keeps the list given to the constructor, which
     * starts as the same object.
     */
    public List items;
    public final List allItems;

    public SearchFilter owner;
    public final IndexSelectionListener listener;

    public CatchUpAdapter(boolean showIcon, ArrayList items, IndexSelectionListener listener) {
        this.showIcon = showIcon;
        this.items = items;
        this.allItems = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        CatchUpViewHolder catchUpViewHolder = (CatchUpViewHolder) baseViewHolder;
        Category category = (Category) items.get(position);

        // Show category name
        catchUpViewHolder.categoryTitle.setText(category.name);

        // Show Catch-Up icon
        if (showIcon) {
            catchUpViewHolder.catchUpIcon.setImageResource(R.drawable.ic_folders);
        }

        // Handle click on the row
        catchUpViewHolder.categoryRow.setOnClickListener(new ClickDispatcher(
                9,
                this,
                category
        ));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CatchUpViewHolder(ViewInflater.inflate(parent, R.layout.row_cat_catch_up, parent, false));
    }
}
