package app.welmetro.handlers;

import android.content.Intent;
import android.content.SharedPreferences;

import app.listener.AdResultHandler;
import app.model.CategoryItem;
import app.ui.list.CategorySelectListener;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.EPGOneActivity;
import lantevik.welmetro.activity.EPGTwoActivity;

/**
 * Serves both category highlighting and opening the EPG for a tapped category.
 */
public final class CategoriesListener implements AdResultHandler, CategorySelectListener {

    public final CategoriesActivity activity;

    public CategoriesListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategorySelected(int position) {
        activity.categoryAdapter.select(position);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent;
        // is_theme_epg defaults to 2. Only 1 opens EPGOneActivity; 2 or any other value, such as
        // 0, opens EPGTwoActivity.
        if (((SharedPreferences) activity.sharePref.prefs).getInt("is_theme_epg", 2) == 1) {
            intent = new Intent(activity, EPGOneActivity.class);
        } else if (((SharedPreferences) activity.sharePref.prefs).getInt("is_theme_epg", 2) == 2) {
            intent = new Intent(activity, EPGTwoActivity.class);
        } else {
            intent = new Intent(activity, EPGTwoActivity.class);
        }
        // The position must be a valid index into activity.categories.
        intent.putExtra("cat_id", ((CategoryItem) activity.categories.get(position)).id);
        intent.putExtra("cat_name", ((CategoryItem) activity.categories.get(position)).name);
        activity.startActivity(intent);
    }
}
