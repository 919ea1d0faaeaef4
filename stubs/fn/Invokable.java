// Stand-in for a renamed library internal (not served under this name), used only by library cases of VersionStoreFacade; members are placeholders.
package fn;

import futures.FutureCompleter;

public class Invokable {
    public Object invoke(FutureCompleter p0) { return null; }
}
