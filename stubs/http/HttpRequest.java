// Stand-in for a renamed library internal (not served under this name), used only by library cases of BufferedRequestBody, ConfigMapper; members are placeholders.
package http;

public class HttpRequest {
    public Object key;
}
