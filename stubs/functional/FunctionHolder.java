// Stand-in for a renamed library internal (a holder of a function), used only by app.delegate.TargetDelegate's library cases.
package functional;

public class FunctionHolder {
    public Object function;
}
