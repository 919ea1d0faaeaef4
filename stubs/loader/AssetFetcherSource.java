// Stand-in for a renamed library internal (not served under this name), used only by library cases of VersionStoreFacade; members are placeholders.
package loader;

import android.content.res.AssetManager;
import com.bumptech.glide.load.data.d_2;

public interface AssetFetcherSource {
    d_2 buildFetcher(AssetManager p0, String p1);
}
