// Stand-in for Gson under a second name (see JsonConverter).
package json;

public class AudioRouteState extends JsonConverter {

    public AudioRouteState(JsonBuilderConfig config) {
        super(config);
    }
}
