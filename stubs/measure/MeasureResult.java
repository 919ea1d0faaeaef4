// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package measure;

public class MeasureResult {
    public int horizontalBehavior;
    public int horizontalDimension;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
    public int measuredHeight;
    public int measuredWidth;
    public boolean needsSolverPass;
    public int strategy;
    public int verticalBehavior;
    public int verticalDimension;
}
