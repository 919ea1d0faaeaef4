// Stand-in for a renamed kotlinx.coroutines internal (a coroutine scope), used only by app.core.MultiRoleHolder's library cases.
package async;

import java.util.Map;

public class Scope {
    public Map context() {
        return null;
    }
}
