/*
 * Click listener for the series screen where kind picks the button: 0 closes the screen, 1 loads
 * the next page of series, 2 opens a choice dialog, 3 opens search for series, and any other kind
 * opens the category filter for a result.
 */
package app.welmetro.handlers;

import android.content.Intent;
import android.view.View;

import util.ActivityUtils;
import lantevik.welmetro.activity.FilterCategoriesActivity;
import lantevik.welmetro.activity.SearchActivity;
import lantevik.welmetro.activity.SeriesActivity;

public final class SeriesClickListener implements View.OnClickListener {

    public final int kind;
    public final SeriesActivity activity;

    public SeriesClickListener(SeriesActivity seriesActivity, int i) {
        this.kind = i;
        this.activity = seriesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        SeriesActivity seriesActivity = this.activity;
        switch (kind) {
            case 0: {
                int code = SeriesActivity.defaultCode;
                seriesActivity.finish();
                return;
            }
            case 1:
                // Load-more runs only when filterType is 0, not after everything is loaded and
                // not while a load is running.
                // Comparing against Boolean.TRUE with equals treats null flags as false.
                if (seriesActivity.filterType == 0) {
                    Boolean bool = Boolean.TRUE;
                    if (!bool.equals(seriesActivity.isOver) && !bool.equals(seriesActivity.isLoading)) {
                        // isLoading is set to true before loadSeries is called, so repeat clicks
                        // during the load fail the guard above; isScroll and pendingScroll are
                        // raised and the footer is updated with true at the same time.
                        seriesActivity.isLoading = bool;
                        seriesActivity.isScroll = bool;
                        seriesActivity.pendingScroll = true;
                        seriesActivity.updateFooter(true);
                        seriesActivity.loadSeries();
                        return;
                    }
                    return;
                }
                return;
            case 2: {
                int code = SeriesActivity.defaultCode;
                // The dialog is shown with 3 as its second argument and a SeriesListener of kind 5
                // as its listener.
                ActivityUtils.showChoice(seriesActivity, 3, new SeriesListener(seriesActivity, 5));
                return;
            }
            case 3: {
                int code = SeriesActivity.defaultCode;
                Intent intent = new Intent(seriesActivity, SearchActivity.class);
                intent.putExtra("page", "Series");
                seriesActivity.startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(seriesActivity, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "series");
                // Started through resultLauncher rather than startActivity, so whatever the filter
                // screen returns is delivered to the callback behind resultLauncher.
                seriesActivity.resultLauncher.launch(intent);
                return;
            }
        }
    }
}
