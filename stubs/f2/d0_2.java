// Stand-in for a renamed library internal (not served under this name), used only by library cases of WindowInsetsHandler; members are placeholders.
package f2;

import android.media.AudioFormat;

public class d0_2 {
    public AudioFormat a;
}
