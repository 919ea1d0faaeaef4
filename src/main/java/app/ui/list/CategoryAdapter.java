/*
 * Shows a filterable list of categories, each row holding a TV-box title and a mobile title. Only
 * one title is visible, depending on the device check made once in the constructor. A selected
 * position is marked by colour and an underline; setSelectedPosition and selectCategory change it
 * and rebind every row. Filtering uses a SearchFilter created on first request. items is the list
 * shown and can be replaced, while originalItems keeps the list given at construction.
 */
package app.ui.list;

import static java.lang.Boolean.TRUE;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.nemosofts.utils.DeviceUtils;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

import model.Category;

import java.util.List;

import views.ViewInflater;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Same reference as items at construction; it still points to the full list after items is
     * swapped for a filtered one.
     */
    public final List originalItems;
    public final Context context;
    public final IndexSelectListener listener;
    public List items;
    public SearchFilter filter;
    /**
     * -1 means nothing is selected, since no row position is negative.
     */
    public int selectedPosition = -1;
    /**
     * While true, binding the selected row on a TV box moves focus to its title.
     */
    public Boolean focusOnFirst = true;
    public final Boolean isTvBox;

    public CategoryAdapter(Context context, List items,IndexSelectListener indexSelectListener) {
        this.context = context;
        this.items = items;
        this.originalItems = items;
        this.listener = indexSelectListener;
        this.isTvBox = DeviceUtils.isTvBox(context);
    }

    public Filter getFilter() {
        if (filter == null) {
            // Created once and reused on later calls; mode 1 is passed to the shared filter class.
            filter = new SearchFilter(this, 1);
        }
        return filter;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Linear scan of the current items in which the first matching id wins. If none matches,
     * selectedPosition keeps its old value but all rows are still rebound. catId must be non-null
     * because equals is called on it.
     */
    public void selectCategory(String catId) {
        for (int i = 0; i < items.size(); i++) {
            Category cat = (Category) items.get(i);
            if (catId.equals(cat.id)) {
                selectedPosition = i;
                break;
            }
        }
        // Every row is rebound because the previously selected row must also lose its highlight.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder2 holder = (CategoryViewHolder2) viewHolder;
        Category item = (Category) items.get(position);

        TextView tvTitle = holder.tvTitle;
        View tvLine = holder.tvLine;
        View mobLine = holder.mobLine;
        TextView mobTitle = holder.mobTitle;

        // Exactly one of the two titles is visible, never both.
        tvTitle.setVisibility(TRUE.equals(isTvBox) ? View.VISIBLE : View.GONE);
        mobTitle.setVisibility(TRUE.equals(isTvBox) ? View.GONE : View.VISIBLE);

        String categoryName = item.name;
        // An empty name is shown as "Uncategorized"; a null name would throw here.
        String displayName = categoryName.isEmpty() ? "Uncategorized" : categoryName;
        tvTitle.setText(displayName);
        // Each title gets its own listener, with mode 0 for the TV title and 1 for the mobile
        // title.
        tvTitle.setOnClickListener(new CategoryClickListener(this, position, item, 0));

        mobTitle.setText(displayName);
        mobTitle.setOnClickListener(new CategoryClickListener(this, position, item, 1));

        if (selectedPosition == position) {
            mobTitle.setTextColor(context.getColor(R.color.color_select));
            tvTitle.setTextColor(context.getColor(R.color.color_select));
            // On a TV box the TV underline marks the selection; otherwise the mobile underline
            // does.
            if (TRUE.equals(isTvBox)) {
                if (TRUE.equals(focusOnFirst)) {
                    tvTitle.requestFocus();
                }
                mobLine.setVisibility(View.GONE);
                tvLine.setVisibility(View.VISIBLE);
            } else {
                mobLine.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.GONE);
            }
        } else {
            // Colours and underlines are reset explicitly because a recycled holder may still
            // carry the selected styling of another row.
            mobTitle.setTextColor(context.getColor(R.color.white));
            mobLine.setVisibility(View.GONE);
            tvTitle.setTextColor(context.getColor(R.color.white));
            tvLine.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.row_category, parent, false);
        return new CategoryViewHolder2(view);
    }
}
