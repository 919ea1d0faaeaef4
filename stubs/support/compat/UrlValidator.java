// Stand-in for a renamed library parse handler; only a library case uses it.
package support.compat;

public class UrlValidator {

    public UrlValidator(Object adapter, int kind) {
    }
}
