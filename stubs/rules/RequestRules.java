// Stand-in for a renamed library internal (not served under this name), used only by library cases of ConfigMapper; members are placeholders.
package rules;

import java.util.Set;

public class RequestRules {
    public static Set accepted;
}
