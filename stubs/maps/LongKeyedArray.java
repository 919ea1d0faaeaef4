// Stand-in for a renamed AndroidX collection internal (a long-keyed sparse array), used only by app.core.MultiRoleHolder's library cases.
package maps;

public class LongKeyedArray <V> {
}
