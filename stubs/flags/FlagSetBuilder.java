// Stand-in for a renamed media3 internal (a flag set builder), used only by app.core.MultiRoleHolder's library cases.
package flags;

public class FlagSetBuilder {
    public FlagSetBuilder(int kind) {
    }

    public void addAll(Object flags) {
    }

    public void add(int flag) {
    }

    public Object build() {
        return null;
    }
}
