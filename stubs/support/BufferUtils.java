// Stand-in for a renamed image-loader internal (ByteBuffer helper): a rewound duplicate of the buffer.
package support;

import java.nio.ByteBuffer;

public final class BufferUtils {

    public static ByteBuffer rewindCopy(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        return copy;
    }
}
