// Stand-in for a renamed library internal (not served under this name), used only by library cases of TaskRunner; members are placeholders.
package z2;

import android.view.Choreographer;

public class b0_2 implements Choreographer.VsyncCallback {
    public Choreographer a;

    public void onVsync(Choreographer.FrameData p0) {}
}
