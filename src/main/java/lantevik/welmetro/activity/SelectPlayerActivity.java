/*
 * Builds the landscape start screen as a two-column grid of LoginOption entries. Preference-gated
 * login choices come first, then the users and downloads entries, then an optional local-storage
 * entry. The list ends with one link entry per row of the "select_page" table, read in id order.
 * The same list object goes to both MixedListAdapter and ItemClickHandler, so a clicked position
 * maps to the entry shown there. The back key calls ActivityUtils.exitApp instead of finishing.
 */
package lantevik.welmetro.activity;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.ScreenBackCallback;
import androidx.nemosofts.material.ScreenClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.ItemClickHandler;

import com.gecko.player.R;



import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;

import app.ui.list.MixedListAdapter;

import util.ActivityUtils;

import java.util.ArrayList;

import item.PageItem;
import model.LoginOption;

import prefs.PrefManager;

import lantevik.welmetro.utils.helper.DatabaseHelper;

import ui.UiUtils;


public class SelectPlayerActivity extends BaseLayoutActivity {

    public static final int defaultCode = 0;

    public PrefManager settings;
    public DatabaseHelper pageDatabase;
    public boolean isTvBox;

    /**
     * Raw list filled with PageItem rows from the database; the loop below casts each element back
     * to PageItem.
     */
    public ArrayList linkList;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(18));

        com.bumptech.glide.c_2.E(this);
        com.bumptech.glide.c_2.F(this);

        // Both helpers are created before the query below, which reads pageDatabase.database and
        // selectPageColumns.
        settings = new PrefManager(this);
        pageDatabase = new DatabaseHelper(this);

        isTvBox = DeviceUtils.isTvBox(this);

        findViewById(R.id.theme_bg).setBackgroundResource(UiUtils.getThemeBackground(this));

        findViewById(R.id.tv_terms).setOnClickListener(new ScreenClickListener(this, 14));

        linkList = new ArrayList<PageItem>();

        ArrayList<PageItem> pages = new ArrayList<>();
        // Every row is read, since the selection is null, in "id ASC" order. try-with-resources
        // closes the cursor even when reading fails. A column not in selectPageColumns gives index
        // -1, which makes getString throw and ends the loop.
        try (Cursor cursor = pageDatabase.database.query("select_page", pageDatabase.selectPageColumns, null, null, null, null, "id ASC")) {
            if (cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex("select_page_id"));
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String redirectType = cursor.getString(cursor.getColumnIndex("redirect_type"));
                    String pageData = cursor.getString(cursor.getColumnIndex("page_data"));
                    pages.add(new PageItem(id, title, redirectType, pageData));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // the pages read so far are still shown
        }
        // Copied after the try block, so whatever was read before an exception is kept.
        linkList.addAll(pages);

        RecyclerView listRecycler = findViewById(R.id.rv_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);

        listRecycler.setLayoutManager(gridLayoutManager);
        listRecycler.setItemAnimator(new DefaultItemAnimator());

        ArrayList<LoginOption> arrayList = new ArrayList<>();

        // Each check passes only for a stored TRUE; false or null leaves the option out. These six
        // entries pass Boolean.FALSE as the third argument, and every entry after them passes
        // true.
        if (Boolean.TRUE.equals(settings.getBoolean("select_xui"))) {
            arrayList.add(new LoginOption(R.drawable.ic_folder_connection, getString(R.string.login_with_xtream_codes), Boolean.FALSE));
        }
        if (Boolean.TRUE.equals(settings.getBoolean("select_stream"))) {
            arrayList.add(new LoginOption(R.drawable.ic_mist_line, getString(R.string._1_stream), Boolean.FALSE));
        }
        if (Boolean.TRUE.equals(settings.getBoolean("select_playlist"))) {
            arrayList.add(new LoginOption(R.drawable.ic_play_list, getString(R.string.m3u_playlist), Boolean.FALSE));
        }
        if (Boolean.TRUE.equals(settings.getBoolean("select_device_id"))) {
            arrayList.add(new LoginOption(R.drawable.ic_devices, getString(R.string.login_with_device_id), Boolean.FALSE));
        }
        if (Boolean.TRUE.equals(settings.getBoolean("select_activation_code"))) {
            arrayList.add(new LoginOption(R.drawable.ic_unlock, getString(R.string.login_with_activation_code), Boolean.FALSE));
        }
        if (Boolean.TRUE.equals(settings.getBoolean("select_single"))) {
            arrayList.add(new LoginOption(R.drawable.ic_movie, getString(R.string.play_single_stream), Boolean.FALSE));
        }
        // The user list and downloads entries are added in every case, so the grid is never empty.
        arrayList.add(new LoginOption(R.drawable.ic_user_octagon, getString(R.string.list_users), true));
        arrayList.add(new LoginOption(R.drawable.iv_downloading, getString(R.string._downloads), true));
        // Local storage needs both its preference set to TRUE and a device that is not a TV box.
        if (Boolean.TRUE.equals(settings.getBoolean("is_local_storage")) && !isTvBox) {
            arrayList.add(new LoginOption(R.drawable.ic_hard_drive, getString(R.string._local_storage), true));
        }
        if (linkList != null && !linkList.isEmpty()) {
            for (int i = 0; i < linkList.size(); i++) {
                PageItem sList = (PageItem) linkList.get(i);
                if (sList != null) {
                    int resId;
                    // Icons are chosen case-insensitively: "WhatsApp" gives ic_whatsapp and
                    // "TELEGRAM" gives ic_telegram. Any other value, null included, gives ic_link,
                    // because equalsIgnoreCase(null) is false. Null PageItem elements are skipped.
                    if ("whatsapp".equalsIgnoreCase(sList.redirectType)) {
                        resId = R.drawable.ic_whatsapp;
                    } else if ("telegram".equalsIgnoreCase(sList.redirectType)) {
                        resId = R.drawable.ic_telegram;
                    } else {
                        resId = R.drawable.ic_link;
                    }
                    arrayList.add(new LoginOption(resId, sList.title, true));
                }
            }
        }

        // One copy is shared by the adapter and the click handler, so both index the same entries
        // in the same order.
        ArrayList<LoginOption> finalArrayList = new ArrayList<>(arrayList);
        listRecycler.setAdapter(new MixedListAdapter(4, finalArrayList, new ItemClickHandler(10, this, finalArrayList)));

        if (isTvBox) {
            // On a TV box the grid takes focus so the remote can move through the options at once.
            listRecycler.requestFocus();
        }

        ScreenBackCallback callback = new ScreenBackCallback(this, 13);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down exits through ActivityUtils.exitApp and is consumed; Home on key-down
        // only hides the keyboard.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtils.exitApp(this);
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            UiUtils.hideKeyboard(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
