// Stand-in for a renamed library internal (not served under this name), used only by library cases of e_2; members are placeholders.
package buffers;

import java.nio.ByteBuffer;

public class PlaylistFetchTask {
    public ByteBuffer data;
}
