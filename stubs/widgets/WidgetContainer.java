// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package widgets;

import java.util.ArrayList;

public class WidgetContainer {
    public ArrayList children;
    public Graph graph;
    public int minHeight;
    public int minWidth;
    public int pass;

    public void layout() {}

    public void setHeight(int p0) {}

    public void setWidth(int p0) {}

    public static class Graph {
        public boolean dirty;
    }
}
