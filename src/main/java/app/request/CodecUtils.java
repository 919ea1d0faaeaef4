/*
 * Small static helpers: parsing bytes into a ParsedResult, building strings and maps, registering
 * two service pairs at once, and turning int codes into names for three sets of constants.
 */
package app.request;

import adapters.AdapterItem;
import adapters.UrlEncoder;

import binding.TypeBinding;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import logging.AppLog;

import parsing.DataParser;
import parsing.ParseOptions;
import parsing.ParsedResult;

import services.ServiceRegistry;

import support.compat.UrlValidator;

public abstract class CodecUtils {
    public static ParsedResult parseBytes(DataParser parser, byte[] data, int length) {
        // The parser feeds the handler, which fills the adapter. build() runs only after parse has
        // covered bytes 0 to length.
        AdapterItem adapter = UrlEncoder.newAdapter();
        UrlValidator handler = new UrlValidator(adapter, 9);
        parser.parse(data, 0, length, ParseOptions.DEFAULT, handler);
        return new ParsedResult(adapter.build());
    }

    /**
     * This appends to the caller's builder, so earlier content stays: a builder holding "a",
     * prefix "x=" and value 5 give "ax=5".
     */
    public static String appendInt(int value, String prefix, StringBuilder sb) {
        sb.append(prefix);
        sb.append(value);
        return sb.toString();
    }

    /**
     * The prefix comes first: concatLong(7, "n: ") gives "n: 7".
     */
    public static String concatLong(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static StringBuilder buildLongString(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static HashMap singletonMap(Class a, TypeBinding b) {
        HashMap map = new HashMap();
        map.put(a, b);
        return map;
    }

    public static Map unmodifiableCopy(HashMap map) {
        // The map is copied first, so later changes to the source map do not show in the returned
        // view.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static void putIntPair(int b, HashMap map, String key1, int c, String key2) {
        // b goes under key1 and c under key2, boxed as Integer. If the keys are equal, c
        // overwrites b.
        map.put(key1, b);
        map.put(key2, c);
    }

    public static void logConcat(String a, String b, String tag) {
        AppLog.log(tag, new StringBuilder(a).append(b).toString());
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static void registerProviders(ServiceRegistry registry, Class type1, Class impl1, Class type2, Class impl2) {
        registry.register(type1).provides(impl1);
        registry.register(type2).provides(impl2);
    }

    public static String stateName(int s) {
        // Codes start at 1. Any other value, including 0, returns the text "null", not a null
        // reference.
        return switch (s) {
            case 1 -> "INITIALIZE";
            case 2 -> "RESOURCE_CACHE";
            case 3 -> "DATA_CACHE";
            case 4 -> "SOURCE";
            case 5 -> "ENCODE";
            case 6 -> "FINISHED";
            default -> "null";
        };
    }

    public static String protocolName(int p) {
        return switch (p) {
            case 1 -> "TLS";
            case 2 -> "PLAINTEXT";
            default -> "null";
        };
    }

    public static String directionName(int d) {
        return switch (d) {
            case 1 -> "INBOUND";
            case 2 -> "OUTBOUND";
            default -> "null";
        };
    }
}
