/*
 * Runs a landscape search screen whose query goes to a stream search or a series search, depending
 * on the "page" extra of the launching intent. onCreate wires the back and search buttons, a
 * result grid, and the text field's editor action. performSearch reads the field's current text
 * and picks the task and callback from page. showEmptyState switches between the result grid and
 * an inflated empty row. The progress bar, empty container, field and grid are public fields, so
 * any object handed this activity can reach them.
 */
package lantevik.welmetro.activity;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.core.view.ViewCompat;
import edge.EdgeToEdgeHelper;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;



import app.welmetro.handlers.SearchClickHandler;
import common.SearchCallback;
import app.welmetro.handlers.BaseLayoutActivity;
import app.welmetro.handlers.EditorActionKeyboardHider;
import app.welmetro.handlers.InsetsPaddingListener;

import app.version.VersionStoreFacade;

import task.StreamSearchTask;
import task.SeriesSearchTask;

import ui.UiUtils;


public class SearchActivity extends BaseLayoutActivity {

    /**
     * Set from the intent's "page" extra in onCreate and read only by performSearch; matching is
     * exact and case-sensitive, so "movie" starts no search.
     */
    public String page;

    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public EditText searchInput;
    public RecyclerView resultsRecycler;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdgeHelper.enable(this);
        // With edge-to-edge on, the root view theme_bg gets its window insets through this
        // listener.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(17));

        com.bumptech.glide.c_2.E(this);
        com.bumptech.glide.c_2.F(this);
        findViewById(R.id.theme_bg).setBackgroundResource(UiUtils.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SearchClickHandler(this, 0));
        // On a TV box the on-screen back arrow is hidden; the remote's back key is still handled
        // by onKeyDown.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        page = getIntent().getStringExtra("page");

        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);

        findViewById(R.id.iv_search).setOnClickListener(new SearchClickHandler(this, 1));

        resultsRecycler = findViewById(R.id.rv);
        // The layout manager is built with one column and widened right away: 6 columns on a TV
        // box, 5 otherwise.
        GridLayoutManager sGLM = new GridLayoutManager(this, 1);
        sGLM.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        resultsRecycler.setLayoutManager(sGLM);
        resultsRecycler.setItemAnimator(new DefaultItemAnimator());

        searchInput = findViewById(R.id.edt_search);
        searchInput.setOnEditorActionListener(new EditorActionKeyboardHider(this, 7));
        // On a TV box the field takes focus at once, so D-pad input starts on the search box.
        if (DeviceUtils.isTvBox(this)) {
            searchInput.requestFocus();
        }
    }

    /**
     * Reads the field text at call time and starts one task per call with execute(). "Movie" and
     * "MoviePlaylist" both use VersionStoreFacade code 27, and "Live" and "LivePlaylist" both use
     * SearchCallback code 1. The boolean argument is true only for the two playlist pages.
     * "Series" uses SeriesSearchTask with SearchCallback code 0. Any other page value starts
     * nothing.
     */
    public final void performSearch() {
        switch (page) {
            case "Movie":
                new StreamSearchTask(
                        this,
                        false,
                        searchInput.getText().toString(),
                        new VersionStoreFacade(this, 27)
                ).execute();
                break;
            case "Live":
                new StreamSearchTask(
                        this,
                        false,
                        searchInput.getText().toString(),
                        new SearchCallback(this, 1)
                ).execute();
                break;
            case "MoviePlaylist":
                new StreamSearchTask(
                        this,
                        true,
                        searchInput.getText().toString(),
                        new VersionStoreFacade(this, 27)
                ).execute();
                break;
            case "LivePlaylist":
                new StreamSearchTask(
                        this,
                        true,
                        searchInput.getText().toString(),
                        new SearchCallback(this, 1)
                ).execute();
                break;
            case "Series":
                new SeriesSearchTask(
                        this,
                        searchInput.getText().toString(),
                        new SearchCallback(this, 0)
                ).execute();
                break;
            default:
                break;
        }
    }

    public final void showEmptyState(Boolean empty) {
        // Only an explicit FALSE shows the results; TRUE and null both take the empty branch.
        if (Boolean.FALSE.equals(empty)) {
            resultsRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            resultsRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed before one new row is added, so repeated empty calls never
            // stack rows.
            emptyContainer.removeAllViews();
            // Inflated with no parent, so the row's root layout_ attributes are not applied and
            // addView gives it the container's default params.
            View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            // The empty row here shows its main message only; the sub message is hidden.
            view.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down finishes the screen and Home on key-down hides the keyboard, both
        // consuming the event; key-ups and all other keys go to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            UiUtils.hideKeyboard(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
