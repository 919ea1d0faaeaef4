// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package reflection;

import access.AccessChecker;
import java.lang.reflect.Constructor;

public class ReflectionUtil {
    public static AccessChecker ACCESS_CHECKER;

    public static Object describeConstructor(Constructor p0) { return null; }
}
