// Stand-in for a renamed library internal (a cache compute function), used only by app.core.MultiRoleHolder's library cases.
package caching;

import java.util.function.Function;

public class ComputeFunction implements Function<Object, Object> {
    public ComputeFunction(Object owner, Object key) {
    }

    @Override
    public Object apply(Object value) {
        return null;
    }
}
