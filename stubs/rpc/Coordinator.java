// Stand-in for a renamed library internal (an inter-process coordinator), used only by app.core.MultiRoleHolder's library cases.
package rpc;

public class Coordinator {
    public Object lock(Object block) {
        return null;
    }
}
