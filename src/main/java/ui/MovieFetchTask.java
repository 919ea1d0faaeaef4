package ui;

import android.view.View;

/**
 * End action of a gate icon's tilt: turns the icon back upright over 300 ms. The kind only tells
 * the gates apart.
 */
public final class MovieFetchTask implements Runnable {

    public final View view;
    public final int kind;

    public MovieFetchTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.animate().rotation(0).setDuration(300);
    }
}
