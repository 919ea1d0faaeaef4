// Stand-in for a renamed Glide internal (a cache key), used only by app.core.MultiRoleHolder's library cases.
package cachekeys;

public class CacheKey {
}
