package net;

/**
 * The head download of DownloadService while its request runs: the episode entry, its URL, title,
 * target path and tag, read from index 0 of the service's four lists.
 */
public final class RequestBuilder {
    public Object payload;
    public Object link;
    public Object headers;
    public Object extra;
    public Object tags;

    public RequestBuilder(int unused) {
    }
}
