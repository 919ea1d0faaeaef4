// Stand-in for a renamed library internal (not served under this name), used only by library cases of e_2; members are placeholders.
package features;

public class FeatureRegistry {
    public static FeatureSet instance;
}
