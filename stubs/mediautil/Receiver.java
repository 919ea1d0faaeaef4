// Stand-in for a renamed media3 internal (a consumer of parsed cues), used only by app.core.MultiRoleHolder's library cases.
package mediautil;

public interface Receiver {
    void accept(Object value);
}
