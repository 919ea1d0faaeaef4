// Stand-in for a renamed Guava internal (a map's entry set view), used only by the library cases of app.delegate.TargetDelegate.
package collect;

import java.util.Map;

public class EntrySetView {
    public Map backingMap;
}
