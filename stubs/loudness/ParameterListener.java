// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package loudness;

import app.parental.ParentalControlDialog;

public class ParameterListener {
    public ParameterListener(ParentalControlDialog p0) {}
}
