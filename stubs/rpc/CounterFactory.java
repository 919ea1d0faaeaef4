// Stand-in for a renamed gRPC internal (a long counter factory), used only by app.core.MultiRoleHolder's library cases.
package rpc;

public class CounterFactory {
    public static Object create() {
        return null;
    }
}
