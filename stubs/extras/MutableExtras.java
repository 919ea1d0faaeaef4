// Stand-in for a renamed AndroidX lifecycle internal (MutableCreationExtras), used only by app.core.MultiRoleHolder's library cases.
package extras;

import java.util.Map;

public class MutableExtras extends Extras {
    public Map values;

    public MutableExtras(Extras initial) {
    }
}
