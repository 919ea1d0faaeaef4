// Stand-in for recyclerview's ConcatAdapter.Config under another name: hands on to the real config.
package listconfig;

import androidx.recyclerview.widget.ConcatAdapter;

public class MergeConfig {
    public final ConcatAdapter.Config config;

    /**
     * @param isolateViewTypes whether each merged adapter keeps its own view type numbers
     */
    public MergeConfig(boolean isolateViewTypes) {
        this.config = new ConcatAdapter.Config.Builder().setIsolateViewTypes(isolateViewTypes).build();
    }
}
