/*
 * Long-click listener that opens the options for one of the four player slots in the multi-screen
 * activity. Kind picks the slot, and the listener passes that slot's view, state, surface, two ids
 * and overlay to the shared showPlayerOptions method, so a single method serves all slots.
 */
package app.welmetro.handlers;

import android.view.View;

import com.gecko.player.R;

import lantevik.welmetro.activity.MultipleScreenActivity;

public final class MultipleScreenLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final MultipleScreenActivity activity;

    public MultipleScreenLongClickListener(MultipleScreenActivity multipleScreenActivity, int i) {
        this.kind = i;
        this.activity = multipleScreenActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Kinds 0, 1 and 2 select slots one to three; every other value, not just 3, falls to the
        // default and selects slot four.
        switch (this.kind) {
            case 0: {
                MultipleScreenActivity multipleScreenActivity = this.activity;
                multipleScreenActivity.showPlayerOptions(multipleScreenActivity.playerOneView, multipleScreenActivity.playerOneState, multipleScreenActivity.playerOneSurface, R.id.vw_player_one, R.id.player_one, multipleScreenActivity.playerOneOverlay);
                // Returning true marks the long press as consumed, so Android does not also
                // deliver a normal click to the same view after it.
                return true;
            }
            case 1: {
                MultipleScreenActivity multipleScreenActivity = this.activity;
                multipleScreenActivity.showPlayerOptions(multipleScreenActivity.playerTwoView, multipleScreenActivity.playerTwoState, multipleScreenActivity.playerTwoSurface, R.id.vw_player_tow, R.id.player_tow, multipleScreenActivity.playerTwoOverlay);
                return true;
            }
            case 2: {
                MultipleScreenActivity multipleScreenActivity = this.activity;
                multipleScreenActivity.showPlayerOptions(multipleScreenActivity.playerThreeView, multipleScreenActivity.playerThreeState, multipleScreenActivity.playerThreeSurface, R.id.vw_player_three, R.id.player_three, multipleScreenActivity.playerThreeOverlay);
                return true;
            }
            default: {
                MultipleScreenActivity multipleScreenActivity = this.activity;
                multipleScreenActivity.showPlayerOptions(multipleScreenActivity.playerFourView, multipleScreenActivity.playerFourState, multipleScreenActivity.playerFourSurface, R.id.vw_player_four, R.id.player_four, multipleScreenActivity.playerFourOverlay);
                return true;
            }
        }
    }
}
