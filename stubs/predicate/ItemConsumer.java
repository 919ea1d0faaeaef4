// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package predicate;

public interface ItemConsumer {
}
