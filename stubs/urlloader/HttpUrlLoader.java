// Stand-in for a renamed library internal (not served under this name), used only by library cases of VersionStoreFacade; members are placeholders.
package urlloader;

import cache.LoaderCache;
import loader.Loader;

public class HttpUrlLoader extends Loader {
    public HttpUrlLoader(LoaderCache p0) {}
}
