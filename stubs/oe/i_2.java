// Stand-in for a renamed library internal (not served under this name), used only by library cases of ForwardingHandler; members are placeholders.
package oe;

import android.database.Cursor;
import android.net.Uri;

public interface i_2 {
    void close();

    Cursor w(Uri p0, String[] p1, String[] p2);
}
