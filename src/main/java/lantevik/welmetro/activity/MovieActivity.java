/*
 * Shows a category list and a paged grid of movies, switching between a "playlist" source and an
 * online source according to the pageType intent extra. Choosing a category cancels any running
 * load, clears the grid, shows the spinner and posts a deferred action. loadMovies starts a page
 * fetch for currentPage and categoryId. onMoviesLoaded takes the resulting page, appends it,
 * builds the adapter chain on the first data and advances the page. countMovies sets totalCount,
 * which refreshFooter compares with the loaded count to decide whether the footer offers more; the
 * public fields are the state these steps and the handler objects given this activity share.
 */
package lantevik.welmetro.activity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.annotation.SuppressLint;
import android.content.Context;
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





import app.welmetro.handlers.LiveSpanSizeLookup;
import ui.SportsHolder;
import ui.DelayedActionRunnable;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.MovieScrollRunnable;
import app.welmetro.handlers.MovieClickListener;
import ui.PlaylistLoadedListener;
import app.welmetro.handlers.InsetsPaddingListener;

import adapter.PagingFooterAdapter;
import app.ui.list.CategoryAdapter;
import app.ui.list.MovieAdapter;

import util.ActivityUtils;

import java.util.ArrayList;

import app.loader.CategoryLoadTask;
import app.loader.ListLoadTask;

import model.Category;
import model.Movie;

import util.AppSettings;
import common.AsyncTaskExecutor;

import lantevik.welmetro.utils.helper.AdManager;
import lantevik.welmetro.utils.helper.FilterCollector;
import lantevik.welmetro.utils.helper.DataLoader;

import app.handler.CallbackHandler;

import theme.ThemeUtils;

public class MovieActivity extends BaseLayoutActivity {

    /**
     * Backing list passed by reference to MovieAdapter, so clearing it and notifying the adapter
     * empties the grid.
     */
    public ArrayList<Movie> movies;
    /**
     * Loaded categories; selectCategory and openMovie index into this list by position.
     */
    public ArrayList<Category> items;
    public CategoryAdapter categoryAdapter;
    public MovieAdapter movieAdapter;
    public RecyclerView moviesRecyclerView, categoryRecyclerView;
    public ProgressBar progressBar, categoryProgressBar;
    public FrameLayout emptyContainer;
    public AdManager sessionHelper;
    public ProgressDialog progressDialog;
    public CategoryLoadTask playlistFetchTask;
    public ListLoadTask movieFetchTask;
    public PagingFooterAdapter pagingFooterAdapter;

    /**
     * Only the exact value "playlist" takes the playlist branches; every other value takes the
     * online path.
     */
    public String pageType = "online";
    /**
     * Default category until the cat_id extra or selectCategory replaces it.
     */
    public String categoryId = "0";
    public ConcatAdapter adapter;
    /**
     * Once true, onMoviesLoaded drops incoming pages and refreshFooter hides the footer.
     */
    public Boolean allLoaded = false;
    /**
     * One-based page number, increased after each non-empty page.
     */
    public int currentPage = 1;
    /**
     * Zero means a plain category; non-zero values come from the special ids "01" to "04" and turn
     * off counting and the footer.
     */
    public int filterIndex = 0;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Starts at 1, the second category, not the first.
     */
    public int selectedPosition = DEFAULT_POSITION + 1;
    /**
     * While false, each non-empty page builds a new MovieAdapter and ConcatAdapter instead of
     * notifying an inserted range.
     */
    public Boolean adapterReady = false;
    public Boolean isFetching = false;
    public int totalCount = 0;
    /**
     * When set, the next non-empty page scrolls to the first newly added movie.
     */
    public boolean pendingScroll = false;
    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new androidx.fragment.app.ScreenResultContract(3), new SportsHolder(this, 0)
    );

    @Override
    public final int getLayoutId() {
        return  R.layout.activity_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Locks the screen to landscape before the base class builds the layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.theme_bg),
                new InsetsPaddingListener(5)
        );

        Intent intent = getIntent();
        // Five columns on phones and tablets, and six on a TV box (see the span count below).
        int spanCount = 5;
        // Each extra only overrides its default when present, so a missing key keeps "online" or
        // "0".
        if (intent != null) {
            String type = intent.getStringExtra("pageType");
            if (type != null) {
                pageType = type;
            }
            String category_id = intent.getStringExtra("cat_id");
            if (category_id != null) {
                categoryId = category_id;
            }
        }
        com.bumptech.glide.c_2.E(this);
        com.bumptech.glide.c_2.F(this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.movies_home));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new MovieClickListener(this, 3));

        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        progressBar = findViewById(R.id.pb);
        categoryProgressBar = findViewById(R.id.pb_cat);
        emptyContainer = findViewById(R.id.fl_empty);
        moviesRecyclerView = findViewById(R.id.rv);
        categoryRecyclerView = findViewById(R.id.rv_cat);

        progressDialog = new ProgressDialog(this);
        sessionHelper = new AdManager(this, new SportsHolder(this, 4));
        movies = new ArrayList<>();
        items = new ArrayList<>();
        pagingFooterAdapter = new PagingFooterAdapter(this, new MovieClickListener(this, 4));

        // Created with one span; the real count is set on the next call.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setSpanCount(
                DeviceUtils.isTvBox(this)
                        ? spanCount + 1
                        : spanCount
        );
        moviesRecyclerView.setLayoutManager(gridLayoutManager);
        moviesRecyclerView.setItemAnimator(OptimizedItemAnimator.create());
        moviesRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager verticalManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        categoryRecyclerView.setLayoutManager(verticalManager);
        categoryRecyclerView.setItemAnimator(OptimizedItemAnimator.create());

        findViewById(R.id.btn_filter).setOnClickListener(new MovieClickListener(this, 0));
        findViewById(R.id.iv_search).setOnClickListener(new MovieClickListener(this, 1));
        // Playlist pages have no category filter, so the button is hidden rather than wired.
        if(pageType.equals("playlist")) {
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_cat_filter).setOnClickListener(new MovieClickListener(this, 2));
        }

        // A zero delay still defers the action until onCreate and the current main-thread message
        // have finished.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 2), 0L);
    }

    /**
     * Out-of-range positions are ignored, so an empty category list makes this a no-op.
     */
    public final void selectCategory(int pos) {
        if(pos < 0 || pos >= items.size()) {
            return;
        }
            // -- update select
        selectedPosition = pos;
        // Playlist categories are keyed by playlistId, online ones by id.
        if(pageType.equals("playlist")) {
            categoryId = items.get(pos).playlistId;
        } else {
            categoryId = items.get(pos).id;
        }
        categoryAdapter.setSelectedPosition(pos);

            // -- cancel running fetch tasks
        AsyncTaskExecutor playlistTask = playlistFetchTask;
        if(playlistTask != null) {
            playlistTask.cancel();
        }
        AsyncTaskExecutor movieTask = movieFetchTask;
        if(movieTask != null) {
            movieTask.cancel();
        }

            // -- stop pagination
        allLoaded = true;
        refreshFooter(false);

            // -- clear adapter
        if(!movies.isEmpty()) {
            movies.clear();
        }
        if(movieAdapter != null) {
            movieAdapter.notifyDataSetChanged();
        }

            // -- show spinner and fetch
        showLoading();

        // For example, id "03" gives filterIndex 3, while "0" or "15" gives 0; playlist pages keep
        // the previous value.
        if(!pageType.equals("playlist")) {
            String id = items.get(pos).id;
            filterIndex = switch (id) {
                case "01" -> 1;
                case "02" -> 2;
                case "03" -> 3;
                case "04" -> 4;
                default -> 0;
            };
        }

        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 0), 0L);
    }

    /**
     * The task is kept in a field so selectCategory and onDestroy can cancel it later.
     */
    public final void loadMovies() {
        if(pageType.equals("playlist")) {
            playlistFetchTask = new CategoryLoadTask(this, currentPage, categoryId, new PlaylistLoadedListener(this, 1));
            playlistFetchTask.execute();
        } else {
            movieFetchTask = new ListLoadTask(this, currentPage, categoryId, filterIndex, new CallbackHandler(this, 23));
            movieFetchTask.execute();
        }
    }

    @SuppressWarnings("unchecked")
    public static void onMoviesLoaded(MovieActivity activity, String itemCount, ArrayList itemList) {
        if(Boolean.TRUE.equals(activity.allLoaded)) {
            return;
        }
        if(itemCount.equals("1")) {
            if(itemList.isEmpty()) {
                // An empty page ends paging for this category and shows the empty view if nothing
                // was loaded.
                activity.allLoaded = true;
                activity.updateEmptyState();
            } else {
                activity.currentPage++;
                int size = itemList.size();
                activity.movies.addAll(itemList);

                if(Boolean.FALSE.equals(activity.adapterReady)) {
                    activity.movieAdapter = new MovieAdapter(activity, activity.movies, new SportsHolder(activity, 2));
                    // With view-type isolation off, the movie and footer adapters share one
                    // view-type space, so their type ids must differ.
                    activity.adapter = new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), activity.movieAdapter, activity.pagingFooterAdapter);
                    activity.moviesRecyclerView.setAdapter(activity.adapter);
                    GridLayoutManager lm = (GridLayoutManager) activity.moviesRecyclerView.getLayoutManager();
                    if(lm != null) {
                        // The lookup is set after the footer is attached so it applies to the
                        // combined item list.
                        lm.setSpanSizeLookup(new LiveSpanSizeLookup(activity, lm, 1));
                    }
                    activity.moviesRecyclerView.requestFocus();
                    activity.updateEmptyState();
                } else if(activity.movieAdapter != null && size > 0) {
                    int startPos = Math.max(0, activity.movies.size() - size);
                    activity.movieAdapter.notifyItemRangeInserted(startPos, size);
                }

                if(activity.pendingScroll) {
                    activity.pendingScroll = false;
                    // Same start index as the inserted range: the first movie of the new page.
                    int targetPos = Math.max(0, activity.movies.size() - size);
                    if(activity.moviesRecyclerView != null) {
                        activity.moviesRecyclerView.post(new MovieScrollRunnable(activity, targetPos, 0));
                    }
                }
            }
        } else {
            activity.updateEmptyState();
        }
        activity.isFetching = false;
    }

    /**
     * Runs after each page or failure to swap between the grid and the empty view, then refreshes
     * the footer.
     */
    public final void updateEmptyState() {
        if(!movies.isEmpty()) {
            moviesRecyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            moviesRecyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Cleared first so repeated calls do not stack several empty rows.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View inflate = inflater.inflate(R.layout.row_empty, null);
            emptyContainer.addView(inflate);
        }
        refreshFooter(false);
    }

    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        moviesRecyclerView.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    public final void refreshFooter(boolean loading) {
        // Example: filterIndex 0, allLoaded false, 40 loaded and totalCount 120 shows the footer;
        // at 120 loaded it hides.
        boolean show = filterIndex == 0 && Boolean.FALSE.equals(allLoaded)
                && !movies.isEmpty() && totalCount > movies.size();
        if(pagingFooterAdapter != null) {
            pagingFooterAdapter.hasMore = show;
            pagingFooterAdapter.isLoading = loading;
            pagingFooterAdapter.loadedCount = movies.size();
            pagingFooterAdapter.totalCount = totalCount;
            // The footer's fields are plain values, so a full refresh is needed for them to
            // redraw.
            pagingFooterAdapter.notifyDataSetChanged();
        }
    }

    public final void countMovies() {
        // Reset first, so a non-zero filter leaves the count at 0, which keeps the footer hidden.
        totalCount = 0;
        if(filterIndex != 0) {
            return;
        }

        DataLoader dataLoad = new DataLoader(this, 0);
        if(pageType.equals("playlist")) {
            // A null or empty category counts every movie; otherwise only movies whose categoryId
            // matches are counted.
            if(categoryId == null || categoryId.isEmpty()) {
                ArrayList<Movie> all = dataLoad.loadAll();
                totalCount = all.size();
            } else {
                int count = 0;
                for(Movie movie : dataLoad.loadAll()){
                    if(categoryId.equals(movie.categoryId)) {
                        count++;
                    }
                }
                totalCount = count;
            }
        } else {
            ArrayList<Movie> allItems = new ArrayList<>();
            // A null or empty category skips the visit and leaves the count at 0.
            if(categoryId != null && !categoryId.isEmpty()){
                try {
                    dataLoad.visitMovies(new FilterCollector(0, categoryId, allItems));
                } catch (Exception ignore) {}
            }
            totalCount = allItems.size();
        }
    }

    public final void openMovie() {
        // selectedPosition must be a valid index into items. It starts at 1, so at least two
        // categories must be loaded first. A restricted category name (playlistId holds it) asks
        // for the password instead of opening directly.
        if(AppSettings.isRestricted(items.get(selectedPosition).playlistId)) {
            // The position is passed along so the access check can refer back to the chosen
            // category.
            ActivityUtils.checkPlaylistAccess(this, selectedPosition, new SportsHolder(this, 3));
            return;
        }

        // Unrestricted categories open through the deferred action on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 1), 0L);
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled and both fetch tasks are stopped before the base class tears the
        // activity down.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if(playlistFetchTask != null) {
            playlistFetchTask.cancel();
        }
        if(movieFetchTask != null) {
            movieFetchTask.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // Back closes this screen directly instead of using the default back handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }

            // Home is routed through ThemeUtils.goHome; every other key falls through to the
            // default handler.
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeUtils.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
