// Stand-in for a renamed kotlinx.coroutines internal (Channel creation), used only by app.core.MultiRoleHolder's library cases.
package channels;

public class Channels {
    public static Object create(int capacity, Object onBufferOverflow, int flags) {
        return null;
    }
}
