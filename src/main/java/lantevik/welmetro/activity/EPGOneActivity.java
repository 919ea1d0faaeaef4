/*
 * Shows a landscape TV guide: a vertical channel list beside vertical programme rows, under a time
 * header that scrolls sideways. onCreate fixes a time window in half-hour slots and builds the
 * header from it. It then wires the scroll listeners, scrolls to the current time and starts
 * EpgLoader. Sideways scrolling goes through syncScroll, which stores the offset, hands it to the
 * programme adapter, moves the header and each attached row, and moves the now indicator.
 * selectItem keeps the selected row the same in both adapters.
 */
package lantevik.welmetro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import edge.EdgeToEdgeHelper;

import app.insets.InsetsListener;

import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.EpgScrollListener;
import app.welmetro.handlers.RecyclerSyncListener;
import app.welmetro.handlers.EpgLoader;

import app.ui.list.TimelineAdapter;
import app.ui.list.EpgTimelineAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import prefs.PrefManager;

import lantevik.welmetro.utils.helper.DataLoader;
import lantevik.welmetro.utils.helper.AdManager;
import lantevik.welmetro.utils.view.SyncHorizontalScrollView;

import util.PlaylistFetchTask;

import androidx.core.view.ViewCompat;

import config.AppConfig;

public class EPGOneActivity extends BaseLayoutActivity {

    public static final int DEFAULT_POSITION = 0;

    /**
     * selectItem accepts only positions below this list's current size, so while it is empty every
     * selection is ignored.
     */
    public final ArrayList items = new ArrayList<>();
    public final ArrayList entries = new ArrayList<>();

    public TimelineAdapter channelAdapter;

    public EpgTimelineAdapter programAdapter;

    public DataLoader loader;
    public PrefManager prefs;

    /**
     * Set once in onCreate. A time t sits at (t - startTime) / 60000 * pixelsPerMinute pixels from
     * the left edge of the header, counted in whole minutes.
     */
    public long startTime;
    public long endTime;
    /**
     * Four dp per minute makes a half-hour slot 120 dp wide; at density 2 that is 8 px per minute
     * and 240 px per slot.
     */
    public int pixelsPerMinute;

    public int selectedIndex = 0;
    public String categoryId = "0";

    public View nowIndicatorHeader;
    public View nowIndicatorBody;

    public TextView dateText;

    public LinearLayout timelineHeader;

    public SyncHorizontalScrollView headerScroll;

    public RecyclerView liveRecycler;
    public RecyclerView epgRecycler;

    public ProgressBar progressBar;
    /**
     * syncing blocks re-entry into syncScroll while it scrolls other views itself. scrollOffset
     * keeps the last offset so buildTimeline can place the indicator again.
     */
    public boolean loading;
    public boolean syncing;
    public int scrollOffset;

    public ExecutorService executor;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public int slotWidth;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_epg_one;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(24));
        c_2.E(this);
        c_2.F(this);

        findViewById(R.id.theme_bg).setBackgroundResource(PlaylistFetchTask.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if(DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        if (intent.hasExtra("cat_id")) {
            categoryId = intent.getStringExtra("cat_id");
        }

        loader = new DataLoader(this, 0);
        prefs = new PrefManager(this);

        dateText = findViewById(R.id.tv_guide_date);
        timelineHeader = findViewById(R.id.ll_time_header);
        headerScroll = findViewById(R.id.hsv_header);
        nowIndicatorHeader = findViewById(R.id.v_now_indicator_header);
        nowIndicatorBody = findViewById(R.id.v_now_indicator_body);

        pixelsPerMinute = dpToPx(4);
        slotWidth = dpToPx(90);

        // The guide starts one hour back on a half-hour boundary and ends five hours ahead
        long now = System.currentTimeMillis();
        long slotMillis = 30 * 60_000L;
        // Integer division floors to the slot. At 10:47 one hour back is 9:47, which floors to
        // 9:30.
        startTime = (now - 3_600_000L) / slotMillis * slotMillis;
        // At 10:47 five hours ahead is 15:47, which rounds up to 16:00, so the window is 9:30 to
        // 16:00.
        endTime = roundUpToSlot(now + 5 * 3_600_000L);

        @SuppressLint("SimpleDateFormat")
        DateFormat dateFormatHeader = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());
        dateText.setText(dateFormatHeader.format(new Date()));

        progressBar = findViewById(R.id.pb);
        liveRecycler = findViewById(R.id.rv_live);
        liveRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        liveRecycler.setNestedScrollingEnabled(false);
        liveRecycler.setHasFixedSize(true);

        epgRecycler = findViewById(R.id.rv_epg);
        epgRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        epgRecycler.setNestedScrollingEnabled(false);
        epgRecycler.setHasFixedSize(true);

        liveRecycler.addOnScrollListener(new RecyclerSyncListener(this, 0));
        epgRecycler.addOnScrollListener(new RecyclerSyncListener(this, 1));
        headerScroll.setScrollListener(new EpgScrollListener(this));

        buildTimeline();
        // Posted so it runs after layout. scrollTo on a HorizontalScrollView is clamped by its
        // content width, which is not measured before then.
        headerScroll.post(() -> scrollToNow());

        new EpgLoader(this).load();

        final LinearLayout ll_adView = findViewById(R.id.ll_adView);
        final AdManager adManager = new AdManager(this);
        adManager.showBanner(ll_adView, AppConfig.bannerAdsEnabled);
    }

    @Override
    public final void onDestroy() {
        // The executor is null unless something assigned it. shutdownNow interrupts running tasks
        // so work started by this screen stops with it.
        if (executor != null) {
            executor.shutdownNow();
        }
        super.onDestroy();
    }

    public final void scrollToNow() {
        long now = System.currentTimeMillis();
        // Truncating to whole minutes keeps this in step with updateNowIndicator. At density 2, 77
        // minutes after startTime gives 616 px.
        int offset = (int) ((now - startTime) / 60_000L * pixelsPerMinute);
        // Backing off 120 dp (240 px) leaves the current time near the left edge: 616 - 240 = 376.
        // max clamps to 0 early in the window. A null source means no view is skipped.
        syncScroll(Math.max(0, offset - dpToPx(120)), null);
    }

    /**
     * Out-of-range positions return before any state changes. Both adapters are fully rebound so
     * the highlight moves in both columns together.
     */
    public final void selectItem(int position, boolean scroll) {
        if (position < 0 || position >= items.size()) return;
        selectedIndex = position;

        if (channelAdapter != null) {
            channelAdapter.selectedIndex = position;
            channelAdapter.notifyDataSetChanged();
        }
        if (programAdapter != null) {
            programAdapter.selectedPosition = position;
            programAdapter.notifyDataSetChanged();
        }

        if (scroll) {
            liveRecycler.scrollToPosition(position);
            epgRecycler.scrollToPosition(position);
        }
    }

    /**
     * The single path for sideways scrolling. Calls that arrive while a sync is already running
     * are dropped.
     */
    public final void syncScroll(int offset, SyncHorizontalScrollView source) {
        if (syncing) return;
        syncing = true;
        scrollOffset = offset;

        if (programAdapter != null) {
            // Rows that are not attached now are not reached by the loop below. The offset stored
            // here in the adapter is all they get.
            programAdapter.scrollOffset = offset;
        }

        SyncHorizontalScrollView header = headerScroll;
        // The view that started the scroll is already at the offset, so it is skipped;
        // suppressScroll is raised only around our own scrollTo calls.
        if (source != header) {
            header.suppressScroll = true;
            header.scrollTo(offset, 0);
            header.suppressScroll = false;
        }

        // Only rows currently attached to the RecyclerView are children here. Each is moved with
        // suppressScroll raised, and the source row is left as it is.
        for (int i = 0; i < epgRecycler.getChildCount(); i++) {
            View child = epgRecycler.getChildAt(i);
            SyncHorizontalScrollView rowScroll = child.findViewById(R.id.hsv_row);
            if (rowScroll != null && rowScroll != source) {
                rowScroll.suppressScroll = true;
                rowScroll.scrollTo(offset, 0);
                rowScroll.suppressScroll = false;
            }
        }

        updateNowIndicator(offset);
        syncing = false;
    }

    public final void buildTimeline() {
        timelineHeader.removeAllViews();
        @SuppressLint("SimpleDateFormat")
        DateFormat format = new SimpleDateFormat(prefs.use12HourFormat() ? "EEE dd MMM\nhh:mm a" : "EEE dd MMM\nHH:mm", Locale.getDefault());
        // One label per half hour from startTime up to, but not including, endTime. From 9:30 to
        // 16:00 that makes 13 slots.
        for (long time = startTime, interval = 30 * 60_000L; time < endTime; time += interval) {
            TextView slot = (TextView) getLayoutInflater().inflate(R.layout.row_epg_timeline_slot, timelineHeader, false);
            slot.setText(format.format(new Date(time)));
            // The width is 30 minutes at pixelsPerMinute, not slotWidth, so the labels line up
            // with the offsets that scrollToNow and updateNowIndicator compute.
            slot.setWidth((int) (pixelsPerMinute * 30L));
            timelineHeader.addView(slot);
        }
        updateNowIndicator(scrollOffset);
    }

    public final void updateNowIndicator(int offset) {
        long now = System.currentTimeMillis();
        // Outside the window there is no column to mark, so both indicator views are hidden.
        if (now < startTime || now > endTime) {
            nowIndicatorHeader.setVisibility(View.GONE);
            nowIndicatorBody.setVisibility(View.GONE);
            return;
        }
        // The position is taken relative to the scrolled content. It becomes negative when the
        // current time has scrolled past the left edge.
        float translationX = (int) ((now - startTime) / 60_000L * pixelsPerMinute) - offset;
        nowIndicatorHeader.setVisibility(View.VISIBLE);
        nowIndicatorBody.setVisibility(View.VISIBLE);
        nowIndicatorHeader.setTranslationX(translationX);
        nowIndicatorBody.setTranslationX(translationX);
    }

    public final int dpToPx(int dp) {
        // Rounds to the nearest pixel. 90 dp at density 2.75 is 247.5, which becomes 248.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public static long roundUpToSlot(long millis) {
        long slotMillis = 30 * 60_000L;
        // Adding one slot minus a millisecond before flooring rounds up. A time already on a
        // half-hour boundary stays unchanged.
        return (millis + slotMillis - 1L) / slotMillis * slotMillis;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed here. All other keys go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            PlaylistFetchTask.openHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
