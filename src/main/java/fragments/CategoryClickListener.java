package fragments;

import app.ui.list.IndexSelectListener;

/**
 * A category chosen on the category page: it is highlighted and opened.
 */
public final class CategoryClickListener implements IndexSelectListener {

    public final CategoryFragment fragment;
    public final int kind;

    public CategoryClickListener(CategoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onPositionChanged(int position) {
        fragment.selectedPosition = position;
        fragment.adapter.setSelectedPosition(position);
        fragment.openCategory();
    }
}
