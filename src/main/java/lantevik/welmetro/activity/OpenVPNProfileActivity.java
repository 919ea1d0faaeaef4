/*
 * Lists the stored VPN profiles in a vertical RecyclerView and shows an empty-state message when
 * there are none. onCreate builds the views and hands the shared profiles list to the adapter,
 * then calls refreshProfiles to fill it from ProfileStore. onResume calls refreshProfiles again,
 * so changes made on another screen appear when the user returns. Because the adapter holds the
 * same list instance, refreshing means mutating that list in place and then notifying the adapter.
 */
package lantevik.welmetro.activity;

import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.ScreenBackCallback;
import androidx.nemosofts.material.ScreenClickListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.MixedListAdapter;

import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.InsetsPaddingListener;

import app.version.VersionStoreFacade;

import com.bumptech.glide.c_2;
import com.gecko.player.R;


import lantevik.welmetro.utils.helper.ProfileStore;

import theme.ThemeHelper;


import java.util.ArrayList;

public class OpenVPNProfileActivity extends BaseLayoutActivity {

    /**
     * Passed to setRequestedOrientation; Android reads the value 0 as landscape.
     */
    public static final int DEFAULT_MODE = 0;

    public RecyclerView profilesList;
    public TextView emptyStateView;
    public MixedListAdapter profileAdapter;
    public ProfileStore profileStore;

    /**
     * Final and shared with profileAdapter, so refreshProfiles must clear and refill it rather
     * than assign a new list, or the adapter would keep showing the old one.
     */
    public final ArrayList profiles = new ArrayList<>();

    /**
     * Takes the "from" intent extra when one is present and otherwise stays an empty string.
     */
    public String source = "";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_open_vpn_profiles;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(DEFAULT_MODE);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(12));

        if (getIntent().hasExtra("from")) {
            source = getIntent().getStringExtra("from");
        }

        c_2.E(this);
        c_2.F(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundRes(this));

        // Must be created before refreshProfiles runs, because refreshProfiles does nothing while
        // the store is null.
        profileStore = new ProfileStore(this);

        profilesList = findViewById(R.id.rv_profiles);
        emptyStateView = findViewById(R.id.tv_empty_state);
        profilesList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the profiles list itself, not a copy, which is why
        // notifyDataSetChanged after a refill is enough to redraw.
        profileAdapter = new MixedListAdapter(3, profiles, new VersionStoreFacade(this, 26));
        profilesList.setAdapter(profileAdapter);

        OnBackPressedCallback onBackPressedCallback = new ScreenBackCallback(this, 10);
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        findViewById(R.id.btn_add_profile).setOnClickListener(new ScreenClickListener(this, 12));

        // First load; on a fresh launch onResume follows and loads the list a second time.
        refreshProfiles();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onResume() {
        super.onResume();
        refreshProfiles();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshProfiles() {
        // Returns early without touching the list or views while the store is unset.
        if (profileStore == null) {
            return;
        }
        profiles.clear();
        profiles.addAll(profileStore.getProfiles());
        profileAdapter.notifyDataSetChanged();
        // The message is visible exactly when the reloaded list has zero entries and hidden
        // otherwise.
        emptyStateView.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
