/*
 * Lets the user pick a channel from an M3U playlist, using the same layout as FilterActivity but
 * identifying groups by name and hiding the category filter button. onCreate starts a
 * CategoryLoadTask whose result goes to VersionStoreFacade kind 23. selectCategory records the
 * group's name and posts a FilterClearTask. loadItems starts a CategoryLoadTask for categoryName
 * and the current page, with CallbackHandler kind 19 taking the result. The paging listener, built
 * with mode 1, calls loadNextPage.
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

import app.handler.CallbackHandler;
import app.loader.CategoryLoadTask;
import app.ui.list.CategoryAdapter;
import app.ui.list.LiveAdapter;
import app.version.VersionStoreFacade;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.FilterClearTask;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.PaginationScrollListener;

import edge.EdgeToEdgeHelper;

import java.util.ArrayList;

import model.Category;
import model.LiveChannel;

import prefs.PrefManager;

import theme.ThemeUtils;

/**
 * Picks a live channel of the M3U playlist for the caller: the playlist's groups on the side, the
 * chosen group's channels in pages; a tapped channel is returned as the "stream_id" result.
 */
public class FilterPlaylistActivity extends BaseLayoutActivity {

    public final ArrayList<Category> categories = new ArrayList<>();
    public final ArrayList<LiveChannel> itemList = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public LiveAdapter adapter;
    public RecyclerView recyclerView, categoryRecycler;
    public ProgressBar progressBar;
    public View emptyView;
    public ProgressDialog progressDialog;
    /**
     * Created in onCreate; this class does not read it.
     */
    public PrefManager sharedPref;
    /**
     * Empty until a group is selected; groups are told apart only by name.
     */
    public String categoryName = "";
    public int selectedPosition = 0, filterType = 0, page = 1;
    public Boolean isOver = false, isScroll = false, isLoading = false;

    @Override
    public final int getLayoutId() {
        // The same layout as FilterActivity, so the same view ids are found below.
        return R.layout.activity_filter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(41));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());
        // The category filter button in the shared layout is hidden on this screen.
        findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);

        sharedPref = new PrefManager(this);
        progressDialog = new ProgressDialog(this);
        progressBar = findViewById(R.id.pb);
        emptyView = findViewById(R.id.fl_empty);
        categoryRecycler = findViewById(R.id.rv_cat);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        // Mode 1 tells this listener apart from FilterActivity's, which uses 0.
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, 1));

        // This CategoryLoadTask call takes an int and a handler; loadItems calls it with page,
        // group name and handler.
        new CategoryLoadTask(this, 4, new VersionStoreFacade(this, 23)).execute();
    }

    /**
     * Highlights another group, then FilterClearTask empties the list and loads it (after the
     * password, for a restricted group).
     */
    public final void selectCategory(int position) {
        selectedPosition = position;
        categoryAdapter.setSelectedPosition(position);
        // Groups are stored by name, so two groups with the same name load the same list.
        categoryName = categories.get(position).name;
        // Zero delay still queues the task, so the clear and load run after this method returns.
        new Handler(Looper.getMainLooper()).postDelayed(new FilterClearTask(this, position, 0), 0L);
    }

    public final void loadItems() {
        // Loads whatever page currently holds for categoryName; it does not advance page itself.
        new CategoryLoadTask(this, page, categoryName, new CallbackHandler(this, 19)).execute();
    }

    /**
     * The paging listener's next page.
     */
    public final void loadNextPage() {
        // Set before loading so the next page follows the current one.
        isScroll = true;
        loadItems();
    }

    public final void updateEmptyState() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(itemList.isEmpty() ? View.GONE : View.VISIBLE);
        // An empty list hides the grid and shows the empty view, and the reverse when items exist.
        emptyView.setVisibility(itemList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void setEmpty() {
        // This hides the grid whatever itemList holds.
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
