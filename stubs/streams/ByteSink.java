// Stand-in for a renamed Okio internal (a Sink), used only by app.core.MultiRoleHolder's library cases.
package streams;

public interface ByteSink {
}
