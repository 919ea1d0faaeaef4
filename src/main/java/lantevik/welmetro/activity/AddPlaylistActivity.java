/*
 * Provides a form for adding a playlist, either by picking a file (browse mode) or by typing a
 * URL, plus a name field. onCreate wires the radio buttons, the add button, the user-list button
 * and the browse button to AddPlaylistClickListener instances told apart by an index. It also
 * registers two activity-result launchers whose results go to PlaylistFileResultHandler.
 * setBrowseMode swaps which input row is visible, and setAddButtonState swaps the add icon for a
 * progress bar while work runs. resetBrowseSelection clears the picked file. The back key opens an
 * exit dialog instead of closing the screen.
 */
package lantevik.welmetro.activity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.ScreenResultContract;
import androidx.fragment.app.ScreenBackCallback;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import com.gecko.player.R;

import common.ApplicationUtil;



import app.welmetro.handlers.AddPlaylistClickListener;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.PlaylistFileResultHandler;

import lantevik.welmetro.utils.helper.DatabaseHelper;
import lantevik.welmetro.utils.helper.DataLoader;

import prefs.PrefManager;

import app.store.MultiCallback;

import util.ActivityUtils;

public class AddPlaylistActivity extends BaseLayoutActivity {

    public EditText etName, etUrl;
    public TextView tvBrowse;
    public TextView btnBrowse;

    public PrefManager prefManager;
    public DataLoader dataLoader;
    public DatabaseHelper dbHelper;
    public ProgressDialog progressDialog;
    /**
     * True while the file-picker row is shown, false while the URL row is shown; it stays in step
     * with the layout only when it is changed through setBrowseMode.
     */
    public Boolean browseMode = true;
    /**
     * False: a successful add also saves the playlist as a new user.
     */
    public Boolean isUpdate = false;
    /**
     * Holds the chosen file's location in browse mode; resetBrowseSelection sets it back to "" and
     * clears the label that shows it.
     */
    public String selectedUrl = "";

    /**
     * Both launchers are registered in onCreate because registerForActivityResult must be called
     * before the activity is started. The first pairs contract 2 with handler 0, and the second
     * pairs contract 3 with handler 1.
     */
    public ActivityResultLauncher permissionLauncher, filePickerLauncher;

    /**
     * These are the MIME types used for M3U playlist files.
     */
    public static final String[] MPEG_URL_TYPES = {
            "audio/mpegurl",
            "audio/x-mpegurl",
            "application/x-mpegurl",
            "application/vnd.apple.mpegurl"
    };

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in_playlist;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);

        View themeBg = findViewById(R.id.theme_bg);
        MultiCallback insetsCallback = new MultiCallback(13);
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsCallback);
        com.bumptech.glide.c_2.E(this);
        com.bumptech.glide.c_2.F(this);
        com.bumptech.glide.c_2.G(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ApplicationUtil.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new AddPlaylistClickListener(this, 0));

        progressDialog = new ProgressDialog(this);
        dataLoader = new DataLoader(AddPlaylistActivity.this, 0);
        dbHelper = new DatabaseHelper(this);
        prefManager = new PrefManager(this);

        etName = findViewById(R.id.et_any_name);
        etUrl = findViewById(R.id.et_url);
        btnBrowse = findViewById(R.id.btn_browse);
        tvBrowse = findViewById(R.id.tv_browse);
        RadioGroup rg = findViewById(R.id.rg);
        // TV boxes start in URL mode with the name field focused, while other devices start in
        // browse mode. The radio check and setBrowseMode are always set together, so the checked
        // button matches the visible row.
        if (DeviceUtils.isTvBox(AddPlaylistActivity.this)) {
            etName.requestFocus();
            rg.check(R.id.rd_2);
            setBrowseMode(false);
        } else {
            rg.check(R.id.rd_1);
            setBrowseMode(true);
        }
        findViewById(R.id.rd_1).setOnClickListener(new AddPlaylistClickListener(this, 1));
        findViewById(R.id.rd_2).setOnClickListener(new AddPlaylistClickListener(this, 2));
        findViewById(R.id.ll_btn_add).setOnClickListener(new AddPlaylistClickListener(this, 3));
        findViewById(R.id.btn_list_users).setOnClickListener(new AddPlaylistClickListener(this, 4));
        btnBrowse.setOnClickListener(new AddPlaylistClickListener(this, 5));
        permissionLauncher = registerForActivityResult(
                new ScreenResultContract(2),
                new PlaylistFileResultHandler(this, 0)
        );
        filePickerLauncher = registerForActivityResult(
                new ScreenResultContract(3),
                new PlaylistFileResultHandler(this, 1)
        );

        ScreenBackCallback callback = new ScreenBackCallback(this,2);
        this.getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back asks for confirmation through an exit dialog rather than calling finish
            // directly.
            ActivityUtils.showExitDialog(AddPlaylistActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This updates the flag and both rows at once; setting only browseMode would leave the wrong
     * input visible.
     */
    public final void setBrowseMode(boolean isBrowseMode) {
        browseMode = isBrowseMode;
        findViewById(R.id.ll_browse).setVisibility(isBrowseMode ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_url).setVisibility(isBrowseMode ? View.GONE : View.VISIBLE);
    }

    /**
     * true shows the add icon and hides the spinner, and on TV boxes moves focus back to the add
     * button so the remote can press it again; false shows the spinner in place of the icon.
     */
    public final void setAddButtonState(boolean enabled) {
        if (enabled) {
            findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
            findViewById(R.id.pb_add).setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(AddPlaylistActivity.this)) {
                findViewById(R.id.ll_btn_add).requestFocus();
            }
        } else {
            findViewById(R.id.iv_add).setVisibility(View.GONE);
            findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        }
    }

    public final void resetBrowseSelection() {
        selectedUrl = "";
        tvBrowse.setText(selectedUrl);
        // The danger-styled background marks the browse button as having no file selected.
        btnBrowse.setBackgroundResource(R.drawable.focused_btn_danger);
        // The focus request is posted rather than called directly, so it runs on a later turn of
        // the main looper, after the current event has finished; the delay of 0 adds no wait.
        new Handler(Looper.getMainLooper()).postDelayed(() -> btnBrowse.requestFocus(), 0);
    }
}
