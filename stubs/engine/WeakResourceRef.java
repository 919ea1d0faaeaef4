// Stand-in for a renamed Glide internal (an active resource weak reference), used only by app.core.MultiRoleHolder's library cases.
package engine;

import cachekeys.CacheKey;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakResourceRef extends WeakReference<EngineRes> {
    public CacheKey key;
    public boolean isCacheable;
    public Res resource;

    public WeakResourceRef(CacheKey key, EngineRes referent, ReferenceQueue queue) {
        super(referent, queue);
    }
}
