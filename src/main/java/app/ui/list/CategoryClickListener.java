/*
 * Handles a tap on a category row: it marks that row selected in the adapter, redraws all rows and
 * reports the category's index in originalItems to the adapter's IndexSelectListener.
 */
package app.ui.list;

import android.view.View;

import java.util.List;

import model.Category;

public final class CategoryClickListener implements View.OnClickListener {

    public final int mode;
    public final CategoryAdapter adapter;
    public final int position;
    public final Category item;

    public CategoryClickListener(CategoryAdapter adapter, int position, Category category, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
        this.item = category;
    }

    @Override
    public void onClick(View view) {
        // Both branches run the same steps, so mode does not change the outcome.
        switch (mode) {
            case 0:
                // This is the position captured at bind time, which can differ from the index sent
                // to the listener.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                IndexSelectListener indexListener = adapter.listener;
                String categoryId = item.id;
                List categories = adapter.originalItems;
                // Linear search by id through originalItems that stops at the first match, or ends
                // at -1 if none. Example: ids [a, b, c] with only c shown at position 0 give
                // selectedPosition 0 and index 2. item.id must not be null, as equals is called on
                // it.
                int i = 0;
                while (true) {
                    if (i < categories.size()) {
                        if (categoryId.equals(((Category) categories.get(i)).id)) {
                            break;
                        }
                        i++;
                    } else {
                        i = -1;
                        break;
                    }
                }
                indexListener.onPositionChanged(i);
                return;
            default:
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                IndexSelectListener indexListener2 = adapter.listener;
                String categoryId2 = item.id;
                List categories2 = adapter.originalItems;
                int j = 0;
                while (true) {
                    if (j < categories2.size()) {
                        if (categoryId2.equals(((Category) categories2.get(j)).id)) {
                            break;
                        }
                        j++;
                    } else {
                        j = -1;
                        break;
                    }
                }
                indexListener2.onPositionChanged(j);
                return;
        }
    }
}
