// Stand-in for the Google Cast SDK (not served): no cast device is ever found, so no session starts.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    /**
     * Leaves the button as it is: there are no routes to offer.
     */
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
    }
}
