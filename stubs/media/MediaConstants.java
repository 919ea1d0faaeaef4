// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package media;

import java.util.UUID;

public class MediaConstants {
    public static UUID NIL_UUID;
}
