// Stand-in for a renamed media3 UI internal (the track-override index list); only a library case uses it.
package app.collect;

public final class UrlEncoder {

    public static Object wrap(int index) {
        return index;
    }
}
