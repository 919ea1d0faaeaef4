/*
 * Click handler that opens a category screen for the row held by a RamadanHolderA. It reads the
 * row's current adapter position, takes that Category's id from the adapter's items, and starts an
 * activity through the adapter's host, which must be a Context.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import model.Category;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SeriesActivity;

public final class CategoryClickListener2 implements View.OnClickListener {

    public final int action;
    public final SourceAdapter owner;
    public final RamadanHolderA holder;

    public CategoryClickListener2(SourceAdapter adapter, RamadanHolderA holder, int action) {
        this.action = action;
        this.owner = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        SourceAdapter adapter = this.owner;
        RamadanHolderA holder = this.holder;

        // Action 0 opens MovieActivity with pageType set to online; every other action value opens
        // SeriesActivity with only cat_id.
        switch (action) {
            case 0: {
                Context context = (Context) adapter.host;

                Intent intent = new Intent(context, MovieActivity.class);
                intent.putExtra("pageType", "online");
                intent.putExtra("cat_id", ((Category) adapter.items.get(holder.getAdapterPosition())).id);
                context.startActivity(intent);
            }
            break;

            default: {
                Context context = (Context) adapter.host;

                Intent intent = new Intent(context, SeriesActivity.class);
                intent.putExtra("cat_id", ((Category) adapter.items.get(holder.getAdapterPosition())).id);
                context.startActivity(intent);
            }
        }
    }
}
