/*
 * Click listener for the multi-screen activity where kind selects the button's action: kinds 1 to
 * 4 pass the same number to setScreenLayout, while kinds 0, 5 and 6 and every other value set the
 * player count.
 */
package app.welmetro.handlers;

import android.view.View;

import java.net.CookieManager;

import lantevik.welmetro.activity.MultipleScreenActivity;

public final class MultipleScreenClickListener implements View.OnClickListener {

    public final int kind;
    public final MultipleScreenActivity activity;

    public MultipleScreenClickListener(MultipleScreenActivity multipleScreenActivity, int i) {
        this.kind = i;
        this.activity = multipleScreenActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind and player count don't line up: 0 gives 4 players, 5 gives 1, 6 gives 2, and any
        // kind outside 0 to 6 falls to the default and gives 3, so adding an action needs a new
        // case, since a new kind number alone lands in the default.
        switch (this.kind) {
            case 0: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                this.activity.setPlayerCount(4);
                return;
            }
            case 1: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                this.activity.setScreenLayout(1);
                return;
            }
            case 2: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                this.activity.setScreenLayout(2);
                return;
            }
            case 3: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                this.activity.setScreenLayout(3);
                return;
            }
            case 4: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                this.activity.setScreenLayout(4);
                return;
            }
            case 5: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                this.activity.setPlayerCount(1);
                return;
            }
            case 6: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                this.activity.setPlayerCount(2);
                return;
            }
            default: {
                this.activity.setPlayerCount(3);
                return;
            }
        }
    }
}
