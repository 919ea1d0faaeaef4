// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package playback;

import app.parental.ParentalControlDialog;
import java.util.function.IntConsumer;

public class DeviceIdListener implements IntConsumer {
    public DeviceIdListener(ParentalControlDialog p0) {}

    public void accept(int p0) {}
}
