// Stand-in for a renamed kotlinx.coroutines internal (a Job), used only by app.core.MultiRoleHolder's library cases.
package async;

public interface ScopeJob {
}
