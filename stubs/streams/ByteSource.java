// Stand-in for a renamed Okio internal (a Source), used only by app.core.MultiRoleHolder's library cases.
package streams;

public interface ByteSource {
}
