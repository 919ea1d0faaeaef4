/*
 * Plays radio stations through one ExoPlayer, with a category list and a four-column station grid.
 * onCreate builds the player and lists, registers callReceiver for phone-state changes and
 * noisyReceiver for audio becoming noisy, then posts DelayedTask 5 to the main looper.
 * showRadioList displays radioList and categoryList, and playRadio plays from the shared
 * AppConfig.radioQueue. onDestroy unregisters both receivers and releases the player.
 */
package lantevik.welmetro.activity;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import app.ui.list.RadioAdapter;
import app.ui.list.RadioCategoryAdapter;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.DelayedTask;
import app.welmetro.handlers.InsetsPaddingListener;
import app.welmetro.handlers.PhoneStateReceiver;
import app.welmetro.handlers.RadioHolder;

import config.AppConfig;

import edge.EdgeToEdgeHelper;

import java.util.ArrayList;

import model.Category;
import model.LiveChannel;

import prefs.PrefManager;

import theme.ThemeUtils;

/**
 * The radio stations of the stored live list, by category; a tapped station plays here. Playback
 * pauses for a phone call and when the headphones are unplugged.
 */
public class RadioActivity extends BaseLayoutActivity {

    public final ArrayList<LiveChannel> radioList = new ArrayList<>();
    public final ArrayList<Category> categoryList = new ArrayList<>();
    public String categoryId = "";
    public ExoPlayer player;
    public PrefManager prefManager;
    public RecyclerView radioRecycler, categoryRecycler;
    public final PhoneStateReceiver callReceiver = new PhoneStateReceiver(this, 0);
    public final PhoneStateReceiver noisyReceiver = new PhoneStateReceiver(this, 1);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_radio;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(44));
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());

        prefManager = new PrefManager(this);
        player = new ExoPlayer.Builder(this).build();
        radioRecycler = findViewById(R.id.rv);
        // Four stations per row.
        radioRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        categoryRecycler = findViewById(R.id.rv_cat);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Phone-state broadcasts reach the receiver only while the app holds the READ_PHONE_STATE
        // permission.
        registerReceiver(callReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // A zero delay still defers the task until onCreate has returned and the current
        // main-thread message has finished.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 5), 0);
    }

    /**
     * Shows the loaded categories and stations, or the empty state when there is no station.
     */
    public final void showRadioList() {
        // Both adapters are rebuilt on every call, each with its own RadioHolder, from the lists
        // as they stand then.
        categoryRecycler.setAdapter(new RadioCategoryAdapter(this, categoryList, new RadioHolder(this)));
        radioRecycler.setAdapter(new RadioAdapter(this, radioList, new RadioHolder(this)));
        boolean empty = radioList.isEmpty();
        radioRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        FrameLayout emptyView = findViewById(R.id.fl_empty);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // row_empty is inflated only into an empty frame, so repeated empty results do not stack
        // copies.
        if (empty && emptyView.getChildCount() == 0) {
            getLayoutInflater().inflate(R.layout.row_empty, emptyView);
        }
    }

    /**
     * Plays the station at AppConfig.radioPosition of AppConfig.radioQueue.
     */
    public final void playRadio() {
        // AppConfig.radioPosition must be a valid index into AppConfig.radioQueue, or get()
        // throws.
        LiveChannel station = AppConfig.radioQueue.get(AppConfig.radioPosition);
        // A live_format of 1 gives ".ts" and anything else ".m3u8". There is no playlist branch
        // here, so the URL is always built from the stored server and account.
        String suffix = prefManager.preferences.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
        String url = PlayerAPI.getLiveURL(prefManager.preferences.getBoolean("is_xui", true),
                prefManager.getServerUrl(""), prefManager.getUserName(), prefManager.getPassword(), station.streamId, suffix);
        ((TextView) findViewById(R.id.tv_radio_title)).setText(station.name);
        // Setting a new item replaces the station that was playing before.
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public final void pausePlayer() {
        // Only pauses: the prepared stream stays loaded, so setting playWhenReady back to true
        // resumes it.
        player.setPlayWhenReady(false);
    }

    @Override
    public final void onDestroy() {
        // Both receivers registered in onCreate are unregistered before the player is released.
        unregisterReceiver(callReceiver);
        unregisterReceiver(noisyReceiver);
        player.release();
        super.onDestroy();
    }
}
