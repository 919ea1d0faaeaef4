/*
 * Shows a landscape, two-column grid of categories, and swaps in an empty-state row when there is
 * nothing to list. onCreate sets up the theme, the helpers, an empty items list and the grid, then
 * starts a LoadCategoriesTask bound to this activity as its last step. updateEmptyState reads the
 * shared items list and shows either the RecyclerView or the inflated empty row, so its result
 * reflects whatever items holds when it is called. The progress dialog created in onCreate is
 * cancelled in onDestroy if it is still showing.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import edge.EdgeToEdgeHelper;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.CategoriesListener;
import handlers.LoadCategoriesTask;

import java.util.ArrayList;

import prefs.PrefManager;

import lantevik.welmetro.utils.helper.AdManager;
import lantevik.welmetro.utils.helper.DataLoader;

import theme.ThemeUtils;


import insets.PaddingInsetsListener;

import app.ui.list.CatchUpAdapter;

public class CategoriesActivity extends BaseLayoutActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Raw list that onCreate creates empty before the load task starts; updateEmptyState decides
     * between the grid and the empty view only by whether this list has entries.
     */
    public ArrayList items;
    public RecyclerView recyclerView;
    public CatchUpAdapter adapter;
    public DataLoader dataLoader;
    public PrefManager prefManager;
    public AdManager adManager;
    public ProgressDialog progressDialog;
    public FrameLayout emptyLayout;

    public final void updateEmptyState() {
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Clearing the frame first means repeated calls show one empty row, not a stack of
            // them.
            emptyLayout.removeAllViews();

            // With a null parent, the root layout_* attributes of row_empty are not applied until
            // addView gives it the frame's default layout params.
            View emptyView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            // Hide subtitle on Categories empty state
            View tvSub = emptyView.findViewById(R.id.tv_empty_msg_sub);
            tvSub.setVisibility(View.GONE);
            emptyLayout.addView(emptyView);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // On TV boxes, focus moves to the grid so D-pad navigation starts inside the list.
            if (DeviceUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_categories;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate, so the screen is forced into landscape
        // before the base class does its setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new PaddingInsetsListener(18));

        c_2.E(this);
        c_2.F(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> onBackPressed());

        // TV boxes lose the on-screen back button, and the remote's Back key reaches onKeyDown
        // instead.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this);
        dataLoader = new DataLoader(this, 0);
        prefManager = new PrefManager(this);
        adManager = new AdManager(this, new CategoriesListener(this));
        // The list must exist before the task starts, because the task is handed this activity and
        // updateEmptyState reads this field.
        items = new ArrayList<>();

        emptyLayout = findViewById(R.id.fl_empty);

        recyclerView = findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Started last, so every field above is already set by the time the task runs.
        new LoadCategoriesTask(this, 3).execute();
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // cancelled before super.onDestroy.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int key, @NonNull KeyEvent event) {
        // Only key-down events are handled: Back finishes at once, Home is passed to ThemeUtils,
        // and every other key gets the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (key == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }else if (event.getAction() == KeyEvent.ACTION_DOWN && (key == KeyEvent.KEYCODE_HOME)) {
            ThemeUtils.handleHomeKey(this);
            return true;
        }else {
            return super.onKeyDown(key, event);
        }
    }
}
