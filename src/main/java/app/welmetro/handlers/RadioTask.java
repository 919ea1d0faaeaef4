/*
 * doInBackground reads the stored streams through UrlValidator into this task's own lists.
 * onPostExecute then copies them into the activity's radioList, plus categoryList for kind 0, and
 * calls showRadioList. Kind 0 walks the streams twice: once to collect stations and once to gather
 * the category ids of radio streams. It then keeps only the stored live categories whose id is in
 * that set.
 */
package app.welmetro.handlers;

import common.AsyncTaskExecutor;

import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.utils.helper.FilterCollector;
import lantevik.welmetro.utils.helper.ItemCollector;
import lantevik.welmetro.utils.helper.UrlValidator;

import model.Category;
import model.LiveChannel;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Loads the radio stations (live streams of type "radio_streams") from the stored live list. Kind
 * 0 also collects the categories that hold stations and shows every station; any other kind shows
 * only the stations of activity.categoryId.
 */
public final class RadioTask extends AsyncTaskExecutor {

    public final RadioActivity activity;
    public final int kind;
    /**
     * Filled in doInBackground and handed to the activity only in onPostExecute.
     */
    public final ArrayList<LiveChannel> stations = new ArrayList<>();
    public final ArrayList<Category> categories = new ArrayList<>();

    public RadioTask(RadioActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public String doInBackground() {
        try {
            UrlValidator dataSource = new UrlValidator(activity, 0);
            if (kind == 0) {
                dataSource.visitStreams(new ItemCollector(3, stations));
                // The set counts each category id once, however many stations share it.
                HashSet<String> categoryIds = new HashSet<>();
                dataSource.visitStreams(stream -> {
                    if ("radio_streams".equals(stream.type)) {
                        categoryIds.add(stream.categoryId);
                    }
                });
                // Kept categories follow the order of the stored live category list, not the order
                // in which stations were found.
                for (Object object : dataSource.loadCategories("json_live_cat", new ArrayList<>())) {
                    Category category = (Category) object;
                    if (categoryIds.contains(category.id)) {
                        categories.add(category);
                    }
                }
            } else {
                dataSource.visitStreams(new FilterCollector(3, activity.categoryId, stations));
            }
            return "1";
        } catch (Exception e) {
            // onPostExecute does not read this result, so lists partly filled before an exception
            // are still shown.
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        if (activity.isFinishing()) {
            return;
        }
        // Only kind 0 replaces the categories, so a reload for one category keeps the category
        // list unchanged.
        if (kind == 0) {
            activity.categoryList.clear();
            activity.categoryList.addAll(categories);
        }
        activity.radioList.clear();
        activity.radioList.addAll(stations);
        activity.showRadioList();
    }
}
