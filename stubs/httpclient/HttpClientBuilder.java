// Stand-in for a renamed HTTP client internal (a client builder), used only by app.delegate.TargetDelegate's library cases.
package httpclient;

public class HttpClientBuilder {
    public DiskCache cache;
}
