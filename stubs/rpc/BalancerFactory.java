// Stand-in for a renamed gRPC internal (the auto-configured load balancer factory), used only by app.core.MultiRoleHolder's library cases.
package rpc;

public class BalancerFactory {
    public Object registry;
    public Object defaultPolicy;
}
