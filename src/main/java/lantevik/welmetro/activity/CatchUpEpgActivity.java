/*
 * Builds a strip of day tabs for one channel's archive, with a programme list beneath it. onCreate
 * reads the channel from the intent, creates seven day tabs ending today and starts
 * CatchUpEpgLoader for the first tab. CatchUpEpgHolder is given to both lists as their handler.
 * showEpg redraws the programme list from the public epgList.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import adapter.CatchUpEpgAdapter;
import adapter.SelectAdapter;

import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.CatchUpEpgHolder;
import app.welmetro.handlers.CatchUpEpgLoader;
import app.welmetro.handlers.InsetsPaddingListener;

import edge.EdgeToEdgeHelper;

import item.ItemTab;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import item.ItemEpg;

import prefs.PrefManager;

import theme.ThemeUtils;

/**
 * The archive of one live channel ("stream_id", "stream_name"): a tab per day of the last week
 * (today first), the chosen day's programmes below; an archived programme plays from the server's
 * timeshift.
 */
public class CatchUpEpgActivity extends BaseLayoutActivity {

    /**
     * Zero; read before the insets are applied.
     */
    public static int ZERO = 0;

    public PrefManager prefs;
    public String streamId;
    public final ArrayList<ItemTab> tabList = new ArrayList<>();
    public final ArrayList<ItemEpg> epgList = new ArrayList<>();
    public RecyclerView epgRecycler;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_catch_up_epg;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(43));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());

        prefs = new PrefManager(this);
        streamId = getIntent().getStringExtra("stream_id");
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("stream_name"));
        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);

        // The tab id always uses the fixed "yyyy-MM-dd" form, while the label uses the device
        // locale's day and month names.
        SimpleDateFormat idFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat nameFormat = new SimpleDateFormat("EEE, d MMM", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        // Seven tabs, today first: at i = 0 today is formatted, then each pass moves the calendar
        // back one day, so i = 6 is six days ago. Calendar.add carries across month and year ends.
        for (int i = 0; i < 7; i++) {
            tabList.add(new ItemTab(nameFormat.format(day.getTime()), idFormat.format(day.getTime())));
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        RecyclerView dayRecycler = findViewById(R.id.rv_day);
        dayRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        dayRecycler.setAdapter(new SelectAdapter(this, 29, tabList, new CatchUpEpgHolder(this), null));

        epgRecycler = findViewById(R.id.rv);
        epgRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The first load uses tabList.get(0), today's tab, which exists because the loop above
        // always adds seven.
        new CatchUpEpgLoader(this, tabList.get(0)).execute();
    }

    /**
     * Shows the loaded programmes of the chosen day, or one fresh row_empty when it has none.
     */
    public final void showEpg() {
        epgRecycler.setAdapter(new CatchUpEpgAdapter(epgList, new CatchUpEpgHolder(this)));
        // Exactly one of the list and the empty container is visible, depending on whether epgList
        // is empty.
        epgRecycler.setVisibility(epgList.isEmpty() ? View.GONE : View.VISIBLE);
        emptyContainer.setVisibility(epgList.isEmpty() ? View.VISIBLE : View.GONE);
        // Old views are removed on every call so that repeated calls never stack more than one
        // empty row. The row is inflated with a null parent, so the layout params of its XML root
        // are not applied.
        emptyContainer.removeAllViews();
        if (epgList.isEmpty()) {
            View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            view.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }
}
