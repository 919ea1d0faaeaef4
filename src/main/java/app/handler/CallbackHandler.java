/*
 * Routes callbacks from loaders, network listeners, layout checks, WebView messaging, profile
 * installation and activity results to one object held in target, with kind choosing the branch in
 * methods that serve several screens. Each method casts target to the type its callback needs, so
 * a handler must be built with the matching kind and target before that callback fires. Screen
 * callbacks run in pairs: onStart puts a screen into a loading state, and the matching result
 * method hides progress, fills lists or adapters and clears loading flags. Other methods hash
 * integer keys, write a varint-prefixed store, or measure child views by their decorated edges.
 */
package app.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.handlers.FilterActionListener;
import app.welmetro.handlers.FilterPlaylistCallback;
import app.welmetro.handlers.HelperUtils;
import app.welmetro.handlers.LiveSpanSizeLookup;
import app.welmetro.handlers.MultiActionCallback;
import app.welmetro.handlers.SeriesListener;
import app.welmetro.handlers.SeriesScrollRunnable;

import app.ui.callbacks.UtilityCallback;

import app.ui.list.LiveAdapter;
import app.ui.list.MovieListAdapter;
import app.ui.list.SourceAdapter;

import boundary.DeviceChecker;

import codec.VarintMath;

import com.gecko.player.R;

import model.DownloadEpisode;
import items.EpgItem;
import model.Episode;
import model.LoginData;
import model.LoginToken;
import items.UserCredentials;

import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import json.JsonConverter;
import json.JsonConverterBuilder;

import listconfig.MergeConfig;

import listener.DataListener;
import listener.EpgDataListener;
import listener.LoginListener;
import interfaces.PlaylistListener;
import interfaces.ResultListener;
import listener.StatusListener;

import lookup.ItemRemover;

import model.AssetFetcherFactory;
import model.AssetLoader;
import model.HeadersBuilder;
import model.Loader;
import model.LoaderCache;
import model.LoaderFactory;
import model.LoaderRegistry;

import navigation.Navigator;

import lantevik.welmetro.activity.AddPlaylistActivity;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.EPGTwoActivity;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.LauncherActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.activity.PlaylistActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SignInActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import lantevik.welmetro.utils.helper.DataLoader;

import okbuffer.SegmentBuffer;
import okbuffer.StreamSink;
import okbuffer.TimeoutPolicy;

import option.KeyDigestUpdater;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

import permissions.PermissionUtils;

import prefs.PrefManager;

import profile.InstallDiagnostics;

import proto.VersionedStore;

import protocodec.ReverseWriter;

import recycler.AdapterWrapper;
import recycler.BaseLayoutManager;
import recycler.BoundsCallback;
import recycler.ItemLayoutParams;
import recycler.TypeLookup;
import recycler.ViewTypeRegistry;


import screen.ScreenSelectListener;

import util.AppSettings;

import tasks.TaskLogger;

import webcompat.WebMessage;
import webcompat.WebMessageListener;

import webfeature.PayloadFeature;

import webport.MessagePort;

/**
 * Shared callback implementation; {@link #kind} selects the screen or component it serves.
 */
public final class CallbackHandler implements WebMessageListenerBoundaryInterface, LoaderFactory, AssetFetcherFactory,
        KeyDigestUpdater, ViewTypeRegistry, BoundsCallback, InstallDiagnostics, DataListener, EpgDataListener,
        LoginListener, StatusListener, ActivityResultCallback, ScreenSelectListener, ResultListener, PlaylistListener {

    /**
     * Picks the branch in the methods that switch on it (onResultLoaded, onEpgLoaded, onStart)
     * and, in the int constructor, what target starts as; it is final, so it never changes after
     * construction.
     */
    public final int kind;
    /**
     * The object every callback acts on; each method casts it to the type it needs, so a wrong
     * pairing of kind and target only surfaces as a ClassCastException when the callback runs, not
     * at construction.
     */
    public Object target;

    /**
     * Builds the handler's own state instead of taking one: kind 5 gets a fresh VersionedStore for
     * writeToStream, kind 11 a four-byte buffer for updateDigest, and any other kind a LoaderCache
     * created with 500L.
     */
    public CallbackHandler(int i) {
        this.kind = i;
        switch (i) {
            case 5:
                this.target = new VersionedStore();
                return;
            case 11:
                // Four bytes hold exactly one int, which updateDigest rewrites into this buffer on
                // each call.
                ByteBuffer allocate = ByteBuffer.allocate(4);
                this.target = allocate;
                return;
            default:
                this.target = new LoaderCache(500L);
                return;
        }
    }

    private final void noOp() {
    }

    @Override
    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
        Integer num = (Integer) obj;
        // A null key value skips the whole update, so not even bArr is fed to the digest.
        if (num == null) {
            return;
        }
        // The key bytes go in before the integer, so the digest covers bArr followed by the four
        // integer bytes.
        messageDigest.update(bArr);
        // One buffer is shared by every call on this handler; locking it keeps two threads from
        // interleaving their putInt and array reads.
        synchronized (target) {
            ((Buffer) target).position(0);
            // array() returns the whole backing array, so the digest gets exactly four bytes in
            // the buffer's default big-endian order; for example 1 becomes 00 00 00 01.
            messageDigest.update(((ByteBuffer) target).putInt(num.intValue()).array());
        }
    }

    @Override
    public void onResultLoaded(ArrayList arrayList, String str) {
        // Each kind serves one paged screen. A result string of "1" means the request succeeded;
        // any other value is treated as a failure that only refreshes the empty state.
        switch (this.kind) {
            case 18:
                FilterActivity filterActivity = (FilterActivity) this.target;
                // A finishing activity, or a list already marked over, ignores late results, so no
                // views are touched after the screen closes and no pages are appended past the
                // end.
                if (!filterActivity.isFinishing() && Boolean.FALSE.equals(filterActivity.isOver)) {
                    filterActivity.progressBar.setVisibility(View.GONE);
                    if (str.equals("1")) {
                        if (arrayList.isEmpty()) {
                            // An empty successful page marks the end of the data; later results
                            // are then dropped by the isOver guard above.
                            filterActivity.isOver = Boolean.TRUE;
                            filterActivity.updateEmptyState();
                        } else {
                            filterActivity.itemList.addAll(arrayList);
                            // page advances only when items arrived, so it counts only the pages
                            // that returned data.
                            filterActivity.page++;
                            // isScroll false means this is the first page: the adapter is built
                            // over itemList itself, so later pages only need a range notification
                            // instead of a new adapter.
                            if (Boolean.FALSE.equals(filterActivity.isScroll)) {
                                ArrayList arrayList2 = filterActivity.itemList;
                                FilterActionListener filterActionListener = new FilterActionListener(filterActivity, 1);
                                LiveAdapter liveAdapter = new LiveAdapter(filterActivity, arrayList2, filterActionListener);
                                filterActivity.adapter = liveAdapter;
                                filterActivity.recyclerView.setAdapter(liveAdapter);
                                filterActivity.updateEmptyState();
                            } else {
                                // The new items sit at the end of the list: with 20 items before
                                // and 10 added, size is 30 and the range starts at 30 − 10 = 20
                                // with a count of 10.
                                filterActivity.adapter.notifyItemRangeInserted(filterActivity.itemList.size() - arrayList.size(), arrayList.size());
                            }
                        }
                    } else {
                        filterActivity.updateEmptyState();
                    }
                    // Clearing isLoading lets the screen ask for the next page; it runs after
                    // success and failure alike, but not when the guard above skipped the result.
                    filterActivity.isLoading = Boolean.FALSE;
                    return;
                }
                return;
            case 19:
                // Same paging rules as kind 18, applied to the playlist filter screen with its own
                // FilterPlaylistCallback listener.
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) this.target;
                if (!filterPlaylistActivity.isFinishing() && Boolean.FALSE.equals(filterPlaylistActivity.isOver)) {
                    filterPlaylistActivity.progressBar.setVisibility(View.GONE);
                    if (str.equals("1")) {
                        if (arrayList.isEmpty()) {
                            filterPlaylistActivity.isOver = Boolean.TRUE;
                            filterPlaylistActivity.updateEmptyState();
                        } else {
                            filterPlaylistActivity.itemList.addAll(arrayList);
                            filterPlaylistActivity.page++;
                            if (Boolean.FALSE.equals(filterPlaylistActivity.isScroll)) {
                                ArrayList arrayList3 = filterPlaylistActivity.itemList;
                                FilterPlaylistCallback filterPlaylistCallback = new FilterPlaylistCallback(filterPlaylistActivity, 4);
                                LiveAdapter liveAdapter2 = new LiveAdapter(filterPlaylistActivity, arrayList3, filterPlaylistCallback);
                                filterPlaylistActivity.adapter = liveAdapter2;
                                filterPlaylistActivity.recyclerView.setAdapter(liveAdapter2);
                                filterPlaylistActivity.updateEmptyState();
                            } else {
                                filterPlaylistActivity.adapter.notifyItemRangeInserted(filterPlaylistActivity.itemList.size() - arrayList.size(), arrayList.size());
                            }
                        }
                    } else {
                        filterPlaylistActivity.updateEmptyState();
                    }
                    filterPlaylistActivity.isLoading = Boolean.FALSE;
                    return;
                }
                return;
            case 21:
                LiveTvActivity liveTvActivity = (LiveTvActivity) this.target;
                if (liveTvActivity.isFinishing()) {
                    return;
                }
                liveTvActivity.progressBar.setVisibility(View.GONE);
                // LiveTvActivity.onStreamsLoaded interprets the status and the items itself; this
                // branch only hides progress before the call and clears isLoading and the category
                // footer after it.
                LiveTvActivity.onStreamsLoaded(liveTvActivity, str, arrayList);
                liveTvActivity.isLoading = Boolean.FALSE;
                liveTvActivity.updateCategoryFooter(false);
                return;
            case 23:
                MovieActivity movieActivity = (MovieActivity) this.target;
                if (movieActivity.isFinishing()) {
                    return;
                }
                movieActivity.progressBar.setVisibility(View.GONE);
                // Status and items are handed to MovieActivity.onMoviesLoaded; the footer is then
                // refreshed with false.
                MovieActivity.onMoviesLoaded(movieActivity, str, arrayList);
                movieActivity.refreshFooter(false);
                return;
            case 26:
                SeriesActivity seriesActivity = (SeriesActivity) this.target;
                if (seriesActivity.isFinishing()) {
                    return;
                }
                seriesActivity.progressBar.setVisibility(View.GONE);
                // A list already marked over skips the append, but control still falls through to
                // updateFooter, so the footer is refreshed even after the end is reached.
                if (!Boolean.TRUE.equals(seriesActivity.isOver)) {
                    if (str.equals("1")) {
                        if (arrayList.isEmpty()) {
                            seriesActivity.isOver = Boolean.TRUE;
                            seriesActivity.updateEmptyState();
                        } else {
                            seriesActivity.page++;
                            // size is captured before addAll, so both the insert range and the
                            // scroll target can be worked out from the grown list.
                            int size = arrayList.size();
                            seriesActivity.itemList.addAll(arrayList);
                            if (Boolean.FALSE.equals(seriesActivity.isScroll)) {
                                ArrayList arrayList4 = seriesActivity.itemList;
                                SeriesListener seriesListener = new SeriesListener(seriesActivity, 1);
                                MovieListAdapter movieListAdapter = new MovieListAdapter(seriesActivity, arrayList4, seriesListener);
                                seriesActivity.seriesAdapter = movieListAdapter;
                                // The grid shows a ConcatAdapter of the series items followed by
                                // footerAdapter, so the footer always sits after the last item;
                                // MergeConfig(false) supplies its config.
                                ConcatAdapter mergedAdapter = new ConcatAdapter(new MergeConfig(false).config,
                                        new RecyclerView.Adapter[]{movieListAdapter, seriesActivity.footerAdapter});
                                seriesActivity.adapter = mergedAdapter;
                                seriesActivity.recyclerView.setAdapter(mergedAdapter);
                                GridLayoutManager gridLayoutManager = (GridLayoutManager) seriesActivity.recyclerView.getLayoutManager();
                                if (gridLayoutManager != null) {
                                    // The span lookup is replaced with one tied to this grid each
                                    // time the adapter is rebuilt, and only when the RecyclerView
                                    // has a layout manager.
                                    gridLayoutManager.setSpanSizeLookup(new LiveSpanSizeLookup(seriesActivity, gridLayoutManager, 2));
                                }
                                seriesActivity.recyclerView.requestFocus();
                                seriesActivity.updateEmptyState();
                            } else {
                                MovieListAdapter movieListAdapter2 = seriesActivity.seriesAdapter;
                                // Notification is skipped when seriesAdapter was never built,
                                // since there is then no adapter to update.
                                if (movieListAdapter2 != null && size > 0) {
                                    movieListAdapter2.notifyItemRangeInserted(Math.max(0, seriesActivity.itemList.size() - size), size);
                                }
                            }
                            // A pending scroll request is consumed once and aims at the first
                            // newly added item: with 40 items after adding 20, max is 40 − 20 =
                            // 20.
                            if (seriesActivity.pendingScroll) {
                                seriesActivity.pendingScroll = false;
                                int max = Math.max(0, seriesActivity.itemList.size() - size);
                                // post queues the scroll to run later on the view's UI thread
                                // rather than inside this callback.
                                View view = seriesActivity.recyclerView;
                                if (view != null) {
                                    view.post(new SeriesScrollRunnable(seriesActivity, max, 0));
                                }
                            }
                        }
                    } else {
                        seriesActivity.updateEmptyState();
                    }
                    seriesActivity.isLoading = Boolean.FALSE;
                }
                seriesActivity.updateFooter(false);
                return;
            default:
                // Every kind not listed above lands here, so such a handler must carry a
                // SignInDeviceActivity; this list of saved users is loaded once, without paging.
                SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) this.target;
                if (signInDeviceActivity.isFinishing()) {
                    return;
                }
                if (str.equals("1")) {
                    if (arrayList.isEmpty()) {
                        int i = SignInDeviceActivity.MODE;
                        signInDeviceActivity.updateState();
                    } else {
                        signInDeviceActivity.userList.addAll(arrayList);
                        ArrayList arrayList5 = signInDeviceActivity.userList;
                        MultiActionCallback multiActionCallback = new MultiActionCallback(signInDeviceActivity, 0);
                        // A new adapter is built over userList on each non-empty result rather
                        // than notifying an existing one.
                        SourceAdapter userListAdapter = new SourceAdapter(signInDeviceActivity, arrayList5, multiActionCallback, 3);
                        signInDeviceActivity.recyclerView.setAdapter(userListAdapter);
                        if (DeviceUtils.isTvBox(signInDeviceActivity)) {
                            signInDeviceActivity.recyclerView.requestFocus();
                        }
                        signInDeviceActivity.updateState();
                    }
                } else {
                    Toasty.makeText(signInDeviceActivity, signInDeviceActivity.getString(R.string.err_server_not_connected), 0);
                    signInDeviceActivity.updateState();
                }
                return;
        }
    }

    @Override
    public Loader buildLoader(LoaderRegistry loaderRegistry) {
        // Builds an asset loader over the AssetManager held in target and passes this handler as
        // its AssetFetcherFactory, whose createFetcher below builds the fetchers.
        return new AssetLoader(0, (AssetManager) this.target, this);
    }

    @Override
    public void onLoginResult(String str, LoginData loginData, LoginToken loginToken, String str2) {
        // Only "1" counts as a successful login; any other status re-enables the sign-in button
        // and shows the login error.
        SignInActivity signInActivity = (SignInActivity) this.target;
        if (signInActivity.isFinishing()) {
            return;
        }
        // The dialog is dismissed before branching, so it closes on both outcomes.
        signInActivity.progressDialog.dismiss();
        if (!str.equals("1")) {
            signInActivity.setButtonState(true);
            Toasty.makeText(signInActivity, signInActivity.getString(R.string.err_login_not_incorrect), 0);
            return;
        }
        // The account is saved first because the id it returns becomes the current user; spaces
        // are stripped from the server URL, and the source type is "xui" or "stream" by isXui.
        String userId = signInActivity.dbHelper.addUser(new UserCredentials("", signInActivity.nameInput.getText().toString(),
                signInActivity.userInput.getText().toString(), signInActivity.passwordInput.getText().toString(),
                signInActivity.urlInput.getText().toString().replace(" ", ""), signInActivity.isXui ? "xui" : "stream"));
        signInActivity.prefManager.setCurrentUserId(userId);
        signInActivity.prefManager.setLoginDetails(loginData, loginToken);
        // The stored login type uses "one_ui" for the xui case, which differs from the "xui" tag
        // kept in the saved credentials.
        signInActivity.prefManager.setLoginType(signInActivity.isXui ? "one_ui" : "stream");
        // The live format comes from str2: empty gives 0, a value containing "m3u8" gives 2,
        // anything else gives 1; for example "ts,m3u8" yields 2 and "ts" yields 1.
        if (!str2.isEmpty()) {
            boolean contains = str2.contains("m3u8");
            PrefManager prefManager = signInActivity.prefManager;
            if (contains) {
                prefManager.setLiveFormat(2);
            } else {
                prefManager.setLiveFormat(1);
            }
        } else {
            signInActivity.prefManager.setLiveFormat(0);
        }
        signInActivity.prefManager.setAnyName(signInActivity.nameInput.getText().toString());
        // Three flags are written, each with its own apply: first_open off, islogged on and
        // autologin on, all before Navigator.openMainScreen runs.
        SharedPreferences.Editor editor = signInActivity.prefManager.editor;
        editor.putBoolean("first_open", false);
        editor.apply();
        SharedPreferences.Editor editor2 = signInActivity.prefManager.editor;
        editor2.putBoolean("islogged", true);
        editor2.apply();
        SharedPreferences.Editor editor3 = signInActivity.prefManager.editor;
        editor3.putBoolean("autologin", true);
        editor3.apply();
        Toast.makeText(signInActivity, "Login successfully.", Toast.LENGTH_SHORT).show();
        Navigator.openMainScreen(signInActivity);
    }

    @Override
    public AdapterWrapper getWrapperForViewType(int i) {
        // target is a SparseArray keyed by global view type whose values are lists of wrappers;
        // only the first wrapper in the list is returned.
        List list = (List) ((SparseArray) this.target).get(i);
        // A missing or empty list is reported through UtilityCallback.throwIllegalArgument, with
        // the view type added to the message by HelperUtils.appendInt.
        if (list == null || list.isEmpty()) {
            UtilityCallback.throwIllegalArgument(HelperUtils.appendInt(i, "Cannot find the wrapper for global view type "));
            return null;
        }
        return (AdapterWrapper) list.get(0);
    }

    @Override
    public void onActivityResult(Object obj) {
        // Acts only on a live activity that got RESULT_OK with non-null data, so a cancelled pick
        // does nothing.
        ActivityResult activityResult = (ActivityResult) obj;
        LocalStorageActivity localStorageActivity = (LocalStorageActivity) this.target;
        if (!localStorageActivity.isFinishing() && activityResult != null && activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                Uri data = intent.getData();
                String realPath = null;
                try {
                    // The returned Uri is turned into a file path by reading the content
                    // resolver's "_data" column; when no cursor comes back, the Uri's own path is
                    // used instead.
                    Cursor query = localStorageActivity.getContentResolver().query(data, null, null, null, null);
                    if (query == null) {
                        realPath = data.getPath();
                    } else {
                        try {
                            // Any exception from reading the row is swallowed by the outer catch,
                            // and finally still closes the cursor first; if no path was found, no
                            // player is started.
                            query.moveToFirst();
                            realPath = query.getString(query.getColumnIndex("_data"));
                        } finally {
                            query.close();
                        }
                    }
                } catch (Exception e) {
                }
                // The player starts only when a path was found, with player_type "local" and the
                // fixed name "video".
                if (realPath != null) {
                    Intent intent2 = new Intent(localStorageActivity, ExoPlayerActivity.class);
                    intent2.putExtra("player_type", "local");
                    intent2.putExtra("video_name", "video");
                    intent2.putExtra("video_url", realPath);
                    localStorageActivity.startActivity(intent2);
                }
            }
        }
    }

    @Override
    public void onServerResponse(String str) {
        // The launcher's connection check reports "1" on success; on any other status, an is_about
        // preference that is true opens the about screen in place of the error dialog.
        LauncherActivity launcherActivity = (LauncherActivity) this.target;
        if (launcherActivity.isFinishing()) {
            return;
        }
        launcherActivity.progressBar.setVisibility(View.GONE);
        if (str.equals("1")) {
            launcherActivity.onConnected();
            return;
        }
        if (HelperUtils.isPreferenceEqual(launcherActivity.spHelper.sharedPreferences, "is_about", false, Boolean.TRUE)) {
            launcherActivity.openAboutScreen();
        } else {
            launcherActivity.showErrorDialog(launcherActivity.getString(R.string.err_server_error), launcherActivity.getString(R.string.err_server_not_connected));
        }
    }

    @Override
    public String[] getSupportedFeatures() {
        // Lists the WebView message features this listener accepts, including the array-buffer
        // payloads handled in onPostMessage.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public int getDecoratedTop(View view) {
        // Top edge including decoration and margin: the view's top minus the inset stored in its
        // ItemLayoutParams minus topMargin; for example top 100, inset 8 and margin 4 give 88.
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.top - layoutParams.topMargin;
    }

    @Override
    public void onEpgLoaded(ArrayList arrayList) {
        // Kind 16 fills the EPG screen's header, and any other kind targets the live player's EPG
        // overlay; in both cases only the first item of the list is shown.
        switch (this.kind) {
            case 16:
                EPGTwoActivity ePGTwoActivity = (EPGTwoActivity) this.target;
                if (ePGTwoActivity.isFinishing()) {
                    return;
                }
                TextView titleView = ePGTwoActivity.epgTitle;
                // On the EPG screen an empty list shows err_no_data_found and a dash for the time;
                // the player branch instead returns and leaves its overlay as onStart left it,
                // hidden.
                if (arrayList.isEmpty()) {
                    titleView.setText(R.string.err_no_data_found);
                    ePGTwoActivity.epgTime.setText("-");
                    return;
                }
                // Titles arrive Base64-encoded and are decoded before display; start and end go
                // through FormatUtils.getTimestamp in 12-hour form when is12Format is true.
                titleView.setText(EncrypterUtils.decodeBase64(((EpgItem) arrayList.get(0)).title));
                ePGTwoActivity.epgTime.setText(FormatUtils.getTimestamp(((EpgItem) arrayList.get(0)).start, ePGTwoActivity.prefManager.is12Format()) + " - " + FormatUtils.getTimestamp(((EpgItem) arrayList.get(0)).end, ePGTwoActivity.prefManager.is12Format()));
                return;
            default:
                ExoPlayerLiveActivity exoPlayerLiveActivity = (ExoPlayerLiveActivity) this.target;
                if (exoPlayerLiveActivity.isFinishing() || arrayList.isEmpty()) {
                    return;
                }
                exoPlayerLiveActivity.epgTitleText.setText(EncrypterUtils.decodeBase64(((EpgItem) arrayList.get(0)).title));
                exoPlayerLiveActivity.epgTimeText.setText(FormatUtils.getTimestamp(((EpgItem) arrayList.get(0)).start, exoPlayerLiveActivity.settings.is12Format()) + " - " + FormatUtils.getTimestamp(((EpgItem) arrayList.get(0)).end, exoPlayerLiveActivity.settings.is12Format()));
                // The overlay becomes visible only after both the title and the time text are set.
                exoPlayerLiveActivity.epgLayout.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public int getItemCount() {
        // Returns the top inset of the layout manager held in target, the start edge that pairs
        // with the end edge from getScrollOffset.
        return ((BaseLayoutManager) this.target).getTopInset();
    }

    @Override
    public int getScrollOffset() {
        // End edge of the area inside the insets: height minus the bottom inset, for example 1000
        // − 40 = 960.
        BaseLayoutManager layoutManager = (BaseLayoutManager) this.target;
        return layoutManager.height - layoutManager.getBottomInset();
    }

    @Override
    public void onDiagnosticCompressed() {
        // Logged at debug level under the ProfileInstaller tag, with no other action.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onResultCode(int i, Object obj) {
        // Turns a profile install result code into its name for logging; 9 and any unknown code
        // get an empty message.
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with obj cast to Throwable, so for those codes obj
        // must be a Throwable or null; all other codes log at debug level and ignore obj.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    @Override
    public TypeLookup createHolder(AdapterWrapper adapterWrapper) {
        return new ItemRemover(this, adapterWrapper, 19, false);
    }

    @Override
    public com.bumptech.glide.load.data.d_2 createFetcher(AssetManager assetManager, String str) {
        return new com.bumptech.glide.load.data.j_2(assetManager, str, 1);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean z, InvocationHandler invocationHandler2) {
        // The incoming message arrives as an invocation handler and is cast to the message
        // interface before its ports and payload are read.
        WebMessageBoundaryInterface webMessageBoundaryInterface = DeviceChecker.castTo(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        // The ports are wrapped here but not passed on to the listener.
        MessagePort[] messagePorts = new MessagePort[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler invocationHandler3 = ports[i];
            MessagePort messagePort = new MessagePort(5, false);
            messagePort.boundaryInterface = DeviceChecker.castTo(WebMessagePortBoundaryInterface.class, invocationHandler3);
            messagePorts[i] = messagePort;
        }
        WebMessage webMessage;
        // With the payload feature, the payload type decides the form: 0 is read as a string and 1
        // as an array buffer; any other type leaves webMessage null. Without the feature, the
        // plain string data is used.
        if (PayloadFeature.isSupported()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = DeviceChecker.castTo(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type != 0) {
                webMessage = type != 1 ? null : new WebMessage(webMessagePayloadBoundaryInterface.getAsArrayBuffer());
            } else {
                webMessage = new WebMessage(webMessagePayloadBoundaryInterface.getAsString());
            }
        } else {
            webMessage = new WebMessage(webMessageBoundaryInterface.getData());
        }
        // A message goes on only when its payload form was recognised; target must be the
        // WebMessageListener that receives the view, message, origin, main-frame flag and reply
        // proxy.
        if (webMessage != null) {
            IsomorphicObjectBoundaryInterface replyProxyInterface = DeviceChecker.castTo(JsReplyProxyBoundaryInterface.class, invocationHandler2);
            // getOrCreatePeer returns the proxy already tied to this boundary object or builds one
            // with the given factory, so repeated messages can share one ReplyProxy.
            ReplyProxy replyProxy = (ReplyProxy) replyProxyInterface.getOrCreatePeer(new androidx.work.impl.utils.b_2(replyProxyInterface, 3));
            ((WebMessageListener) this.target).onPostMessage(webView, webMessage, uri, z, replyProxy);
        }
    }

    @Override
    public void onStart() {
        // Runs when a load begins: each kind puts its screen into a loading state, and several do
        // so only while their list is empty, so fetching a further page leaves the items already
        // shown in place.
        switch (this.kind) {
            case 12:
                AddPlaylistActivity addPlaylistActivity = (AddPlaylistActivity) this.target;
                // The add button is disabled even when the dialog is not shown; onPlaylistResult
                // re-enables it when the result is a failure or holds no items.
                addPlaylistActivity.setAddButtonState(false);
                Dialog dialog;
                // The dialog is shown only on a live activity that has a dialog not already
                // showing, which avoids showing it twice.
                if (addPlaylistActivity.isFinishing() || (dialog = addPlaylistActivity.progressDialog) == null || dialog.isShowing()) {
                    return;
                }
                addPlaylistActivity.progressDialog.show();
                return;
            // Kind 16 has no loading state; the EPG screen's text is only set when results arrive.
            case 16:
                return;
            case 17:
                ExoPlayerLiveActivity exoPlayerLiveActivity = (ExoPlayerLiveActivity) this.target;
                // Hides and clears the EPG overlay before the load; onEpgLoaded shows it again
                // only when data arrives.
                exoPlayerLiveActivity.epgLayout.setVisibility(View.GONE);
                exoPlayerLiveActivity.epgTitleText.setText("");
                exoPlayerLiveActivity.epgTimeText.setText("");
                return;
            case 18:
                FilterActivity filterActivity = (FilterActivity) this.target;
                if (filterActivity.itemList.isEmpty()) {
                    filterActivity.progressBar.setVisibility(View.VISIBLE);
                    filterActivity.emptyView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 19:
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) this.target;
                if (filterPlaylistActivity.itemList.isEmpty()) {
                    filterPlaylistActivity.progressBar.setVisibility(View.VISIBLE);
                    filterPlaylistActivity.emptyView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 20:
                ((LauncherActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                return;
            case 21:
                LiveTvActivity liveTvActivity = (LiveTvActivity) this.target;
                // showLoading runs only for the first load, while no streams are held yet.
                if (liveTvActivity.streams.isEmpty()) {
                    liveTvActivity.showLoading();
                    return;
                }
                return;
            case 23:
                MovieActivity movieActivity = (MovieActivity) this.target;
                if (movieActivity.movies.isEmpty()) {
                    movieActivity.showLoading();
                    return;
                }
                return;
            case 26:
                SeriesActivity seriesActivity = (SeriesActivity) this.target;
                if (seriesActivity.itemList.isEmpty()) {
                    seriesActivity.progressBar.setVisibility(View.VISIBLE);
                    seriesActivity.recyclerView.setVisibility(View.GONE);
                    seriesActivity.emptyView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 27:
                SignInActivity signInActivity = (SignInActivity) this.target;
                int i = SignInActivity.MODE;
                // Disables sign-in and shows the dialog that onLoginResult dismisses on either
                // outcome.
                signInActivity.setButtonState(false);
                signInActivity.progressDialog.show();
                return;
            default:
                SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) this.target;
                if (signInDeviceActivity.userList.isEmpty()) {
                    signInDeviceActivity.recyclerView.setVisibility(View.GONE);
                    signInDeviceActivity.progressBar.setVisibility(View.VISIBLE);
                    signInDeviceActivity.emptyView.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }

    @Override
    public View getView(int i) {
        return ((BaseLayoutManager) this.target).getChildAtIndex(i);
    }

    @Override
    public void onPlaylistResult(String str, String str2, ArrayList arrayList) {
        // "1" with items saves the playlist and opens the playlist screen; "1" with no items, or
        // any other status, re-enables Add and shows a message, with str2 used as the failure
        // text.
        AddPlaylistActivity addPlaylistActivity = (AddPlaylistActivity) this.target;
        if (addPlaylistActivity.isFinishing()) {
            return;
        }
        Dialog dialog = addPlaylistActivity.progressDialog;
        // Dismissal is guarded, and an IllegalArgumentException from dismiss is swallowed, so a
        // failing dismiss does not stop the result from being handled.
        if (dialog != null && dialog.isShowing()) {
            try {
                addPlaylistActivity.progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
        }
        if ("1".equals(str)) {
            if (arrayList.isEmpty()) {
                addPlaylistActivity.setAddButtonState(true);
                Toasty.makeText(addPlaylistActivity, addPlaylistActivity.getString(R.string.err_no_data_found), 0);
            } else {
                DataLoader dataLoader = addPlaylistActivity.dataLoader;
                JsonConverterBuilder builder = new JsonConverterBuilder();
                builder.configure();
                // The whole list is serialized to JSON with a configured builder and stored under
                // "json_playlist" before any screen change.
                dataLoader.saveData("json_playlist", new JsonConverter(builder).toJson(arrayList));
                // Only a new playlist adds a user record; in update mode the current user is kept.
                // The name field fills the name, user and password slots, and "playlist" is the
                // type.
                if (Boolean.FALSE.equals(addPlaylistActivity.isUpdate)) {
                    String userId = addPlaylistActivity.dbHelper.addUser(new UserCredentials("", addPlaylistActivity.etName.getText().toString(),
                            addPlaylistActivity.etName.getText().toString(), addPlaylistActivity.etName.getText().toString(),
                            addPlaylistActivity.etUrl.getText().toString(), "playlist"));
                    addPlaylistActivity.prefManager.setCurrentUserId(userId);
                    addPlaylistActivity.prefManager.setUserName(addPlaylistActivity.etName.getText().toString());
                }
                // The login type and display name are set for both new and updated playlists.
                addPlaylistActivity.prefManager.setLoginType("playlist");
                addPlaylistActivity.prefManager.setAnyName(addPlaylistActivity.etName.getText().toString());
                Toast.makeText(addPlaylistActivity, "Login successfully.", Toast.LENGTH_SHORT).show();
                addPlaylistActivity.startActivity(new Intent(addPlaylistActivity, PlaylistActivity.class).setFlags(67108864));
                // Finishing after starting PlaylistActivity removes the add form from the back
                // stack.
                addPlaylistActivity.finish();
            }
        } else {
            addPlaylistActivity.setAddButtonState(true);
            Toasty.makeText(addPlaylistActivity, str2, 0);
        }
    }

    @Override
    public int getDecoratedBottom(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom + layoutParams.bottomMargin;
    }

    @Override
    public void onScreenSelected(int i) {
        MultipleScreenActivity multipleScreenActivity = (MultipleScreenActivity) this.target;
        multipleScreenActivity.selectScreen(i);
    }

    public void startDownload(Episode episode) {
        // Starts an episode download for the DetailsSeriesActivity in target after a chain of
        // checks; each failing check returns, most of them with a toast.
        DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) this.target;
        if (episode == null) {
            return;
        }
        String str2 = episode.extension;
        String str3 = episode.id;
        // A missing download helper, database helper or preference manager returns silently,
        // without a message.
        if (detailsSeriesActivity.downloadHelper == null || detailsSeriesActivity.dbHelper == null || detailsSeriesActivity.prefManager == null) {
            return;
        }
        if (!detailsSeriesActivity.isDownloadEnabled) {
            Toasty.makeText(detailsSeriesActivity, detailsSeriesActivity.getString(R.string.err_cannot_use_features), 2);
            return;
        }
        if (!NetworkUtils.isConnected(detailsSeriesActivity)) {
            Toasty.makeText(detailsSeriesActivity, detailsSeriesActivity.getString(R.string.err_internet_not_connected), 0);
            return;
        }
        if (!TaskLogger.canDownload(detailsSeriesActivity, detailsSeriesActivity.prefManager)) {
            Toasty.makeText(detailsSeriesActivity, detailsSeriesActivity.getString(R.string.err_download_network_restricted), 2);
            return;
        }
        // The storage permission checked depends on SDK level: 33 and up uses READ_MEDIA_VIDEO, 29
        // to 32 uses READ_EXTERNAL_STORAGE, and below 29 uses WRITE_EXTERNAL_STORAGE.
        int sdkInt = Build.VERSION.SDK_INT;
        String str4;
        if (sdkInt >= 33) {
            str4 = "android.permission.READ_MEDIA_VIDEO";
        } else if (sdkInt >= 29) {
            str4 = "android.permission.READ_EXTERNAL_STORAGE";
        } else {
            str4 = "android.permission.WRITE_EXTERNAL_STORAGE";
        }
        Boolean storageGranted;
        // A nonzero check result means not granted; the request is launched and the method stops,
        // so the download has to be started again after the user answers.
        if (PermissionUtils.checkPermission(detailsSeriesActivity, str4) != 0) {
            detailsSeriesActivity.permissionLauncher.launch(str4);
            storageGranted = Boolean.FALSE;
        } else {
            storageGranted = Boolean.TRUE;
        }
        if (!storageGranted) {
            return;
        }
        // Notification permission is only requested on phones running Android 13 or later.
        Boolean notificationGranted;
        if (!DeviceUtils.isTvBox(detailsSeriesActivity) && sdkInt >= 33) {
            if (PermissionUtils.checkPermission(detailsSeriesActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                detailsSeriesActivity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                notificationGranted = Boolean.FALSE;
            } else {
                notificationGranted = Boolean.TRUE;
            }
        } else {
            notificationGranted = Boolean.TRUE;
        }
        if (notificationGranted) {
            // Duplicate guards: an id already downloading, or already recorded in download_episode
            // for its container, gets a toast instead of a new download.
            if (DetailsSeriesActivity.isDownloading(str3)) {
                Toasty.makeText(detailsSeriesActivity, detailsSeriesActivity.getString(R.string.downloading), 2);
                return;
            }
            if (detailsSeriesActivity.dbHelper.isDownloaded("download_episode", str3, AppSettings.resolveContainer(str2))) {
                Toasty.makeText(detailsSeriesActivity, detailsSeriesActivity.getString(R.string.already_download), 2);
                return;
            }
            // The episode cover falls back to seriesCover and then to an empty string, so
            // DownloadEpisode never receives a null cover.
            String str5 = episode.cover;
            if (str5 == null || str5.isEmpty()) {
                str5 = detailsSeriesActivity.seriesCover;
                if (str5 == null) {
                    str5 = "";
                }
            }
            // A null or empty extension defaults to mp4; a leading dot is dropped for the URL, so
            // ".mkv" and "mkv" both give "mkv".
            if (str2 == null || str2.isEmpty()) {
                str2 = "mp4";
            }
            String str6 = str2.startsWith(".") ? str2.substring(1) : str2;
            // The container is resolved from the extension after defaulting, so it always comes
            // from a non-empty value.
            String str7 = AppSettings.resolveContainer(str2);
            // The URL joins the server URL, "series/", the user name, the password and the episode
            // id with "/", then a dot and the extension; for id 42 and extension mkv it ends in
            // "/42.mkv".
            String str8 = detailsSeriesActivity.prefManager.getServerUrl("") + "series/" + detailsSeriesActivity.prefManager.getUserName() + "/" + detailsSeriesActivity.prefManager.getUserPassword() + "/" + str3 + "." + str6;
            DownloadEpisode downloadEpisode = new DownloadEpisode(episode.title, episode.id, str5, str8, str7);
            // downloadType matches the table name used in the duplicate check above.
            downloadEpisode.downloadType = "download_episode";
            detailsSeriesActivity.downloadHelper.startDownload(str8, downloadEpisode);
        }
    }

    // Writes the store's version as a varint prefix, then the store itself.
    public void writeToStream(FileOutputStream fileOutputStream) {
        VersionedStore versionedStore = (VersionedStore) this.target;
        // The version is encoded as a varint: seven bits per byte, lowest group first, with the
        // high bit set on every byte except the last.
        int value = versionedStore.version;
        StreamSink sink = new StreamSink(fileOutputStream, new TimeoutPolicy());
        SegmentBuffer segmentBuffer = new SegmentBuffer();
        ReverseWriter writer = new ReverseWriter();
        // For non-negative values the byte count follows the highest set bit: below 128 takes 1
        // byte, below 16384 takes 2, below 2^21 takes 3, below 2^28 takes 4, and anything larger
        // takes 5.
        if (value >= 0) {
            int size;
            if ((value & ~0x7f) == 0) {
                size = 1;
            } else if ((value & ~0x3fff) == 0) {
                size = 2;
            } else if ((~0x1fffff & value) == 0) {
                size = 3;
            } else if ((0xf0000000 & value) == 0) {
                size = 4;
            } else {
                size = 5;
            }
            // ReverseWriter fills from its end: reserve makes room, limit moves down by size, and
            // the bytes are then written forward from the new limit, so they come out in normal
            // order.
            writer.reserve(size);
            int position = writer.limit - size;
            writer.limit = position;
            byte[] array;
            while (true) {
                int rest = value & ~0x7f;
                array = writer.array;
                if (rest == 0) {
                    break;
                }
                // For example, 300 takes two bytes: 300 & 0x7f is 44, which with 0x80 set gives
                // 0xAC; then 300 >>> 7 is 2, written last as 0x02.
                array[position] = (byte) (value & 0x7f | 0x80);
                value >>>= 7;
                position++;
            }
            array[position] = (byte) value;
        } else {
            // A negative version is widened to long and encoded as a 64-bit varint sized by
            // VarintMath.varint64Size; the unsigned shift clears the sign bits, so the loop ends.
            long longValue = value;
            int size = VarintMath.varint64Size(longValue);
            writer.reserve(size);
            int position = writer.limit - size;
            writer.limit = position;
            byte[] array;
            while (true) {
                array = writer.array;
                if ((~0x7fL & longValue) == 0L) {
                    break;
                }
                array[position] = (byte) (int) (0x7fL & longValue | 0x80L);
                longValue >>>= 7;
                position++;
            }
            array[position] = (byte) (int) longValue;
        }
        // emitSegment moves the encoded bytes into writer.buffer, which is then drained in reads
        // of up to 8192 bytes.
        writer.emitSegment();
        SegmentBuffer written = writer.buffer;
        while (written.read(8192L, segmentBuffer) != -1L) {
            // Inside the loop only complete segments are written; the partial tail stays in
            // segmentBuffer and is written once after the loop, so no encoded byte is left behind.
            long completeSize = segmentBuffer.completeSegmentSize();
            if (completeSize > 0L) {
                sink.write(completeSize, segmentBuffer);
            }
        }
        long remaining = segmentBuffer.size;
        if (remaining > 0L) {
            sink.write(remaining, segmentBuffer);
        }
        // The store follows the prefix on the same stream; neither sink nor the stream is closed
        // here.
        versionedStore.writeTo(fileOutputStream);
    }

    /**
     * Used by the screen callbacks and other delegating kinds: target is the activity or object
     * served, stored exactly as given.
     */
    public CallbackHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 6 holds an unmodifiable view over a new HashMap copy of the builder's headers, so later
     * changes to the builder do not show through.
     */
    public CallbackHandler(HeadersBuilder headersBuilder) {
        this.kind = 6;
        this.target = Collections.unmodifiableMap(new HashMap<>(headersBuilder.headers));
    }

    /**
     * Sets only kind; target stays null and the boolean is not stored.
     */
    public CallbackHandler(int i, boolean z) {
        this.kind = i;
    }
}
