// Stand-in for a renamed image-loader internal (lazy headers builder); only a library case uses it.
package model;

import java.util.HashMap;
import java.util.Map;

public class HeadersBuilder {

    public final Map<String, Object> headers = new HashMap<>();
}
