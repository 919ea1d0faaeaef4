/*
 * Handles the keyboard action key for nine search fields that share one listener class. Each
 * instance holds a target screen and a kind code, and onEditorAction casts the target to the class
 * that code selects. Most kinds hide the keyboard from whatever view has focus. The filter and
 * search kinds act only on the search action, and SearchActivity then runs its search.
 * CategoriesActivity also moves focus to its list.
 */
package app.welmetro.handlers;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.Objects;

import fragments.CategoryFragment;
import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.CatchUpLiveActivity;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SearchActivity;
import lantevik.welmetro.activity.SeriesActivity;

/**
 * Hides the soft keyboard on an editor action of the screen passed as {@code target};
 * {@code kind} tells which screen type it is. The action is always consumed.
 */
public final class EditorActionKeyboardHider implements TextView.OnEditorActionListener {

    public final Object target;
    public final int kind;

    /**
     * kind codes: 0 CatchUpActivity, 1 CatchUpLiveActivity, 2 CategoriesActivity, 3
     * FilterActivity, 4 FilterPlaylistActivity, 5 LiveTvActivity, 6 MovieActivity, 7
     * SearchActivity, 8 SeriesActivity; any other code means CategoryFragment.
     */
    public EditorActionKeyboardHider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // If kind does not match the real type of target, the cast throws ClassCastException. Any
        // kind not listed falls to the dialog branch, so target must then be a
        // CategoryFragment.
        switch (kind) {
            case 0:
                // CatchUpActivity
                CatchUpActivity catchup = (CatchUpActivity) target;
                // The input service comes from the activity. The window token comes from its
                // focused view, because hideSoftInputFromWindow needs a token from the window that
                // holds the keyboard.
                InputMethodManager imm0 = (InputMethodManager) catchup.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus0 = catchup.getCurrentFocus();
                // With no focused view there is no token to pass, so nothing is hidden.
                if (currentFocus0 != null) {
                    // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
                    imm0.hideSoftInputFromWindow(currentFocus0.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            case 7:
                // SearchActivity
                SearchActivity search = (SearchActivity) target;
                // Only the search action key is handled here. For done, next or any other action
                // the keyboard stays up and no search runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm7 = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view7 = search.getCurrentFocus();
                    // Here a missing focused view throws NullPointerException instead of being
                    // skipped as in the other kinds, so the field must still hold focus when
                    // search is pressed.
                    Objects.requireNonNull(view7);
                    imm7.hideSoftInputFromWindow(view7.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The keyboard is hidden first, then the search runs.
                    search.performSearch();
                }
                return true;
            case 1:
                // CatchUpLiveActivity
                CatchUpLiveActivity live = (CatchUpLiveActivity) target;
                InputMethodManager imm1 = (InputMethodManager) live.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus1 = live.getCurrentFocus();
                if (currentFocus1 != null) {
                    imm1.hideSoftInputFromWindow(currentFocus1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            case 5:
                // LiveTvActivity
                LiveTvActivity liveTv = (LiveTvActivity) target;
                InputMethodManager imm5 = (InputMethodManager) liveTv.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus5 = liveTv.getCurrentFocus();
                if (currentFocus5 != null) {
                    imm5.hideSoftInputFromWindow(currentFocus5.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            case 6:
                // MovieActivity
                MovieActivity movie = (MovieActivity) target;
                InputMethodManager imm6 = (InputMethodManager) movie.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus6 = movie.getCurrentFocus();
                if (currentFocus6 != null) {
                    imm6.hideSoftInputFromWindow(currentFocus6.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            case 8:
                // SeriesActivity
                SeriesActivity series = (SeriesActivity) target;
                InputMethodManager imm8 = (InputMethodManager) series.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus8 = series.getCurrentFocus();
                if (currentFocus8 != null) {
                    imm8.hideSoftInputFromWindow(currentFocus8.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            case 2:
                // CategoriesActivity
                CategoriesActivity categories = (CategoriesActivity) target;
                InputMethodManager imm2 = (InputMethodManager) categories.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus2 = categories.getCurrentFocus();
                if (currentFocus2 != null) {
                    imm2.hideSoftInputFromWindow(currentFocus2.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Focus moves to the list only when a focused view existed, so the list is
                    // not focused when there was nothing to hide.
                    categories.recyclerView.requestFocus();
                }
                return true;
            case 3:
                // FilterActivity
                FilterActivity filter = (FilterActivity) target;
                // Filter screens only hide the keyboard on the search action. Nothing else is
                // triggered here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm3 = (InputMethodManager) filter.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view3 = filter.getCurrentFocus();
                    // As in the search case, a null focused view throws here.
                    Objects.requireNonNull(view3);
                    imm3.hideSoftInputFromWindow(view3.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            case 4:
                // FilterPlaylistActivity
                FilterPlaylistActivity playlist = (FilterPlaylistActivity) target;
                // Same handling as FilterActivity, applied to the playlist filter screen.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm4 = (InputMethodManager) playlist.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view4 = playlist.getCurrentFocus();
                    Objects.requireNonNull(view4);
                    imm4.hideSoftInputFromWindow(view4.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            default:
                // CategoryFragment
                CategoryFragment dialog = (CategoryFragment) target;
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // this branch assumes it still is.
                InputMethodManager imm = (InputMethodManager) dialog.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = dialog.requireActivity().getCurrentFocus();
                if (currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
        }
    }
}
