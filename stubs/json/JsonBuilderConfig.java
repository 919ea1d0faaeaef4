// Stand-in for Gson's GsonBuilder under a second name (see JsonConverterBuilder).
package json;

public class JsonBuilderConfig extends JsonConverterBuilder {

    public void prepare() {
        configure();
    }
}
