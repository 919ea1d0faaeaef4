// Stand-in for a renamed media3 internal (a track group array), used only by app.delegate.TargetDelegate's library cases.
package source;

import media.ProgressTracker;

public class VuiTaskHolder {
    public VuiTaskHolder(ProgressTracker[] groups) {
    }
}
