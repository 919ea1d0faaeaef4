// Stand-in for a renamed Okio internal (a socket's source and sink pair), used only by app.core.MultiRoleHolder's library cases.
package streams;

public interface StreamPair {
    ByteSource source();

    ByteSink sink();
}
