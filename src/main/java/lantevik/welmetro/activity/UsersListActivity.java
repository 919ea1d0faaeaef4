/*
 * Lists saved users in a horizontal row, locked to landscape, with an add-user button and an exit
 * dialog on Back. onCreate sets up the list and starts a LoadTask given this activity;
 * updateListVisibility reads users to show or hide the list, so it is meaningful only once the
 * list has been filled. The PrefManager and DatabaseHelper are created here and kept in public
 * fields.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.ScreenBackCallback;
import androidx.nemosofts.material.ScreenClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.gecko.player.R;


import androidx.recyclerview.widget.DefaultItemAnimator;

import app.welmetro.handlers.BaseLayoutActivity;
import handlers.LoadTask;
import app.welmetro.handlers.WindowInsetsHandler;

import util.ActivityUtils;

import java.util.ArrayList;

import prefs.PrefManager;

import lantevik.welmetro.utils.helper.DatabaseHelper;


import theme.ThemeUtils;

public class UsersListActivity extends BaseLayoutActivity {

    public PrefManager prefManager;
    public RecyclerView userList;
    public ArrayList users;
    public DatabaseHelper databaseHelper;
    public static final int ORIENTATION_LANDSCAPE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_users_list;
    }

    /**
     * A non-empty list is shown and, on TV boxes, given focus for the remote; an empty list is
     * simply hidden, with no placeholder view.
     */
    public final void updateListVisibility() {
        if (!users.isEmpty()) {
            userList.setVisibility(View.VISIBLE);
            if (DeviceUtils.isTvBox(UsersListActivity.this)){
                userList.requestFocus();
            }
        } else {
            userList.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Force-lock the screen orientation to landscape mode
        setRequestedOrientation(ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this); // Enable edge-to-edge display for this activity
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsHandler(5));
        c_2.E(this);
        c_2.F(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        prefManager = new PrefManager(this);
        databaseHelper = new DatabaseHelper(this);

        users = new ArrayList<>();

        // The add button uses the shared ScreenClickListener with index 17.
        findViewById(R.id.btn_user_add).setOnClickListener(new ScreenClickListener(this, 17));

        userList = findViewById(R.id.rv);
        // Items run left to right; the layout is not reversed.
        userList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        userList.setItemAnimator(new DefaultItemAnimator());
        // Started only after users and userList are assigned above.
        new LoadTask(this, 9).execute();

        getOnBackPressedDispatcher().addCallback(this, new ScreenBackCallback(this,18));
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back on key-down opens the exit dialog and consumes the event; other keys fall through
        // to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                ActivityUtils.showExitDialog(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
