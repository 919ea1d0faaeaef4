// Stand-in for a renamed gRPC internal (a load balancer helper), used only by app.core.MultiRoleHolder's library cases.
package rpc;

public class BalancerHelper {
}
