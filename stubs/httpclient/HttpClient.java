// Stand-in for a renamed HTTP client internal (a client), used only by app.delegate.TargetDelegate's library cases.
package httpclient;

public class HttpClient {
    public HttpClient(HttpClientBuilder builder) {
    }
}
