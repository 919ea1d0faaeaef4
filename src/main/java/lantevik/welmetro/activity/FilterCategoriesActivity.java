/*
 * Lists the categories of one content type, with a tick on each one that is hidden. onCreate maps
 * cat_type to a stored JSON key and a filter table, reads the hidden ids from that table through
 * DatabaseHelper, loads the categories through DataLoader and ticks each one whose id is in the
 * hidden list. The adapter's callbacks (ScreenCallbacks kind 22) receive the activity. If
 * isChanged is true at finish, the activity returns RESULT_OK with cat_type. The DatabaseHelper
 * opened in onCreate is closed in onDestroy.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.core.view.ViewCompat;
import androidx.media3.decoder.mpegh.ScreenCallbacks;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.ui.list.FilterCategoryAdapter;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;

import edge.EdgeToEdgeHelper;

import java.util.ArrayList;

import lantevik.welmetro.utils.helper.DataLoader;
import lantevik.welmetro.utils.helper.DatabaseHelper;

import model.Category;

import theme.ThemeUtils;

/**
 * Chooses which categories of a list ("cat_type": "live", "movie" or "series") are hidden; a
 * ticked category is hidden. Leaving after a change reports RESULT_OK, so the list screen rebuilds.
 */
public class FilterCategoriesActivity extends BaseLayoutActivity {

    public String pageType;
    public DatabaseHelper dbHelper;
    /**
     * Never set in this class; finish reads it to decide the result.
     */
    public boolean isChanged;
    public final ArrayList<Category> categories = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_filter_categories;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(39));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());

        pageType = getIntent().getStringExtra("cat_type");
        // A missing cat_type falls back to live, which also selects filter_live.
        if (pageType == null) {
            pageType = "live";
        }
        dbHelper = new DatabaseHelper(this);
        String key;
        String table;
        // "movie" gives json_movie_cat and filter_movie; any other value, such as "radio", falls
        // to the live key and table.
        switch (pageType) {
            case "series":
                key = "json_series_cat";
                table = "filter_series";
                break;
            case "movie":
                key = "json_movie_cat";
                table = "filter_movie";
                break;
            default:
                key = "json_live_cat";
                table = "filter_live";
        }
        // Read before the categories are loaded, so the ticks can be set in one pass below.
        ArrayList<String> hidden = dbHelper.getFilterList(table);
        try {
            categories.addAll(new DataLoader(this, 0).loadCategories(key, null));
        } catch (Exception ignored) {
            // the categories read so far are listed
        }
        // A category is ticked only when its id is in the hidden list; ids absent from the table
        // stay unticked.
        for (Category category : categories) {
            category.checked = hidden.contains(category.id);
        }
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FilterCategoryAdapter(categories, new ScreenCallbacks(this, 22)));
    }

    @Override
    public final void finish() {
        if (isChanged) {
            // Without a change no result is set, so the caller gets Android's default
            // RESULT_CANCELED.
            setResult(RESULT_OK, new Intent().putExtra("cat_type", pageType));
        }
        super.finish();
    }

    @Override
    public final void onDestroy() {
        // Closed before super.onDestroy, pairing with the helper opened in onCreate.
        dbHelper.close();
        super.onDestroy();
    }
}
