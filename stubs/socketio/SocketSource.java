// Stand-in for a renamed Okio internal (a socket source), used only by app.core.MultiRoleHolder's library cases.
package socketio;

import streams.ByteSource;

public class SocketSource implements ByteSource {
    public SocketSource(Object socket) {
    }
}
