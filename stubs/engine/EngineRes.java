// Stand-in for a renamed Glide internal (an engine resource), used only by app.core.MultiRoleHolder's library cases.
package engine;

import cachekeys.CacheKey;

public class EngineRes {
    public EngineRes(Res resource, boolean cacheable, boolean recyclable, CacheKey key, ResourceEngine listener) {
    }
}
