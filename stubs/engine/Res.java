// Stand-in for a renamed Glide internal (a resource), used only by app.core.MultiRoleHolder's library cases.
package engine;

public class Res {
}
