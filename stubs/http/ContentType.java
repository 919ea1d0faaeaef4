// Stand-in for a renamed library internal (not served under this name), used only by library cases of StreamingRequestBody; members are placeholders.
package http;

public class ContentType {
}
