/*
 * Shows live channels in a landscape grid next to a vertical category list, loading channels one
 * page at a time from either a playlist source or a live source, chosen by the "pageType" extra.
 * onCreate wires the views and posts a runnable that starts the first load. loadStreams runs the
 * loader for the current pageNumber and selectedCategoryId, and onStreamsLoaded appends each
 * returned page to the shared streams list. On the first page it builds the grid adapter; on later
 * pages it notifies the inserted range. selectCategory cancels running loaders, clears the list
 * and posts a new load, while updateCategoryFooter keeps the paging footer in step with streams
 * and the totalCount set by countStreams.
 */
package lantevik.welmetro.activity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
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

import androidx.fragment.app.ScreenResultContract;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.OptimizedItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;




import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.LiveSpanSizeLookup;
import ui.LiveTvCallback;
import ui.LiveTvClickListener;
import app.welmetro.handlers.LiveTvListener;
import ui.LiveTvRunnable;
import app.welmetro.handlers.LiveTvScrollRunnable;


import app.ui.list.CategoryAdapter;
import app.ui.list.LiveAdapter;
import adapter.PagingFooterAdapter;

import util.ActivityUtils;

import java.util.ArrayList;

import app.loader.CategoryLoadTask;
import app.loader.ListLoadTask;

import model.LiveChannel;
import model.Category;

import util.AppSettings;

import theme.ThemeUtils;

import lantevik.welmetro.utils.helper.AdManager;
import lantevik.welmetro.utils.helper.DataLoader;

import app.handler.CallbackHandler;

public class LiveTvActivity extends BaseLayoutActivity {

    /**
     * Defaults to "online". The value "playlist" switches the loader, makes the category name
     * serve as the category id, and hides the category filter button.
     */
    public String pageType = "online";
    /**
     * The list that LiveAdapter renders: onStreamsLoaded appends pages to it and selectCategory
     * clears it, so it must only be changed together with an adapter notification.
     */
    public ArrayList streams;
    public ArrayList<Category> categories;
    public RecyclerView streamList, categoryList;
    public CategoryAdapter categorySelector;
    /**
     * The footer adapter placed after the channel adapter in the ConcatAdapter;
     * updateCategoryFooter pushes its hasMore, loading and count fields.
     */
    public PagingFooterAdapter categoryAdapter;
    /**
     * Both loaders are kept so that selectCategory and onDestroy can cancel whichever one is still
     * running.
     */
    public ListLoadTask liveStreamLoader;
    public CategoryLoadTask playlistStreamLoader;

    public LiveAdapter liveAdapter;
    public FrameLayout emptyContainer;
    public AdManager filterHelper;
    public ProgressBar progressBar, categoryProgressBar;
    public ConcatAdapter adapter;

    public ProgressDialog progressDialog;
    /**
     * While endReached is true, onStreamsLoaded drops every result and the footer reports no more
     * pages.
     */
    public Boolean endReached = false, adapterReady = false, isLoading = false;

    /**
     * pageNumber starts at 1 and is advanced only after a non-empty page arrives. categoryType is
     * 0 for ordinary categories and 1 to 3 for the ids "01" to "03"; only type 0 is counted and
     * paged.
     */
    public int pageNumber = 1, categoryType = 0;
    public int selectedCategoryIndex = 1, totalCount = 0;
    public static final int DEFAULT_POSITION = 0;
    public boolean scrollPending = false;
    public String selectedCategoryId = "0";

    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ScreenResultContract(3), new LiveTvListener(this, 3));

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(3));

        // Each extra replaces its default only when present, so a missing "pageType" keeps
        // "online" and a missing "cat_id" keeps "0".
        Intent intent = getIntent();
        pageType = "online";
        if (intent != null) {
            String data = intent.getStringExtra("pageType");
            if (data != null) {
                pageType = data;
            }
            data = intent.getStringExtra("cat_id");
            if (data != null) {
                selectedCategoryId = data;
            }
        }

        com.bumptech.glide.c_2.E(this);
        com.bumptech.glide.c_2.F(this);

        ((TextView)findViewById(R.id.tv_page_title)).setText(getString(R.string.live_tv_home));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new LiveTvClickListener(this, 0));
        // On TV boxes the on-screen back button is hidden because the remote's back key reaches
        // onKeyDown, which finishes the activity.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        progressBar = findViewById(R.id.pb);
        categoryProgressBar = findViewById(R.id.pb_cat);
        emptyContainer = findViewById(R.id.fl_empty);

        streamList = findViewById(R.id.rv);
        categoryList = findViewById(R.id.rv_cat);

        progressDialog = new ProgressDialog(this);

        filterHelper = new AdManager(this, new LiveTvListener(this, 4));

        streams = new ArrayList<>();
        categories = new ArrayList<>();
        categoryAdapter = new PagingFooterAdapter(this, new LiveTvClickListener(this, 1));

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // The span count of 1 passed to the constructor is replaced here: 6 columns on TV boxes
        // and 5 elsewhere.
        layoutManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        streamList.setLayoutManager(layoutManager);
        streamList.setItemAnimator(OptimizedItemAnimator.create());
        streamList.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        categoryList.setLayoutManager(linearLayoutManager);
        categoryList.setItemAnimator(OptimizedItemAnimator.create());

        findViewById(R.id.btn_filter).setOnClickListener(new LiveTvClickListener(this, 2));
        findViewById(R.id.iv_search).setOnClickListener(new LiveTvClickListener(this, 3));
        if (pageType.equals("playlist")){
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_cat_filter).setOnClickListener(new LiveTvClickListener(this, 4));
        }
        // Posting with zero delay defers the first load until after onCreate returns and the views
        // are attached.
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvRunnable(this, 2), 0);
    }

    /**
     * Loader callback. Only requestKey "1" appends data; any other key just refreshes the empty
     * state. For example, a page of 20 arriving with 40 already loaded gives oldSize 40, inserts
     * the range 40..59, advances pageNumber, and if a scroll is pending targets position 60 - 20 =
     * 40, the first new item. An empty page sets endReached so no further pages are accepted.
     */
    public static void onStreamsLoaded(LiveTvActivity activity, String requestKey, ArrayList data) {
        if (Boolean.TRUE.equals(activity.endReached)) {
            return;
        }
        if (!requestKey.equals("1")) {
            activity.updateEmptyState();
            return;
        }
        if (data.isEmpty()) {
            activity.endReached = true;
            activity.updateEmptyState();
            return;
        }
        activity.pageNumber++;
        int oldSize = activity.streams.size();
        int newSize = data.size();
        activity.streams.addAll(data);

        // With isolateViewTypes false, the view type ids of the two child adapters are shared
        // rather than remapped, so the channel and footer adapters must not reuse each other's ids
        // for different holders.
        if (Boolean.FALSE.equals(activity.adapterReady)) {
            activity.liveAdapter = new LiveAdapter(activity, activity.streams, new LiveTvListener(activity, 0));
            activity.adapter = new ConcatAdapter(
                    new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                    new RecyclerView.Adapter[]{activity.liveAdapter, activity.categoryAdapter}
            );
            activity.streamList.setAdapter(activity.adapter);

            GridLayoutManager lm = (GridLayoutManager) activity.streamList.getLayoutManager();
            if (lm != null) {
                // The span lookup is installed on the grid only after the concatenated adapter
                // exists, because the lookup is given the activity and layout manager to size rows
                // against it.
                lm.setSpanSizeLookup(new LiveSpanSizeLookup(activity, lm, 0));
            }
            activity.streamList.requestFocus();
            activity.updateEmptyState();
        } else if (activity.liveAdapter != null && newSize > 0) {
            activity.liveAdapter.notifyItemRangeInserted(oldSize, newSize);
        }

        if (activity.scrollPending) {
            activity.scrollPending = false;
            int pos = Math.max(0, activity.streams.size() - newSize);
            final RecyclerView view = activity.streamList;
            if (view != null) {
                // Posted to the view so the scroll runs after the inserted items have been laid
                // out.
                view.post(new LiveTvScrollRunnable(activity, pos, 0));
            }
        }
    }

    /**
     * Playlist mode sends selectedCategoryId, which holds a category name there. Live mode also
     * sends categoryType so the loader can serve the special lists.
     */
    public final void loadStreams() {
        if (pageType.equals("playlist")) {
            playlistStreamLoader = new CategoryLoadTask(this, pageNumber, selectedCategoryId,
                    new LiveTvCallback(this, 1));
            playlistStreamLoader.execute();
        } else {
            liveStreamLoader = new ListLoadTask(this, pageNumber, selectedCategoryId,
                    categoryType, new CallbackHandler(this, 21));
            liveStreamLoader.execute();
        }
    }

    /**
     * Requires selectedCategoryIndex to be a valid index into categories. Categories whose name
     * AppSettings marks as restricted go through an unlock request first; others post runnable
     * mode 1 directly.
     */
    public final void openPlayer() {
        Category category = categories.get(selectedCategoryIndex);
        if (AppSettings.isRestricted(category.name)){
            ActivityUtils.requestUnlock(this, selectedCategoryIndex, new LiveTvListener(this, 2));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new LiveTvRunnable(this, 1), 0);
        }
    }

    /**
     * Out-of-range indexes are ignored. Loaders are cancelled and endReached is set before the
     * list is cleared, so a late result from the old category is dropped by onStreamsLoaded
     * instead of being mixed into the new one.
     */
    public final void selectCategory(int index) {

        if (index < 0 || index >= categories.size()) {
            return;
        }

        selectedCategoryIndex = index;
        if (pageType.equals("playlist")) {
            selectedCategoryId = categories.get(selectedCategoryIndex).name;
        } else {
            selectedCategoryId = categories.get(selectedCategoryIndex).id;
        }
        categorySelector.setSelectedPosition(selectedCategoryIndex);
        if (playlistStreamLoader != null) {
            playlistStreamLoader.cancel();
        }
        if (liveStreamLoader != null) {
            liveStreamLoader.cancel();
        }
        endReached = true;
        updateCategoryFooter(false);
        if (!streams.isEmpty()) {
            streams.clear();
        }
        if (liveAdapter != null) {
            // The adapter must be told after the clear, or it would still bind rows that no longer
            // exist in streams.
            liveAdapter.notifyDataSetChanged();
        }
        showLoading();

        if (!pageType.equals("playlist")) {
            // Map the selected category id to its list type
            int type;
            if (categories != null) {
                switch (categories.get(index).id) {
                    case "01":
                        type = 1;
                        break;
                    case "02":
                        type = 2;
                        break;
                    case "03":
                        type = 3;
                        break;
                    default:
                        type = 0;
                        break;
                }
            } else {
                type = 0;
            }
            categoryType = type;
        }
        // Mode 0 is posted after categoryType is updated, so the new load sees the new type.
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvRunnable(this, 0), 0);
    }

    /**
     * Removing old children before inflating row_empty keeps repeated calls from stacking several
     * empty views.
     */
    public final void updateEmptyState() {
        if (!streams.isEmpty()) {
            streamList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            streamList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            emptyContainer.addView(emptyView);
        }
        updateCategoryFooter(false);
    }

    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        streamList.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    /**
     * For example, with categoryType 0, endReached false, 40 streams loaded and totalCount 120,
     * hasMore is true. Once 120 are loaded, or after a special list is chosen, it is false.
     */
    public final void updateCategoryFooter(boolean isLoadingNew) {
        boolean hasMore = categoryType == 0
                && Boolean.FALSE.equals(endReached)
                && !streams.isEmpty()
                && totalCount > streams.size();

        if (categoryAdapter != null) {
            int loadedCount = streams.size();
            int total = totalCount;
            categoryAdapter.hasMore = hasMore;
            categoryAdapter.isLoading = isLoadingNew;
            categoryAdapter.loadedCount = loadedCount;
            categoryAdapter.totalCount = total;
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * totalCount is reset first, so special types (non-zero) keep 0 and the footer never offers
     * more pages for them. In playlist mode an empty id counts every playlist channel; otherwise
     * it counts channels whose categoryName equals the id.
     */
    public final void countStreams() {
        totalCount = 0;
        if (categoryType != 0) {
            return;
        }
        DataLoader dbHelper = new DataLoader(this, 0);
        if (pageType.equals("playlist")) {
            if (selectedCategoryId == null || selectedCategoryId.isEmpty()) {
                totalCount = dbHelper.loadPlaylist().size();
                return;
            }
            int count = 0;
            for (Object item : dbHelper.loadPlaylist()) {
                LiveChannel channel = (LiveChannel) item;
                if (selectedCategoryId.equals(channel.categoryName)) {
                    count++;
                }
            }
            totalCount = count;
            return;
        }
        totalCount = dbHelper.loadLiveStreams(selectedCategoryId).size();
    }

    /**
     * Cancels the dialog and both loaders before super.onDestroy, so no loader result arrives for
     * a destroyed activity.
     */
    @Override
    public final void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (playlistStreamLoader != null) {
            playlistStreamLoader.cancel();
        }
        if (liveStreamLoader != null) {
            liveStreamLoader.cancel();
        }
        super.onDestroy();
    }

    /**
     * Only ACTION_DOWN of BACK or HOME is consumed: back finishes, and home goes through
     * ThemeUtils.openHome. Every other key goes to the superclass.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_HOME)) {
            ThemeUtils.openHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
