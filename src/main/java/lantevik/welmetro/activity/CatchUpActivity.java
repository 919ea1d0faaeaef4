/*
 * Lists catch-up categories in a two-column grid. onCreate builds a ProgressDialog, a DataLoader
 * and an AdManager carrying a CatchUpListener, creates the empty items list, and then starts
 * CatchUpFetchTask with index 0. updateEmptyState switches between the grid and an inflated
 * empty-message row, depending on whether items has entries. onDestroy cancels the progress dialog
 * if it is still showing. The back key finishes the screen and the home key calls
 * ApplicationUtil.goHome.
 */
package lantevik.welmetro.activity;

import model.Category;
import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ScreenClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.CatchUpAdapter;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bumptech.glide.c_2;
import com.gecko.player.R;

import common.ApplicationUtil;


import app.welmetro.handlers.BaseLayoutActivity;
import handlers.CatchUpFetchTask;
import app.welmetro.handlers.CatchUpListener;

import java.util.ArrayList;

import lantevik.welmetro.utils.helper.AdManager;
import lantevik.welmetro.utils.helper.DataLoader;

import app.store.MultiCallback;

public class CatchUpActivity extends BaseLayoutActivity {

    /**
     * Zero; read before the insets are applied.
     */
    public static final int ZERO = 0;

    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;

    public ProgressDialog progressDialog;
    public DataLoader dataHelper;
    public AdManager catchUpAdapter;
    /**
     * This list is created in onCreate before the fetch starts; updateEmptyState calls
     * items.isEmpty(), so it must be non-null by then.
     */
    public ArrayList<Category> items;
    public CatchUpAdapter dataLoader;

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
        MultiCallback insetsCallback = new MultiCallback(15);
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsCallback);
        c_2.E(this);
        c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ApplicationUtil.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ScreenClickListener(this, 2));

        if (DeviceUtils.isTvBox(CatchUpActivity.this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this);
        dataHelper = new DataLoader(CatchUpActivity.this, 0);
        catchUpAdapter = new AdManager(CatchUpActivity.this, new CatchUpListener(CatchUpActivity.this));
        items = new ArrayList<>();

        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        // The grid has two columns: items fill left then right, row by row, so five items take
        // three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The fetch is started last, once the list, the grid and the empty container exist.
        new CatchUpFetchTask(this, 0).execute();
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled if it is still showing, so it does not outlive the activity when
        // the screen closes mid-fetch.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_HOME)) {
            ApplicationUtil.goHome(CatchUpActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void updateEmptyState() {
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed first, so repeated calls leave a single empty row instead
            // of a stack of them.
            emptyContainer.removeAllViews();
            // The row is inflated with no parent; its sub-message line is hidden so only the main
            // message shows.
            View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            view.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(view);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On TV boxes focus moves into the grid, so the remote can navigate the results
            // straight away.
            if (DeviceUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        }
    }
}
