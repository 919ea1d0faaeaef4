// Stand-in for a renamed Kotlin collections internal (a list copy), used only by app.core.MultiRoleHolder's library cases.
package listutil;

import java.util.List;

public class ListCopies {
    public static List toList(List items) {
        return null;
    }
}
