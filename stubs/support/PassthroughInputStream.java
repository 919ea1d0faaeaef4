// Stand-in for a renamed image-loader internal used only as a type by a library case.
package support;

public class PassthroughInputStream {
}
