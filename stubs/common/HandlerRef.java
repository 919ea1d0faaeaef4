// Stand-in for media3's HandlerWrapper (renamed); only a library case uses it.
package common;

public class HandlerRef {
}
