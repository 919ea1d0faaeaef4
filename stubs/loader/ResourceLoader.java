// Stand-in for a renamed library internal (not served under this name), used only by library cases of VersionStoreFacade; members are placeholders.
package loader;

import android.content.res.AssetManager;
import android.content.res.Resources;
import app.version.VersionStoreFacade;

public class ResourceLoader extends Loader {
    public ResourceLoader(int p0, AssetManager p1, VersionStoreFacade p2) {}

    public ResourceLoader(Resources p0, Object p1) {}
}
