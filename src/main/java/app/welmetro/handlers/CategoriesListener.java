/*
 * Connects a category list to the EPG screens. A position change asks the activity's ad manager to
 * show an interstitial for that position, and an ad result opens one of two EPG activities with
 * the chosen category's id and name. The saved "is_theme_epg" setting picks the activity.
 */
package app.welmetro.handlers;

import android.content.Intent;

import listeners.AdResultHandler;
import model.Category;
import app.ui.list.IndexSelectionListener;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.EPGOneActivity;
import lantevik.welmetro.activity.EPGTwoActivity;

public final class CategoriesListener implements AdResultHandler, IndexSelectionListener {

    public final CategoriesActivity activity;

    public CategoriesListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int position) {
        // Only the position is passed to the ad manager; the EPG screen is opened by onAdResult,
        // not here.
        activity.adManager.showInterstitial(position);
    }

    @Override
    public void onAdResult(int position) {
        Intent intent;
        // A value of 1 opens EPGOneActivity; 2, which is also the value when the key is missing,
        // and any other value such as 3 open EPGTwoActivity.
        if (activity.prefManager.prefs.getInt("is_theme_epg", 2) == 1) {
            intent = new Intent(activity, EPGOneActivity.class);
        } else if (activity.prefManager.prefs.getInt("is_theme_epg", 2) == 2) {
            intent = new Intent(activity, EPGTwoActivity.class);
        } else {
            intent = new Intent(activity, EPGTwoActivity.class);
        }
        // The position must be a valid index into activity.items.
        intent.putExtra("cat_id", ((Category) activity.items.get(position)).id);
        intent.putExtra("cat_name", ((Category) activity.items.get(position)).name);
        activity.startActivity(intent);
    }
}
