package app.welmetro.handlers;

import fragments.AddMovieFragment;

/**
 * Runs after movies were added from an AddMovieFragment: the fragment loads its list again, so the
 * new entries show.
 */
public final class ReloadTask {
    public final AddMovieFragment fragment;

    public ReloadTask(AddMovieFragment fragment) {
        this.fragment = fragment;
    }

    public void execute() {
        fragment.reloadData();
    }
}
