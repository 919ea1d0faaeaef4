// Stand-in for a renamed kotlinx.coroutines internal (an actor's message consumer), used only by app.core.MultiRoleHolder's library cases.
package actors;

public class MessageConsumer {
}
