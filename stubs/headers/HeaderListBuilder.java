// Stand-in for a renamed library internal (not served under this name), used only by library cases of VersionStoreFacade; members are placeholders.
package headers;

import java.util.ArrayList;

public class HeaderListBuilder {
    public ArrayList namesAndValues;
}
