// Stand-in for a renamed HTTP client internal (a disk cache), used only by app.delegate.TargetDelegate's library cases.
package httpclient;

import java.io.File;

public class DiskCache {
    public DiskCache(File directory, long maxSize) {
    }
}
