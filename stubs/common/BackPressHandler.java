// Stand-in for a renamed image-decoder internal (a parsed header result); only a library case uses it.
package common;

public class BackPressHandler {
}
