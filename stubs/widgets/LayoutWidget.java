// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package widgets;

public class LayoutWidget {
    public int baselineDistance;
    public int[] dimensionBehaviours;
    public float dimensionRatio;
    public boolean hasBaseline;
    public int[] matchDefaults;

    public int getHeight() { return 0; }

    public int getWidth() { return 0; }

    public void setHeight(int p0) {}

    public void setWidth(int p0) {}
}
