// Stand-in for a renamed Glide internal (the engine), used only by app.core.MultiRoleHolder's library cases.
package engine;

import cachekeys.CacheKey;

public class ResourceEngine {
    public void onResourceReleased(CacheKey key, EngineRes resource) {
    }
}
