package app.welmetro.handlers;

import app.ui.list.PositionListener;

import lantevik.welmetro.activity.FilterActivity;

/**
 * Receives the option picked in the filter screen's selection dialog and applies it.
 */
public final class FilterSelectListener implements PositionListener {

    public final FilterActivity activity;
    public final int kind;

    public FilterSelectListener(FilterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPositionChanged(int position) {
        activity.selectPosition(position);
    }
}
