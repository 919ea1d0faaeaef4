// Stand-in for a renamed library internal (not served under this name), used only by library cases of CallbackHandler, VersionStoreFacade; members are placeholders.
package recycler;

import android.view.View;

public interface BoundsCallback {
    default View getChildAt(int p0) { return null; }

    default int getChildEnd(View p0) { return 0; }

    default int getChildStart(View p0) { return 0; }

    default int getDecoratedBottom(View p0) { return 0; }

    default int getDecoratedTop(View p0) { return 0; }

    default int getItemCount() { return 0; }

    default int getParentEnd() { return 0; }

    default int getParentStart() { return 0; }

    default int getScrollOffset() { return 0; }

    default View getView(int p0) { return null; }
}
