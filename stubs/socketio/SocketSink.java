// Stand-in for a renamed Okio internal (a socket sink), used only by app.core.MultiRoleHolder's library cases.
package socketio;

import streams.ByteSink;

public class SocketSink implements ByteSink {
    public SocketSink(Object socket) {
    }
}
