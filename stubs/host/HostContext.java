// Stand-in for a renamed media3 internal (a context holder), used only by app.core.MultiRoleHolder's library cases.
package host;

public class HostContext {
    public Object applicationContext;
}
