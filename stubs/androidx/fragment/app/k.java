// Stand-in for a renamed internal (an actor completion callback), used only by app.core.MultiRoleHolder's library cases.
package androidx.fragment.app;

public class k {
}
