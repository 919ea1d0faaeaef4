// Stand-in for a renamed MediaRouter internal (a route descriptor), used only by app.core.MultiRoleHolder's library cases.
package routing;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashSet;

public class RouteDescriptor {
    public Bundle bundle;

    public RouteDescriptor(Bundle bundle) {
    }

    public ArrayList getGroupMemberIds() {
        return null;
    }

    public ArrayList getControlFilters() {
        return null;
    }

    public HashSet getAllowedPackages() {
        return null;
    }
}
