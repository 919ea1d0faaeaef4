/*
 * Shows a series catalogue: a vertical category list beside a 5- or 6-column grid filled a page at
 * a time by ListLoadTask. Shared fields tie the parts together: categoryId and filterType choose
 * what loadSeries fetches, itemList holds what is shown, and loadedCount is the total the footer
 * compares against. isLoading decides whether the footer may offer more. selectCategory cancels
 * the running load, clears the grid and posts a DelayedActionRunner. onCreate posts one with a
 * different code after every view exists. onDestroy cancels the dialog and the current task.
 */
package lantevik.welmetro.activity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.OptimizedItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;



import app.welmetro.handlers.BaseLayoutActivity;
import common.DelayedActionRunner;
import app.welmetro.handlers.SeriesClickListener;
import app.welmetro.handlers.SeriesListener;
import app.welmetro.handlers.InsetsPaddingListener;


import adapter.PagingFooterAdapter;
import app.ui.list.CategoryAdapter;
import app.ui.list.MovieListAdapter;

import util.ActivityUtils;

import java.util.ArrayList;

import app.loader.ListLoadTask;

import model.Category;
import model.Series;

import lantevik.welmetro.utils.helper.AdManager;

import util.AppSettings;

import app.handler.CallbackHandler;

import ui.UiUtils;


public class SeriesActivity extends BaseLayoutActivity {

    public static final int defaultCode = 0;

    /**
     * Boxed flag read through Boolean.FALSE.equals in updateFooter, so load-more needs an explicit
     * false; selectCategory sets it true.
     */
    public Boolean isLoading = false;
    public Boolean isOver = false;
    public Boolean isScroll = false;
    public boolean loaded = false;
    public boolean pendingScroll = false;

    /**
     * Page number handed to ListLoadTask, starting at 1.
     */
    public int page = 1;
    /**
     * 0 unless the selected category id is "01" to "04", which map to 1 to 4; only 0 allows the
     * load-more footer.
     */
    public int filterType = 0;
    /**
     * Total count handed to the footer as totalCount; more are offered only while it exceeds
     * itemList.size().
     */
    public int loadedCount = 0;
    public ConcatAdapter adapter;

    public MovieListAdapter seriesAdapter;
    public CategoryAdapter categoryAdapter;
    public ArrayList<Series> itemList;
    /**
     * Raw list of Category; selectedCategory is an index into it and categoryId copies that
     * entry's id.
     */
    public ArrayList categories;

    public RecyclerView recyclerView, categoryRecycler;
    public ProgressBar progressBar, categoryProgressBar;
    public ProgressDialog progressDialog;
    public ListLoadTask loadTask;
    public PagingFooterAdapter footerAdapter;
    public FrameLayout emptyView;
    public AdManager adManager;

    public String categoryId = "0";
    /**
     * Starts at index 1, so checkAndOpen needs at least two categories before any category is
     * selected.
     */
    public int selectedCategory = 1;

    /**
     * Registered as a field initializer, so it exists before the activity is started, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new androidx.fragment.app.ScreenResultContract(3),
            new SeriesListener(this, 0));

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(19));

        Intent intent = getIntent();
        // A "cat_id" extra replaces the default category id "0".
        if (intent.hasExtra("cat_id")) {
            categoryId = intent.getStringExtra("cat_id");
        }

        com.bumptech.glide.c_2.E(this);
        com.bumptech.glide.c_2.F(this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.series_home));
        findViewById(R.id.theme_bg).setBackgroundResource(UiUtils.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SeriesClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb);
        categoryProgressBar = findViewById(R.id.pb_cat);
        emptyView = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        categoryRecycler = findViewById(R.id.rv_cat);
        progressDialog = new ProgressDialog(this);
        adManager = new AdManager(this, new SeriesListener(this, 4));
        itemList = new ArrayList<>();
        categories = new ArrayList<Category>();
        // The footer gets SeriesClickListener code 1; updateFooter null-checks it, though it
        // exists from here on.
        footerAdapter = new PagingFooterAdapter(this, new SeriesClickListener(this, 1));

        GridLayoutManager sGLM = new GridLayoutManager(this, 1);
        sGLM.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        recyclerView.setLayoutManager(sGLM);
        recyclerView.setItemAnimator(OptimizedItemAnimator.create());
        // Nested scrolling is off for the series grid only; the category list keeps the default.
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryRecycler.setItemAnimator(OptimizedItemAnimator.create());

        findViewById(R.id.btn_filter).setOnClickListener(new SeriesClickListener(this, 2));
        findViewById(R.id.iv_search).setOnClickListener(new SeriesClickListener(this, 3));
        findViewById(R.id.btn_cat_filter).setOnClickListener(new SeriesClickListener(this, 4));

        // A zero delay still defers the runnable to a later main-looper turn, after onCreate has
        // returned.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunner(this, 2), 0);
    }

    /**
     * Each call replaces loadTask, so selectCategory and onDestroy can cancel only the most recent
     * task. page, categoryId and filterType are read when the task is built.
     */
    public final void loadSeries() {
        loadTask = new ListLoadTask(
                this,
                page,
                categoryId,
                filterType,
                new CallbackHandler(this, 26));
        loadTask.execute();
    }

    public final void checkAndOpen() {
        // The restriction check uses the selected category's name. A restricted name goes through
        // ActivityUtils.launchForResult with SeriesListener code 3; any other name posts runner
        // code 1.
        if (AppSettings.isRestricted((((Category) categories.get(selectedCategory)).name))) {
            ActivityUtils.launchForResult(this, selectedCategory, new SeriesListener(this, 3));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunner(this, 1), 0);
        }
    }

    public final void selectCategory(int position) {
        // Out-of-range positions return early and change nothing, not even the highlight.
        if (position < 0 || position >= categories.size()) return;

        selectedCategory = position;
        categoryId = ((Category) categories.get(position)).id;
        categoryAdapter.setSelectedPosition(position);

        // The old task is cancelled before the list is cleared, so results for the previous
        // category should not land in the new one.
        if (loadTask != null) {
            loadTask.cancel();
        }
        // isLoading is set to true before the footer update, so canLoadMore is false and load-more
        // stays hidden while the new category fetches.
        isLoading = true;
        updateFooter(false);
        // Clearing is followed by notifyDataSetChanged, so the adapter does not keep positions for
        // removed items; seriesAdapter may still be null before the first load.
        if (!itemList.isEmpty()) {
            itemList.clear();
        }
        if (seriesAdapter != null) {
            seriesAdapter.notifyDataSetChanged();
        }

        // Spinner shown and both grid and empty view hidden while the new category loads.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // Example: id "03" sets filterType 3 and hides load-more, while "0" or "12" fall to
        // default 0.
        switch (((Category) categories.get(position)).id) {
            case "01":
                filterType = 1;
                break;
            case "02":
                filterType = 2;
                break;
            case "03":
                filterType = 3;
                break;
            case "04":
                filterType = 4;
                break;
            default:
                filterType = 0;
                break;
        }

        // Posted last, after categoryId and filterType hold the new values, so runner code 0 sees
        // them.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunner(this, 0), 0);
    }

    public final void updateEmptyState() {
        if (!itemList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.removeAllViews();
            View emptyRow = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyView.addView(emptyRow);
        }
        // The footer is refreshed after every visibility change, with its spinner off.
        updateFooter(false);
    }

    /**
     * The parameter is the spinner only. this.isLoading gates canLoadMore, while the parameter only
     * sets the footer's spinner. For example, with filterType 0, not loading, 40 items shown and
     * loadedCount 120, load-more is offered. At 120 of 120 it is not.
     */
    public final void updateFooter(boolean loading) {
        // All four conditions must hold. For example, filterType 2 with 40 of 120 loaded gives
        // false, and so does an empty itemList with any count.
        boolean canLoadMore = filterType == 0 && Boolean.FALSE.equals(this.isLoading) && !itemList.isEmpty() && loadedCount > itemList.size();
        if (footerAdapter != null) {
            footerAdapter.hasMore = canLoadMore;
            footerAdapter.isLoading = loading;
            // The footer receives the shown count and the total, so it can display progress such
            // as 40 of 120.
            footerAdapter.loadedCount = itemList.size();
            footerAdapter.totalCount = loadedCount;
            footerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled before super.onDestroy so it is not left attached to a window
        // that is going away.
        if (progressDialog != null && progressDialog.isShowing()) { progressDialog.cancel(); }
        if (loadTask != null) {
            loadTask.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down finishes this screen and Home on key-down hides the keyboard, both
        // consumed; everything else goes to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            UiUtils.hideKeyboard(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
