/*
 * Lets the user pick a live channel from a side list of categories and a five-column grid that
 * loads in pages. onCreate sets up the views and posts TaskRunnable kind 24 to the main looper;
 * categories and categoryAdapter must be set before selectPosition is called. selectPosition maps
 * the category id to filterType, resets the paging state and calls loadItems. loadItems starts a
 * ListLoadTask for the current page, with CallbackHandler kind 18 taking the result.
 * PaginationScrollListener calls loadNextPage for later pages, and updateEmptyState or setEmpty
 * chooses between the grid and the empty view.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.material.ProgressDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.dispatch.TaskRunnable;
import app.handler.CallbackHandler;
import app.loader.ListLoadTask;
import app.ui.list.CategoryAdapter;
import app.ui.list.LiveAdapter;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.FilterClickListener;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.PaginationScrollListener;

import edge.EdgeToEdgeHelper;

import java.util.ArrayList;

import model.Category;
import model.LiveChannel;

import theme.ThemeUtils;

/**
 * Picks a live channel for the caller: categories on the side (favourite, recent and recently
 * added first), the chosen category's channels in pages; a tapped channel is returned as the
 * "stream_id" result.
 */
public class FilterActivity extends BaseLayoutActivity {

    /**
     * Zero; read before the result is handled.
     */
    public static int ZERO = 0;

    public final ArrayList<Category> categories = new ArrayList<>();
    public final ArrayList<LiveChannel> itemList = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public LiveAdapter adapter;
    public RecyclerView recyclerView, categoryRecycler;
    public ProgressBar progressBar;
    public View emptyView;
    public ProgressDialog progressDialog;
    /**
     * Stays "0" until selectPosition stores the chosen category's id.
     */
    public String categoryId = "0";
    /**
     * filterType 0 loads a live category; page starts at 1 and is reset to 1 on every category
     * change.
     */
    public int selectedPosition = 0, filterType = 0, page = 1;
    /**
     * Paging flags; selectPosition sets all three to false for a new category.
     */
    public Boolean isOver = false, isScroll = false, isLoading = false;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(40));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new FilterClickListener(this, 0));
        findViewById(R.id.btn_cat_filter).setOnClickListener(new FilterClickListener(this, 1));

        progressDialog = new ProgressDialog(this);
        progressBar = findViewById(R.id.pb);
        emptyView = findViewById(R.id.fl_empty);
        categoryRecycler = findViewById(R.id.rv_cat);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = findViewById(R.id.rv);
        // Five columns; the same manager is handed to the scroll listener below.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        // The listener receives the activity and the layout manager; its mode argument is 0 here
        // and 1 in the playlist screen.
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, 0));

        // Zero delay still queues the task, so it runs on the main thread after onCreate returns,
        // not inside it.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 24), 0);
    }

    /**
     * Shows another category: favourite, recent and recently added (ids 01 to 03) are list types
     * 1 to 3, any other id is a live category; its list starts again at page 1.
     */
    public final void selectPosition(int position) {
        selectedPosition = position;
        categoryAdapter.setSelectedPosition(position);
        // Throws IndexOutOfBoundsException if position is outside categories.
        categoryId = categories.get(position).id;
        // For example, id "02" gives filterType 2, while an id such as "15" gives 0 and is loaded
        // as a live category.
        switch (categoryId) {
            case "01" -> filterType = 1;
            case "02" -> filterType = 2;
            case "03" -> filterType = 3;
            default -> filterType = 0;
        }
        // Old items are cleared before loading; adapter is not set in this class, so it may still
        // be null here.
        itemList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        isOver = false;
        isScroll = false;
        isLoading = false;
        loadItems();
    }

    public final void loadItems() {
        // Loads whatever page currently holds for the current categoryId and filterType; it does
        // not advance page itself.
        new ListLoadTask(this, page, categoryId, filterType, new CallbackHandler(this, 18)).execute();
    }

    /**
     * The paging listener's next page.
     */
    public final void loadNextPage() {
        // Set before loading; selectPosition sets it back to false.
        isScroll = true;
        loadItems();
    }

    public final void updateEmptyState() {
        progressBar.setVisibility(View.GONE);
        // An empty list hides the grid and shows the empty view, and the reverse when items exist.
        recyclerView.setVisibility(itemList.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(itemList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * No categories: only the empty view shows.
     */
    public final void setEmpty() {
        // Unlike updateEmptyState, this hides the grid whatever itemList holds.
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
