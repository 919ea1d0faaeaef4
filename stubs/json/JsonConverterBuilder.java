// Stand-in for Gson's GsonBuilder under another name: hands on to the real com.google.gson.GsonBuilder.
package json;

import com.google.gson.GsonBuilder;

public class JsonConverterBuilder {
    public final GsonBuilder builder = new GsonBuilder();

    /** Leaves HTML characters such as & and = in stored URLs unescaped. */
    public void configure() {
        builder.disableHtmlEscaping();
    }
}
