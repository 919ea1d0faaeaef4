/*
 * Handles taps for several list screens, with the constructor's mode choosing the action: 0
 * toggles a category filter checkbox and saves it, 1 hides and removes a notification row, 2
 * selects a radio category and starts loading it, and any other value validates and sends a
 * problem report. Each branch casts owner, item and extra to its own types, so they must match
 * that mode or onClick throws ClassCastException. Each branch reaches its screen through the
 * adapter's or sender's listener and then returns.
 */
package app.ui.list;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.media3.decoder.mpegh.ScreenCallbacks;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import app.handler.CallbackHandler;
import app.welmetro.handlers.ForwardingHandler;
import app.welmetro.handlers.RadioHolder;
import app.welmetro.handlers.RadioTask;

import com.gecko.player.R;

import prefs.PrefManager;
import config.AppConfig;

import java.util.ArrayList;
import java.util.HashSet;

import model.Category;
import model.NotificationItem;
import lantevik.welmetro.activity.FilterCategoriesActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.utils.helper.AdManager;
import androidx.recyclerview.widget.RecyclerView;
import feedback.FeedbackSender;
import task.ReportTask;

public final class ActionClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * Meaning depends on mode: owner is the adapter or FeedbackSender, and item and extra are the
     * category, holder, notification, EditText or stream id that branch casts them to.
     */
    public final Object owner;
    public final Object item;
    public final Object extra;

    public ActionClickListener(Object owner, Object item, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        int mode = this.mode;
        Object extra = this.extra;
        Object item = this.item;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                FilterCategoryAdapter filterAdapter = (FilterCategoryAdapter) owner;
                Category category = (Category) item;
                CheckboxViewHolder checkboxViewHolder = (CheckboxViewHolder) extra;
                // The flag is flipped first, so the icon, the database call and the toast all
                // follow the new state.
                category.checked = !category.checked;
                Boolean enabled = category.checked;
                checkboxViewHolder.checkbox.setImageResource(
                        Boolean.TRUE.equals(enabled) ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank);
                ScreenCallbacks adapter = (ScreenCallbacks) filterAdapter.listener;
                boolean newValue = category.checked;
                String id   = category.id;
                FilterCategoriesActivity activity = (FilterCategoriesActivity) adapter.t;
                // Set on every toggle, even one that undoes an earlier toggle.
                activity.isChanged = true;
                // "series" and "movie" have their own filter tables, and any other pageType falls
                // to filter_live; pageType must not be null, since a string switch on null throws.
                switch (activity.pageType) {
                    case "series":
                        if (newValue) {
                            activity.dbHelper.addFilter("filter_series", id);
                        } else {
                            activity.dbHelper.removeFilter("filter_series", id);
                        }
                        break;
                    case "movie":
                        if (newValue) {
                            activity.dbHelper.addFilter("filter_movie", id);
                        } else {
                            activity.dbHelper.removeFilter("filter_movie", id);
                        }
                        break;
                    default:
                        if (newValue) {
                            activity.dbHelper.addFilter("filter_live", id);
                        } else {
                            activity.dbHelper.removeFilter("filter_live", id);
                        }
                        break;
                }
                int resId = newValue
                        ? R.string.list_success
                        : R.string.list_remove_success;
                Toasty.makeText(activity, activity.getString(resId), 1);
                return;
            case 1:
                MixedListAdapter listAdapter = (MixedListAdapter) owner;
                RecyclerView.ViewHolder detailViewHolder = (DetailViewHolder) item;
                NotificationItem notification = (NotificationItem) extra;
                // getAdapterPosition gives -1 when the row is no longer bound to a position, and
                // then nothing changes.
                int adapterPosition = detailViewHolder.getAdapterPosition();
                if (adapterPosition != -1) {
                    CallbackHandler callbackHandler = (CallbackHandler) listAdapter.listener;
                    NotificationsActivity notificationsActivity = (NotificationsActivity) callbackHandler.target;
                    PrefManager prefManager = notificationsActivity.bannerHelper;
                    String notifyId = notification.id;
                    SharedPreferences.Editor editor = prefManager.editor;
                    // Only a non-null, non-empty id is added to the hidden set, but the row is
                    // removed below either way.
                    if (notifyId != null && !notifyId.isEmpty()) {
                        // The set from getStringSet is copied before adding, since the returned
                        // set must not be changed in place.
                        HashSet<String> hiddenIds = new HashSet<>(prefManager.prefs
                                .getStringSet("hidden_notify_ids", new HashSet<>()));
                        hiddenIds.add(notifyId);
                        editor.putStringSet("hidden_notify_ids", hiddenIds);
                        editor.apply();
                    }
                    // Removal is by position in AppConfig.notifications, so it must match the
                    // adapter's rows index for index.
                    ArrayList list = AppConfig.notifications;
                    list.remove(adapterPosition);
                    notificationsActivity.adapter.notifyItemRemoved(adapterPosition);
                    // Rebinds the rows after the removed one so their positions refresh: with 5
                    // items, removing index 1 leaves 4 and rebinds 4 − 1 = 3 rows; Math.max keeps
                    // the count from going negative.
                    notificationsActivity.adapter.notifyItemRangeChanged(adapterPosition, Math.max(0, list.size() - adapterPosition));
                    notificationsActivity.updateEmptyState();
                }
                return;
            case 2:
                RadioCategoryAdapter radioCategoryAdapter = (RadioCategoryAdapter) owner;
                Category category2 = (Category) item;
                RecyclerView.ViewHolder baseViewHolder = (CategoryViewHolder) extra;
                RadioHolder radioHolder = radioCategoryAdapter.listener;
                int position = baseViewHolder.getAdapterPosition();
                RadioActivity radioActivity = radioHolder.activity;
                // The activity's categoryId is set before the RadioTask that is given the activity
                // is started.
                radioActivity.categoryId = category2.id;
                new RadioTask(radioActivity, 1).execute();
                // The tapped row's current position becomes selectedPosition, and
                // notifyDataSetChanged rebinds every row so the highlight moves.
                radioCategoryAdapter.selectedPosition = baseViewHolder.getAdapterPosition();
                radioCategoryAdapter.notifyDataSetChanged();
                return;
            default:
                FeedbackSender feedbackSender = (FeedbackSender) owner;
                EditText editText = (EditText) item;
                String streamId = (String) extra;
                Context context = feedbackSender.activity;
                // Only text that is empty after trimming is refused: the field shows an error and
                // takes focus, and nothing is sent. feedbackSender.activity must be an Activity,
                // since it is cast to one.
                if (editText.getText().toString().trim().isEmpty()) {
                    Activity activity2 = (Activity) context;
                    editText.setError(activity2.getString(R.string.please_describe_the_problem));
                    editText.requestFocus();
                    return;
                } else {
                    // The untrimmed text is what gets sent.
                    String message = editText.getText().toString();
                    PrefManager prefs = (PrefManager) feedbackSender.prefManager;
                    // With no connection a short toast is shown and the report is dropped.
                    if (!NetworkUtils.isConnected(context)) {
                        Activity context2 = (Activity) context;
                        Toast.makeText(context2, context2.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The post_report request carries the stream id, the message and the saved
                        // user name and password, and a ForwardingHandler wrapping the sender with
                        // code 12 is the task's handler.
                        new ReportTask(
                                new ForwardingHandler(feedbackSender, 12),
                                ((AdManager) feedbackSender.adManager).buildApiRequest("post_report", streamId, message, prefs.getUserName(), prefs.getPassword())
                        ).execute();
                        return;
                    }
                }
        }
    }
}
