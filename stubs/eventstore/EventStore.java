// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package eventstore;

import android.database.sqlite.SQLiteDatabase;

public class EventStore {
    public SQLiteDatabase getDatabase() { return null; }
}
