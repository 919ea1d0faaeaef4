// Stand-in for a renamed kotlinx.coroutines internal (the Job context key), used only by app.core.MultiRoleHolder's library cases.
package async;

public class JobKey {
    public static Object key;
}
