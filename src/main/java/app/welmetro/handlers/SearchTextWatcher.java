/*
 * Text watcher that turns each edit of a search field into a filter call on the matching list
 * adapter. The kind given at construction says what the untyped target is: a catch-up, catch-up
 * live, categories, filter, filter-playlist, movie or series activity for kinds 0 to 6, or the
 * adapter itself for any other kind. Only onTextChanged acts; the before and after callbacks do
 * nothing for every kind. Each call reads the adapter from the target at that moment, so an
 * adapter set after the watcher is attached is still picked up.
 */
package app.welmetro.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.list.CategoryAdapter;
import app.ui.list.CatchUpAdapter;
import app.ui.list.ChannelAdapter;
import app.ui.list.SearchFilter;
import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.CatchUpLiveActivity;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SeriesActivity;

public final class SearchTextWatcher implements TextWatcher {

    public final int kind;
    /**
     * The target's type must match kind, since each case casts it; a CatchUpActivity paired with
     * kind 3, for example, fails with ClassCastException on the first keystroke.
     */
    public final Object target;

    public SearchTextWatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            default:
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The whole current text, not just the changed range, is passed to the filter, so start,
        // before and count are ignored and the result depends only on the field's content.
        switch (this.kind) {
            case 0: {
                CatchUpActivity catchUpActivity = (CatchUpActivity) this.target;
                CatchUpAdapter catchUpAdapter = catchUpActivity.dataLoader;
                // A null adapter makes the keystroke do nothing and nothing is queued; the next
                // keystroke after an adapter appears filters by the whole text again.
                if (catchUpAdapter != null) {
                    // The SearchFilter is built once per adapter with 0 as its second argument,
                    // stored in the adapter's owner field and reused on later keystrokes.
                    if (catchUpAdapter.owner == null) {
                        catchUpAdapter.owner = new SearchFilter(catchUpAdapter, 0);
                    }
                    catchUpAdapter.owner.filter(charSequence);
                    return;
                }
                return;
            }
            case 1: {
                CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) this.target;
                ChannelAdapter channelAdapter = catchUpLiveActivity.dataLoader;
                if (channelAdapter != null) {
                    // The channel adapter keeps its filter in searchFilter, built with 2 as the
                    // second argument, and the field is cast back to SearchFilter before use.
                    if (channelAdapter.searchFilter == null) {
                        channelAdapter.searchFilter = new SearchFilter(channelAdapter, 2);
                    }
                    ((SearchFilter) channelAdapter.searchFilter).filter(charSequence);
                    return;
                }
                return;
            }
            case 2: {
                CategoriesActivity categoriesActivity = (CategoriesActivity) this.target;
                CatchUpAdapter catchUpAdapter = categoriesActivity.adapter;
                if (catchUpAdapter != null) {
                    // Same lazy set-up as kind 0, but on the categories activity's adapter, which
                    // is also a CatchUpAdapter.
                    if (catchUpAdapter.owner == null) {
                        catchUpAdapter.owner = new SearchFilter(catchUpAdapter, 0);
                    }
                    catchUpAdapter.owner.filter(charSequence);
                    return;
                }
                return;
            }
            case 3: {
                FilterActivity filterActivity = (FilterActivity) this.target;
                CategoryAdapter categoryAdapter = filterActivity.categoryAdapter;
                if (categoryAdapter != null) {
                    // Cases 3 to 6 use the adapter's own getFilter, without caching the filter
                    // here.
                    categoryAdapter.getFilter().filter(charSequence);
                    return;
                }
                return;
            }
            case 4: {
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) this.target;
                CategoryAdapter categoryAdapter = filterPlaylistActivity.categoryAdapter;
                if (categoryAdapter != null) {
                    categoryAdapter.getFilter().filter(charSequence);
                    return;
                }
                return;
            }
            case 5: {
                MovieActivity movieActivity = (MovieActivity) this.target;
                CategoryAdapter categoryAdapter = movieActivity.categoryAdapter;
                if (categoryAdapter != null) {
                    categoryAdapter.getFilter().filter(charSequence);
                    return;
                }
                return;
            }
            case 6: {
                SeriesActivity seriesActivity = (SeriesActivity) this.target;
                CategoryAdapter categoryAdapter = seriesActivity.categoryAdapter;
                if (categoryAdapter != null) {
                    categoryAdapter.getFilter().filter(charSequence);
                    return;
                }
                return;
            }
            default: {
                // For the default kind the target is the adapter itself; a null target is ignored
                // just like a null adapter above.
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.target;
                if (categoryAdapter != null) {
                    categoryAdapter.getFilter().filter(charSequence);
                    return;
                }
                return;
            }
        }
    }

    // No-op hooks for the unused TextWatcher callbacks.
    private void afterCatchUpTextChanged(Editable editable) {
    }

    private void afterCatchUpLiveTextChanged(Editable editable) {
    }

    private void afterCategoriesTextChanged(Editable editable) {
    }

    private void afterFilterTextChanged(Editable editable) {
    }

    private void afterFilterPlaylistTextChanged(Editable editable) {
    }

    private void afterMovieTextChanged(Editable editable) {
    }

    private void afterSeriesTextChanged(Editable editable) {
    }

    private void afterAdapterTextChanged(Editable editable) {
    }

    private void beforeCatchUpTextChanged(int start, int count, int after, CharSequence charSequence) {
    }

    private void beforeCatchUpLiveTextChanged(int start, int count, int after, CharSequence charSequence) {
    }

    private void beforeCategoriesTextChanged(int start, int count, int after, CharSequence charSequence) {
    }

    private void beforeFilterTextChanged(int start, int count, int after, CharSequence charSequence) {
    }

    private void beforeFilterPlaylistTextChanged(int start, int count, int after, CharSequence charSequence) {
    }

    private void beforeMovieTextChanged(int start, int count, int after, CharSequence charSequence) {
    }

    private void beforeSeriesTextChanged(int start, int count, int after, CharSequence charSequence) {
    }

    private void beforeAdapterTextChanged(int start, int count, int after, CharSequence charSequence) {
    }
}
