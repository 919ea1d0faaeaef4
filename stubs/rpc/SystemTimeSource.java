// Stand-in for a renamed gRPC internal (the system time source), used only by app.core.MultiRoleHolder's library cases.
package rpc;

public class SystemTimeSource {
    public static Object INSTANCE;
}
