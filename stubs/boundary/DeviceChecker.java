// Stand-in for androidx.webkit's boundary-interface reflection helper (renamed): wraps a handler in a proxy of the interface.
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class DeviceChecker {

    public static <T> T castTo(Class<T> boundaryInterface, Object invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        return boundaryInterface.cast(Proxy.newProxyInstance(boundaryInterface.getClassLoader(),
                new Class<?>[]{boundaryInterface}, (InvocationHandler) invocationHandler));
    }
}
