// Stand-in for a renamed library internal (a function over an argument array), used only by app.delegate.TargetDelegate's library cases.
package varargs;

public interface ArrayFunction {
    Object apply(Object[] args);
}
