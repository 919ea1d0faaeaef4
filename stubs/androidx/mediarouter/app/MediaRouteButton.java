// Stand-in for androidx.mediarouter's cast button (the Cast SDK is not served): a plain view, as there are no routes.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaRouteButton extends View {

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
