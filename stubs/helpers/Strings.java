// Stand-in for a renamed library string helper (message building for a library case).
package helpers;

public final class Strings {

    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
