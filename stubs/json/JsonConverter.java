// Stand-in for Gson under another name: hands on to the real com.google.gson.Gson built from the given builder.
package json;

import com.google.gson.Gson;

public class JsonConverter {
    public final Gson gson;

    public JsonConverter(JsonConverterBuilder builder) {
        this.gson = builder.builder.create();
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
