/*
 * Shows the channels of one catch-up category in a two-column grid; the category is named by the
 * intent extras "cat_id" and "cat_name". The page title joins the catch_up_home string and the
 * category name. The wiring mirrors the category screen, but items go to a CatchUpLiveItemListener
 * through the AdManager, and CatchUpFetchTask is started with index 2. updateEmptyState chooses
 * between the grid and an empty-message row based on liveList. onDestroy cancels a showing
 * progress dialog, back finishes the screen, and home calls ApplicationUtil.goHome.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ScreenClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.ChannelAdapter;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import common.ApplicationUtil;


import app.welmetro.handlers.BaseLayoutActivity;
import handlers.CatchUpFetchTask;
import app.welmetro.handlers.CatchUpLiveItemListener;

import java.util.ArrayList;

import lantevik.welmetro.utils.helper.AdManager;
import lantevik.welmetro.utils.helper.DataLoader;

import app.store.MultiCallback;

public class CatchUpLiveActivity extends BaseLayoutActivity {

    /**
     * Zero; read before the insets are applied.
     */
    public static final int ZERO = 0;

    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;

    public ProgressDialog progressDialog;
    public DataLoader dataHelper;
    public AdManager catchUpAdapter;
    public ChannelAdapter dataLoader;
    /**
     * This is a raw ArrayList that holds whatever the fetch adds; whether it is empty decides what
     * updateEmptyState shows.
     */
    public ArrayList liveList;
    /**
     * The default "0" is replaced in onCreate by the "cat_id" extra.
     */
    public String categoryId = "0";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_catch_up;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);

        View themeBg = findViewById(R.id.theme_bg);
        MultiCallback insetsCallback = new MultiCallback(17);
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsCallback);
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ApplicationUtil.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 4));

        if (DeviceUtils.isTvBox(CatchUpLiveActivity.this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // getStringExtra returns null for a missing extra, so categoryId then becomes null, not
        // "0".
        categoryId = getIntent().getStringExtra("cat_id");
        String catTitle = getIntent().getStringExtra("cat_name");
        TextView tvTitle = findViewById(R.id.tv_page_title);
        // For a cat_name of News, the title reads the catch_up_home text followed by " | News"; a
        // missing name concatenates as "null".
        tvTitle.setText(getString(R.string.catch_up_home) + " | " + catTitle);

        progressDialog = new ProgressDialog(this);
        dataHelper = new DataLoader(CatchUpLiveActivity.this, 0);
        catchUpAdapter = new AdManager(CatchUpLiveActivity.this, new CatchUpLiveItemListener(CatchUpLiveActivity.this));
        // Must exist before the fetch starts, because updateEmptyState calls liveList.isEmpty() and
        // would throw on null.
        liveList = new ArrayList<>();

        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        // The grid has two columns, so for example seven channels fill four rows, with the last
        // row holding one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // This uses the same task class as the category screen, given index 2 and this activity;
        // it is started only after liveList and the views exist.
        new CatchUpFetchTask(this, 2).execute();
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled if it is still showing, so it does not outlive the activity when
        // it is destroyed during the fetch.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is matched, so back finishes the screen once per press; keys other than
        // back and home go to the superclass.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_HOME)) {
            ApplicationUtil.goHome(CatchUpLiveActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void updateEmptyState() {
        if (liveList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are cleared first, so calling this more than once still leaves a single
            // empty row.
            emptyContainer.removeAllViews();
            View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            view.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(view);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On TV boxes focus moves into the grid, so the remote can reach the channels straight
            // away.
            if (DeviceUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        }
    }
}
