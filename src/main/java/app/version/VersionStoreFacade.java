/*
 * Implements many unrelated callback interfaces on one class, and each instance is tied to a
 * single object in data and a tag in kind. Constructors pair the two, and each method casts data
 * to the type it expects. Some methods switch on kind: dispatchResult, onStart, createLoader and
 * toString. The others assume the matching data type regardless of kind. Calling a method on an
 * instance built for another pairing fails with ClassCastException. onStart and dispatchResult use
 * the same kind values, so one instance shows progress when a load starts and fills the screen
 * when results arrive.
 */
package app.version;

import headers.HeaderListBuilder;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.nemosofts.material.Toasty;

import loader.AssetFetcherSource;
import loader.DataOpener;
import loader.DataUriLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.MultiLoaderFactory;
import loader.ResourceLoader;

import com.gecko.player.R;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

import androidx.media3.exoplayer.ExoPlayer;

import recycler.BoundsCallback;
import recycler.RecyclerLayoutManager;
import recycler.RecyclerLayoutParams;

import split.SplitIterator;
import split.SplitStrategy;
import split.TextSplitter;

import callbacks.SearchItemClickListener;
import app.welmetro.handlers.SeriesListener;
import app.welmetro.handlers.SearchTextWatcher;
import app.welmetro.handlers.DelayedTask;
import app.welmetro.handlers.FilterActionListener;
import app.welmetro.handlers.NetworkSpeedUpdateTask;
import app.welmetro.handlers.FilterPlaylistCallback;
import app.welmetro.handlers.EditorActionKeyboardHider;

import pool.BufferPool;

import adapters.ItemClickListener;
import app.ui.list.CategoryAdapter;
import app.ui.list.MovieListAdapter;

import util.ActivityUtils;
import dialogs.ScreenSelectListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import lantevik.welmetro.activity.EPGTwoActivity;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.NetworkSpeedActivity;
import lantevik.welmetro.activity.SearchActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SettingMultiScreenActivity;
import lantevik.welmetro.utils.helper.FilterCollector;
import lantevik.welmetro.utils.helper.DataLoader;

import util.AppSettings;

import model.Category;

import cache.LoaderCache;

import collection.IndexedStore;

import futures.FutureCompleter;
import futures.FutureResolver;

import encode.DataEncoder;
import encode.EncodeOptions;

import transform.Transformer;

import listeners.CategoryLoadListener;
import listeners.EpgLoadListener;

import sort.ItemComparator;

import migration.DbMigration;

import fn.Invokable;

import text.EntryJoiner;

import speedtest.SpeedReport;

import urlloader.HttpUrlLoader;

public final class VersionStoreFacade implements FutureResolver, LoaderFactory, AssetFetcherSource, DataEncoder, BoundsCallback, SplitStrategy, Transformer, CategoryLoadListener, SessionManagerListener, EpgLoadListener, ScreenSelectListener {

    public static volatile VersionStoreFacade instance;
    /**
     * Its runtime type depends on which constructor and kind created the instance.
     */
    public final Object data;
    public final int kind;

    /**
     * Kind 9 wraps the given flag in an AtomicBoolean.
     */
    public VersionStoreFacade (boolean value) {
        super();
        kind = 9;
        data = new AtomicBoolean(value);
    }

    /**
     * The caller must pass a data object whose type matches what the methods used with this kind
     * will cast to.
     */
    public VersionStoreFacade(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    /**
     * Kind 2 stores the builder's names and values as one flat array in alternating order, which
     * toString reads in pairs.
     */
    public VersionStoreFacade(HeaderListBuilder instructions) {
        kind = 2;
        ArrayList source = instructions.namesAndValues;
        data = (String[]) source.toArray(new String[source.size()]);
    }

    /**
     * Kinds other than 3, 5, 13 and 8 get an empty HashSet, which is what getSnapshot and
     * LibraryVersionList expect.
     */
    public VersionStoreFacade(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                data = new LinkedHashMap<>();
                break;
            case 5:
                data = new DataOpener(7);
                break;
            case 13:
                data = new IndexedStore(9);
                break;
            case 8:
                data = new LoaderCache(3);
                break;
            default:
                data = new HashSet<>();
                break;
        }
    }

    @Override
    public Iterator iterator(TextSplitter splitter, CharSequence charSequence) {
        // Passes this instance as the strategy and starts splitting at offset 0.
        return new SplitIterator(this, splitter, charSequence, 0);
    }

    @Override
    public Object apply(Object obj) {
        // Sorts the caller's list in place with data as the comparator and returns the same list,
        // so the list must be mutable.
        List list = (List) obj;
        Collections.sort(list, (ItemComparator) data);
        return list;
    }

    /**
     * Delivers category or search results to the activity held in data. The value "1" in str marks
     * success, and any other value shows the empty or error state. Each branch returns early if
     * the activity is finishing, so no views of a closing screen are touched.
     */
    @Override
    public void dispatchResult(ArrayList arrayList, String str) {
        int i = 0;
        switch (kind) {
            case 22:
                FilterActivity filterActivity = (FilterActivity) data;
                if (filterActivity.isFinishing()) {
                    return;
                }
                filterActivity.progressDialog.dismiss();
                // Fixed entries 01 to 03 are added ahead of the loaded list, so the first loaded
                // category sits at position 3, which is why 3 is selected and its id is used.
                if (str.equals("1")) {
                    if (arrayList.isEmpty()) {
                        filterActivity.setEmpty();
                    } else {
                        filterActivity.categories.add(new Category("01", filterActivity.getString(R.string.favourite)));
                        filterActivity.categories.add(new Category("02", filterActivity.getString(R.string.recently)));
                        filterActivity.categories.add(new Category("03", filterActivity.getString(R.string.recently_add)));
                        filterActivity.categories.addAll(arrayList);
                        filterActivity.categoryId = ((Category) arrayList.get(0)).id;
                        filterActivity.categoryAdapter = new CategoryAdapter(filterActivity, filterActivity.categories, new FilterActionListener(filterActivity, 2));
                        filterActivity.categoryRecycler.setAdapter(filterActivity.categoryAdapter);
                        filterActivity.categoryAdapter.setSelectedPosition(3);
                        filterActivity.selectedPosition = 3;
                        filterActivity.loadItems();
                        EditText editText = filterActivity.findViewById(R.id.edt_search);
                        editText.setOnEditorActionListener(new EditorActionKeyboardHider(filterActivity, 3));
                        editText.addTextChangedListener(new SearchTextWatcher(filterActivity, 3));
                    }
                } else {
                    filterActivity.setEmpty();
                }
                break;
            case 23:
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) data;
                if (filterPlaylistActivity.isFinishing()) {
                    return;
                }
                filterPlaylistActivity.progressDialog.dismiss();
                if (str.equals("1")) {
                    if (arrayList.isEmpty()) {
                        filterPlaylistActivity.setEmpty();
                        return;
                    }
                    // No fixed entries are added here, so the first loaded category is at position
                    // 0.
                    filterPlaylistActivity.categories.addAll(arrayList);
                    filterPlaylistActivity.categoryName = ((Category) arrayList.get(0)).name;
                    filterPlaylistActivity.categoryAdapter = new CategoryAdapter(filterPlaylistActivity, filterPlaylistActivity.categories, new FilterPlaylistCallback(filterPlaylistActivity, 2));
                    filterPlaylistActivity.categoryRecycler.setAdapter(filterPlaylistActivity.categoryAdapter);
                    filterPlaylistActivity.categoryAdapter.setSelectedPosition(0);
                    filterPlaylistActivity.categoryName = filterPlaylistActivity.categories.get(0).name;
                    filterPlaylistActivity.selectedPosition = 0;
                    // A restricted first category needs an unlock first, and the callback built
                    // with mode 3 continues from there. Otherwise items load at once.
                    if (AppSettings.isRestricted(filterPlaylistActivity.categories.get(0).name)) {
                        ActivityUtils.requestUnlock(filterPlaylistActivity, filterPlaylistActivity.selectedPosition, new FilterPlaylistCallback(filterPlaylistActivity, 3));
                    } else {
                        filterPlaylistActivity.loadItems();
                    }
                    EditText editText2 = filterPlaylistActivity.findViewById(R.id.edt_search);
                    editText2.setOnEditorActionListener(new EditorActionKeyboardHider(filterPlaylistActivity, 4));
                    editText2.addTextChangedListener(new SearchTextWatcher(filterPlaylistActivity, 4));
                    return;
                }
                filterPlaylistActivity.setEmpty();
                break;
            case 27:
                SearchActivity searchActivity = (SearchActivity) data;
                if (searchActivity.isFinishing()) {
                    return;
                }
                searchActivity.progressBar.setVisibility(View.GONE);
                if (str.equals("1")) {
                    if (arrayList.isEmpty()) {
                        searchActivity.showEmptyState(true);
                        Toasty.makeText(searchActivity, searchActivity.getString(R.string.err_no_data_found), 0);
                        return;
                    } else {
                        // Clicks look up items in the same result list that the adapter shows.
                        MovieListAdapter adapter = new MovieListAdapter((Context) searchActivity, arrayList, (ItemClickListener) new SearchItemClickListener(searchActivity, arrayList, 2));
                        searchActivity.resultsRecycler.setAdapter(adapter);
                        searchActivity.showEmptyState(false);
                        return;
                    }
                } else {
                    Toasty.makeText(searchActivity, searchActivity.getString(R.string.err_no_data_found), 0);
                    searchActivity.showEmptyState(true);
                    return;
                }
            default:
                int i11 = 2;
                SeriesActivity seriesActivity = (SeriesActivity) data;
                if (seriesActivity.isFinishing()) {
                    return;
                }
                seriesActivity.progressDialog.dismiss();
                if (str.equals("1") && !arrayList.isEmpty()) {
                    // The list is cleared before rebuilding, so repeated results do not stack
                    // duplicates under the fixed entries.
                    if (!seriesActivity.categories.isEmpty()) {
                        seriesActivity.categories.clear();
                    }
                    // The id "0" means no category is chosen yet, so the first loaded one is
                    // taken.
                    if (seriesActivity.categoryId.equals("0")) {
                        seriesActivity.categoryId = ((Category) arrayList.get(0)).id;
                    }
                    // Four fixed entries come first, which puts the first loaded category at
                    // position 4.
                    seriesActivity.categories.add(new Category("01", seriesActivity.getString(R.string.favourite)));
                    seriesActivity.categories.add(new Category("02", seriesActivity.getString(R.string.recently)));
                    seriesActivity.categories.add(new Category("03", seriesActivity.getString(R.string.recently_add)));
                    seriesActivity.categories.add(new Category("04", seriesActivity.getString(R.string.ai_recommend)));
                    seriesActivity.categories.addAll(arrayList);
                    seriesActivity.categoryAdapter = new CategoryAdapter(seriesActivity, seriesActivity.categories, new SeriesListener(seriesActivity, 2));
                    seriesActivity.categoryRecycler.setAdapter(seriesActivity.categoryAdapter);
                    // Because the earlier step already replaced "0", this branch runs only when
                    // the first loaded id is itself "0". Otherwise the adapter finds the category
                    // by its id.
                    if (seriesActivity.categoryId.equals("0")) {
                        seriesActivity.categoryAdapter.setSelectedPosition(4);
                    } else {
                        seriesActivity.categoryAdapter.selectCategory(seriesActivity.categoryId);
                    }
                    seriesActivity.selectedCategory = 4;
                    seriesActivity.categoryProgressBar.setVisibility(View.GONE);
                    seriesActivity.loadedCount = 0;
                    // Filter type 0 counts the series in the chosen category by visiting them into
                    // a temporary list. An exception from the visit is ignored, so the count is
                    // however many items were collected before it.
                    if (seriesActivity.filterType == 0) {
                        ArrayList arrayList2 = new ArrayList<>();
                        DataLoader dataLoader = new DataLoader(seriesActivity, i);
                        String str2 = seriesActivity.categoryId;
                        // A null or empty id skips the visit and leaves the count at 0.
                        if (str2 != null && !str2.isEmpty()) {
                            try {
                                dataLoader.visitSeries(new FilterCollector(i11, str2, arrayList2));
                            } catch (Exception e) {
                            }
                        }
                        seriesActivity.loadedCount = arrayList2.size();
                    }
                    seriesActivity.updateFooter(false);
                    seriesActivity.loadSeries();
                    EditText editText3 = seriesActivity.findViewById(R.id.edt_search);
                    editText3.setOnEditorActionListener(new EditorActionKeyboardHider(seriesActivity, 8));
                    editText3.addTextChangedListener(new SearchTextWatcher(seriesActivity, 6));
                    return;
                }
                // This runs on failure or an empty result. It hides the category spinner and lets
                // the activity show its empty state.
                seriesActivity.categoryProgressBar.setVisibility(View.GONE);
                seriesActivity.updateEmptyState();
                break;
        }
    }

    @Override
    public Loader createLoader(MultiLoaderFactory factory) {
        // Kind 4 needs an AssetManager and kind 5 needs a DataOpener. Kind 6 needs Resources and
        // gets its stream loader from the factory's Uri-to-InputStream entry. Every other kind
        // falls to the default and must hold a LoaderCache, as kind 8 does.
        switch (kind) {
            case 4:
                return new ResourceLoader(0, (AssetManager) data, this);
            case 5:
                return new DataUriLoader((DataOpener) data, 1);
            case 6:
                Resources resources = (Resources) data;
                return new ResourceLoader(resources, factory.build(Uri.class, InputStream.class));
            default:
                return new HttpUrlLoader((LoaderCache) data);
        }
    }

    /**
     * Needs kind 3, where data is the LinkedHashMap. Migrations are grouped by start version into
     * a TreeMap keyed by end version. Example: 1→2 and 1→3 both go under key 1 as {2, 3}, sorted
     * by end version. A repeated start/end pair logs a warning, and then the later migration
     * replaces the earlier one.
     */
    public void addMigrations(DbMigration... migrationArr) {
        for (DbMigration migration : migrationArr) {
            int startVersion = migration.startVersion;
            int endVersion = migration.endVersion;
            LinkedHashMap targetMap = (LinkedHashMap) this.data;
            Integer valueOf = startVersion;
            Object obj = targetMap.get(valueOf);
            if (obj == null) {
                obj = new TreeMap();
                targetMap.put(valueOf, obj);
            }
            TreeMap targetMap2 = (TreeMap) obj;
            if (targetMap2.containsKey(endVersion)) {
                Log.w("ROOM", "Overriding migration " + targetMap2.get(Integer.valueOf(endVersion)) + " with " + migration);
            }
            targetMap2.put(endVersion, migration);
        }
    }

    @Override
    public Object attachCompleter(FutureCompleter completer) {
        // Passes the completer to the wrapped function and returns whatever it produces.
        return ((Invokable) data).invoke(completer);
    }

    /**
     * Writes entries as key=value with the joiner's separator only between them. Example: entries
     * a→1 and b→2 with separator "&" give "a=1&b=2". An empty iterator appends nothing.
     */
    public void appendEntries(StringBuilder sb2, Iterator it) throws IOException {
        EntryJoiner joiner = (EntryJoiner) data;
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            sb2.append(EntryJoiner.toText(entry.getKey()));
            sb2.append((CharSequence) "=");
            sb2.append(EntryJoiner.toText(entry.getValue()));
            while (it.hasNext()) {
                sb2.append((CharSequence) joiner.separator);
                Map.Entry entry2 = (Map.Entry) it.next();
                sb2.append(EntryJoiner.toText(entry2.getKey()));
                sb2.append((CharSequence) "=");
                sb2.append(EntryJoiner.toText(entry2.getValue()));
            }
        }
    }

    @Override
    public boolean encode(Object obj, File file, EncodeOptions options) {
        InputStream input = (InputStream) obj;
        BufferPool pool = (BufferPool) data;
        byte[] buffer = (byte[]) pool.get(byte[].class, 65536);
        boolean success = false;
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            while (true) {
                int count = input.read(buffer);
                if (count != -1) {
                    output.write(buffer, 0, count);
                } else {
                    // Closing inside the loop lets a failed flush or close count as failure. The
                    // close in the finally block then repeats on a closed stream.
                    output.close();
                    success = true;
                    break;
                }
            }
        } catch (IOException e2) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for
            // this tag. Either way the method returns false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e2);
            }
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e4) {
                }
            }
            // The buffer goes back to the pool on every path, including failure.
            pool.put(buffer);
        }
        return success;
    }

    @Override
    public int getChildStart(View view) {
        // Returns the outer start edge: the view's left minus its decoration inset and left
        // margin. Example: left 100, inset 8 and margin 4 give 88.
        ViewGroup.MarginLayoutParams layoutParams  = (RecyclerLayoutParams) view.getLayoutParams();
        return view.getLeft() - ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.left - layoutParams.leftMargin;
    }

    @Override
    public void onEpgLoaded(ArrayList arrayList) {
        EPGTwoActivity epgTwoActivity = (EPGTwoActivity) data;
        if (epgTwoActivity.isFinishing()) {
            return;
        }
        epgTwoActivity.progressBar.setVisibility(View.GONE);
        if (!arrayList.isEmpty()) {
            EPGTwoActivity.showEpg(epgTwoActivity, arrayList);
        } else {
            EPGTwoActivity.showEpg(epgTwoActivity, null);
        }
    }

    @Override
    public int getParentStart() {
        // The usable area starts after the layout manager's left padding.
        return ((RecyclerLayoutManager) data).getPaddingLeft();
    }

    @Override
    public int getParentEnd() {
        RecyclerLayoutManager recycler = (RecyclerLayoutManager) data;
        // Example: width 1080 with right padding 16 gives an end of 1064.
        return recycler.width - recycler.getPaddingRight();
    }

    @Override
    public int getChildEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParams  = (RecyclerLayoutParams) view.getLayoutParams();
        // Mirrors getChildStart by adding the right inset and right margin to the view's right
        // edge.
        return view.getRight() +((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.right + layoutParams.rightMargin;
    }

    public Set<LibraryVersion> getSnapshot() {
        synchronized ((HashSet) data) {
            // The lock covers only creating the unmodifiable view. The view reads the live set, so
            // later iteration sees later changes.
            return Collections.unmodifiableSet((HashSet<LibraryVersion>) data);
        }
    }

    public void updateSpeed(SpeedReport report) {
        // Both speeds are divided by 1,000,000 and their mean is passed as a float. Example:
        // upload 10,000,000 and download 30,000,000 give 10.0, 30.0 and a mean of 20.0. The
        // activity field is written on the calling thread, and the screen update is posted to the
        // UI thread.
        double upload = report.uploadSpeed.doubleValue() / 1000000.0d;
        double doubleValue = (upload + (report.downloadSpeed.doubleValue() / 1000000.0d)) / 2.0d;
        double download = report.downloadSpeed.doubleValue() / 1000000.0d;
        NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) data;
        networkSpeedActivity.uploadSpeed = upload;
        networkSpeedActivity.runOnUiThread(new NetworkSpeedUpdateTask(this, (float) doubleValue, download, upload, report));
    }

    @Override
    public com.bumptech.glide.load.data.d_2 buildFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.j_2(assetManager, path, 0);
    }

    @Override
    public void onCancel() {
        SettingMultiScreenActivity settingMultiScreenActivity = (SettingMultiScreenActivity) data;
        settingMultiScreenActivity.findViewById(R.id.tv_select).setVisibility(View.VISIBLE);
        settingMultiScreenActivity.findViewById(R.id.pb_select).setVisibility(View.GONE);
        int i = SettingMultiScreenActivity.DEFAULT_FLAG;
        settingMultiScreenActivity.updateScreenImage();
    }

    @Override
    public void onSessionEnded(Session session, int i) {
        CastSession castSession = (CastSession) session;
        ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) data;
        if (exoPlayerActivity.isFinishing()) {
            return;
        }
        exoPlayerActivity.castSession = null;
    }

    /**
     * This and the other empty session callbacks only cast the session and take no action.
     */
    @Override
    public void onSessionEnding(Session session) {
        CastSession castSession = (CastSession) session;
    }

    @Override
    public void onSessionResumeFailed(Session session, int i) {
        CastSession castSession = (CastSession) session;
    }

    @Override
    public void onSessionResumed(Session session, boolean z) {
        CastSession castSession = (CastSession) session;
        ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) data;
        if (exoPlayerActivity.isFinishing()) {
            return;
        }
        exoPlayerActivity.castSession = castSession;
        if (z) {
            ExoPlayer exoPlayerEngine = exoPlayerActivity.player;
            if (exoPlayerEngine != null && exoPlayerEngine.isPlaying()) {
                exoPlayerActivity.player.setPlayWhenReady(false);
            }
            exoPlayerActivity.castToDevice();
        }
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
        CastSession castSession = (CastSession) session;
    }

    @Override
    public void onSessionStartFailed(Session session, int i) {
        CastSession castSession = (CastSession) session;
    }

    /**
     * A new session always pauses local playback if it is running, then starts casting.
     */
    @Override
    public void onSessionStarted(Session session, String sessionId) {
        CastSession castSession = (CastSession) session;
        ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) data;
        if (exoPlayerActivity.isFinishing()) {
            return;
        }
        exoPlayerActivity.castSession = castSession;
        ExoPlayer exoPlayerEngine = exoPlayerActivity.player;
        if (exoPlayerEngine != null && exoPlayerEngine.isPlaying()) {
            exoPlayerActivity.player.setPlayWhenReady(false);
        }
        exoPlayerActivity.castToDevice();
    }

    @Override
    public void onSessionStarting(Session session) {
        CastSession castSession = (CastSession) session;
    }

    @Override
    public void onSessionSuspended(Session session, int i) {
        CastSession castSession = (CastSession) session;
    }

    @Override
    public void onStart() {
        switch (kind) {
            case 20:
                ((EPGTwoActivity) data).progressBar.setVisibility(View.VISIBLE);
                return;
            case 22:
                ((FilterActivity) data).progressDialog.show();
                return;
            case 23:
                ((FilterPlaylistActivity) data).progressDialog.show();
                return;
            case 27:
                SearchActivity searchActivity = (SearchActivity) data;
                searchActivity.progressBar.setVisibility(View.VISIBLE);
                searchActivity.emptyContainer.setVisibility(View.GONE);
                searchActivity.resultsRecycler.setVisibility(View.GONE);
                return;
            default:
                ((SeriesActivity) data).progressDialog.show();
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                StringBuilder str = new StringBuilder();
                String[] namesAndValues = (String[]) data;
                int size = namesAndValues.length / 2;
                for (int index = 0; index < size; index++) {
                    int nameIndex = index * 2;
                    str.append((nameIndex >= 0 && nameIndex < namesAndValues.length) ? namesAndValues[nameIndex] : null);
                    str.append(": ");
                    int valueIndex = nameIndex + 1;
                    str.append((valueIndex >= 0 && valueIndex < namesAndValues.length) ? namesAndValues[valueIndex] : null);
                    str.append("\n");
                }
                return str.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public View getChildAt(int i) {
        return ((RecyclerLayoutManager) data).getChildAt(i);
    }

    @Override
    public void onSelected(int i) {
        SettingMultiScreenActivity settingMultiScreenActivity = (SettingMultiScreenActivity) data;
        SharedPreferences.Editor editor = settingMultiScreenActivity.prefs.editor;
        editor.putInt("screen_data", i);
        editor.apply();
        settingMultiScreenActivity.findViewById(R.id.tv_select).setVisibility(View.GONE);
        settingMultiScreenActivity.findViewById(R.id.pb_select).setVisibility(View.VISIBLE);
        new Handler().postDelayed(new DelayedTask(this,12), 500L);
    }
}
