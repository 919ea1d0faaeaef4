/*
 * When the view gains focus, selects the stored position on the EPGOneActivity reached through the
 * adapter, passing false; losing focus does nothing.
 */
package app.ui.list;

import android.view.View;

import lantevik.welmetro.activity.EPGOneActivity;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final EpgTimelineAdapter scrollListener;

    public final int position;

    public FocusChangeListener(EpgTimelineAdapter scrollListener, int position) {
        this.scrollListener = scrollListener;
        this.position = position;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ((EPGOneActivity) scrollListener.scrollListener.target)
                    .selectItem(position, false);
        }
    }
}
