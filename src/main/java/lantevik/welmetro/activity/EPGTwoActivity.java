/*
 * Shows the programme guide for one live category. onCreate loads the category's channels through
 * DataLoader into channelList, lists them and shows the first channel's guide. showChannel clears
 * the three guide views and starts two EpgLoadTask requests for the same get_short_epg query, each
 * with its own result handler. showEpg, which is static and takes the activity, writes a list of
 * EpgItem entries into epgList. The views and prefManager are set in onCreate, so showChannel and
 * showEpg must not run before it.
 */
package lantevik.welmetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.media3.decoder.mpegh.ScreenCallbacks;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import adapter.SelectAdapter;

import app.handler.CallbackHandler;
import app.version.VersionStoreFacade;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.EpgClickListener;
import app.welmetro.handlers.InsetsPaddingListener;

import edge.EdgeToEdgeHelper;

import items.EpgItem;

import java.util.ArrayList;

import lantevik.welmetro.utils.helper.DataLoader;

import loader.EpgLoadTask;

import model.LiveChannel;

import prefs.PrefManager;

import theme.ThemeUtils;

import util.AppSettings;

/**
 * The programme guide of one live category ("cat_id", "cat_name"): the channels on the side; for
 * the chosen one, what is on now and the coming programmes. The play button plays the channel.
 */
public class EPGTwoActivity extends BaseLayoutActivity {

    /**
     * Filled once in onCreate and never cleared; showChannel indexes it, so pos must be below its
     * size.
     */
    public final ArrayList<LiveChannel> channelList = new ArrayList<>();
    public SelectAdapter channelAdapter;
    /**
     * Starts at the first channel, matching the showChannel(0) call in onCreate.
     */
    public int selectedPos = 0;
    public PrefManager prefManager;
    public TextView epgTitle, epgTime, epgList;
    public ProgressBar progressBar;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_epg_two;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(42));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("cat_name"));
        findViewById(R.id.iv_back_page).setOnClickListener(new EpgClickListener(this, 0));
        findViewById(R.id.ll_play).setOnClickListener(new EpgClickListener(this, 1));

        prefManager = new PrefManager(this);
        epgTitle = findViewById(R.id.tv_epg_title);
        epgTime = findViewById(R.id.tv_epg_time);
        epgList = findViewById(R.id.tv_epg_list);
        progressBar = findViewById(R.id.pb);

        String categoryId = getIntent().getStringExtra("cat_id");
        // A missing cat_id is passed as an empty string, so loadLiveStreams never receives null.
        channelList.addAll(new DataLoader(this, 0).loadLiveStreams(categoryId == null ? "" : categoryId));
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given channelList itself after it is filled, so the adapter and
        // showChannel index the same list.
        channelAdapter = new SelectAdapter(this, 11, channelList, new ScreenCallbacks(this, 20), null);
        recyclerView.setAdapter(channelAdapter);
        // With no channels the guide stays blank, since showChannel(0) would throw
        // IndexOutOfBoundsException on an empty list.
        if (!channelList.isEmpty()) {
            showChannel(0);
        }
    }

    /**
     * Loads the guide of the channel at pos: the current programme (CallbackHandler kind 16) and
     * the list (VersionStoreFacade kind 20).
     */
    public final void showChannel(int pos) {
        // Clearing first keeps the previous channel's guide off screen while the new one loads,
        // and when the device is offline.
        epgTitle.setText("");
        epgTime.setText("");
        epgList.setText("");
        // Offline, the error text replaces the title and no request is sent.
        if (!NetworkUtils.isConnected(this)) {
            epgTitle.setText(R.string.err_internet_not_connected);
            return;
        }
        // The request uses the stream id, not the list position.
        String streamId = channelList.get(pos).streamId;
        // Both tasks send the same get_short_epg request for this stream with the stored user name
        // and password; only the handler that receives the result differs.
        new EpgLoadTask(this, new CallbackHandler(this, 16), AppSettings.buildRequest("get_short_epg",
                "stream_id", streamId, prefManager.getUserName(), prefManager.getPassword())).execute();
        new EpgLoadTask(this, new VersionStoreFacade(this, 20), AppSettings.buildRequest("get_short_epg",
                "stream_id", streamId, prefManager.getUserName(), prefManager.getPassword())).execute();
    }

    /**
     * The coming programmes, one line each with its start and end; null shows that there are none.
     */
    public static void showEpg(EPGTwoActivity activity, ArrayList list) {
        // Null shows the no-data message; an empty list instead leaves epgList with empty text.
        if (list == null) {
            activity.epgList.setText(R.string.err_no_data_found);
            return;
        }
        // Read once, so every line of this list uses the same clock format.
        boolean is12 = activity.prefManager.is12Format();
        StringBuilder text = new StringBuilder();
        for (Object entry : list) {
            // Each entry is cast to EpgItem, so a list holding any other type throws
            // ClassCastException.
            EpgItem item = (EpgItem) entry;
            // Each line is the formatted start, " - ", the formatted end, two spaces, the
            // Base64-decoded title and a newline; three entries give three lines.
            text.append(FormatUtils.getTimestamp(item.start, is12)).append(" - ")
                    .append(FormatUtils.getTimestamp(item.end, is12)).append("  ")
                    .append(EncrypterUtils.decodeBase64(item.title)).append('\n');
        }
        activity.epgList.setText(text.toString());
        // Only this path makes epgList visible; the null path sets its text and leaves visibility
        // as it was.
        activity.epgList.setVisibility(View.VISIBLE);
    }
}
