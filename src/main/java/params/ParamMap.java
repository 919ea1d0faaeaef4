package params;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * The parameters of an app panel request; toString gives them as a JSON object, which the request
 * sends Base64-encoded as its "data" part.
 */
public final class ParamMap extends LinkedHashMap<String, String> {

    @Override
    public String toString() {
        return new JSONObject(this).toString();
    }
}
