// Stand-in for a renamed library internal (a function), used only by app.delegate.TargetDelegate's library cases.
package mapping;

public interface Mapper {
    Object apply(Object value);
}
