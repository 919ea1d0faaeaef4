// Stand-in for a renamed media3 internal (a parsable byte array), used only by app.core.MultiRoleHolder's library cases.
package mediautil;

public class ByteCursor {
    public byte[] data;
    public int position;
    public int limit;

    public void resetTo(int limit, byte[] data) {
    }

    public void reset(int limit) {
    }

    public void setPosition(int position) {
    }

    public int bytesLeft() {
        return 0;
    }

    public int peekUnsignedByte() {
        return 0;
    }

    public int readUnsignedByte() {
        return 0;
    }

    public int readUnsignedShort() {
        return 0;
    }

    public int readUnsignedInt24() {
        return 0;
    }

    public void skipBytes(int count) {
    }

    public void readBytes(int offset, int length, byte[] buffer) {
    }
}
