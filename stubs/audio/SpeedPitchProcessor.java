// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package audio;

import java.nio.ByteBuffer;

public class SpeedPitchProcessor extends AudioStage {
    public ByteBuffer buffer;
    public AudioFormatInfo inputFormat;
    public ByteBuffer outputBuffer;
    public AudioFormatInfo outputFormat;
    public AudioFormatInfo pendingInputFormat;
    public AudioFormatInfo pendingOutputFormat;
    public int pendingOutputSampleRate;
    public float pitch;
    public float speed;
}
