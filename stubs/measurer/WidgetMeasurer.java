// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package measurer;

import measure.MeasureResult;
import widgets.LayoutWidget;

public class WidgetMeasurer {
    public void measure(LayoutWidget p0, MeasureResult p1) {}
}
