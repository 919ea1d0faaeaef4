/*
 * Static helpers for small, unrelated jobs: mapping key types to codes, joining ints and strings
 * in builders, reading preferences, closing resources, and building one- or two-entry hf.a_2
 * values. The methods share no state and work only on their arguments, though several append to
 * the caller's StringBuilder and so change it. ofPair builds on ofSingle and falls back to it when
 * one side is empty or both keys have the same name.
 */
package app.welmetro.handlers;

import android.app.Dialog;
import android.content.ContentProviderClient;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.graphics.Color;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import androidx.nemosofts.utils.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import b3.CallbackRegistry;
import app.ui.callbacks.ErrorUtils;
import i2.ListenerSlot;
import prefs.PrefManager;

/**
 * Abstract, and every member is static, so it is used without instances.
 */
public abstract class HelperUtils {

    /** Maps an attribute key's type to its numeric type code. */
    public static kf.a_2 toAttribute(nf.f_2 kv) {
        // The name in kv.b passes through unchanged; only the ordinal of kv.a decides the code.
        String name = kv.b;
        // The code is the ordinal plus one: ordinal 0 gives 1, ordinal 7 gives 8, and ordinal 3
        // yields kf.a_2.b(4, name).
        return switch (kv.a.ordinal()) {
            case 0 -> kf.a_2.b(1, name);
            case 1 -> kf.a_2.b(2, name);
            case 2 -> kf.a_2.b(3, name);
            case 3 -> kf.a_2.b(4, name);
            case 4 -> kf.a_2.b(5, name);
            case 5 -> kf.a_2.b(6, name);
            case 6 -> kf.a_2.b(7, name);
            case 7 -> kf.a_2.b(8, name);
            default -> {
                // Ordinals 8 and above go to ErrorUtils with the key type and a message; null is
                // yielded only if that call returns.
                ErrorUtils.throwIllegalArgumentWith(kv.a, "Unrecognized attributeKey type: ");
                yield null;
            }
        };
    }

    /** Codes 4 and 5 are terminal, 1 to 3 are not; any other code throws. */
    public static boolean isTerminalState(int status) {
        return switch (status) {
            case 1, 2, 3 -> false;
            case 4, 5 -> true;
            // throw null raises a NullPointerException, so an unknown code such as 0 or 6 surfaces
            // as that exception type.
            default -> throw null;
        };
    }

    public static int sumOf4(int base, int xOffset, int yOffset, int flags) {
        // Plain int addition, which wraps on overflow; 10, 2, 3 and 0 give 15.
        return base + xOffset + yOffset + flags;
    }

    public static int lengthPlus(int xPadding, int yPadding, String text) {
        // A null text throws NullPointerException; paddings 4 and 6 with "abc" give 13.
        return xPadding + yPadding + text.length();
    }

    public static Boolean isEmptyValue(PrefManager prefs, String source) {
        return prefs.getString(source).isEmpty();
    }

    public static Object getFromEnd(int reverseIndex, ArrayList<?> history) {
        // reverseIndex counts back from the end. With five items, 1 returns index 4 and 2 returns
        // index 3. A value of 0, or one above the size, is out of range and makes ArrayList throw
        // IndexOutOfBoundsException.
        return history.get(history.size() - reverseIndex);
    }

    public static String appendInt(int token, String accumulatedMessage) {
        // Leaves accumulatedMessage unchanged and returns a new string; "id=" with token 7 gives
        // "id=7".
        return new StringBuilder(accumulatedMessage).append(token).toString();
    }

    public static String appendIntAndString(int token, String accumulatedMessage, String enclosingStatement) {
        // The token goes between the two strings: "a", 5 and "b" give "a5b".
        return new StringBuilder(accumulatedMessage).append(token).append(enclosingStatement).toString();
    }

    /**
     * Appends in the order s1, firstInt, s0, secondInt, which differs from the parameter order. It
     * returns the whole builder, earlier text included: an empty builder with firstInt 1, s1 "x",
     * secondInt 2 and s0 "y" gives "x1y2".
     */
    public static String buildMixedString(StringBuilder out, int firstInt, String s1,
                                   int secondInt, String s0) {
        out.append(s1);
        out.append(firstInt);
        out.append(s0);
        out.append(secondInt);
        return out.toString();
    }

    /**
     * Changes out in place and returns all of its contents, so any text already in the builder
     * comes first.
     */
    public static String appendFourStrings(StringBuilder out, String a, String b, String c, String d) {
        out.append(a);
        out.append(b);
        out.append(c);
        out.append(d);
        return out.toString();
    }

    public static String appendTimeSpan(PrefManager prefs, String streamId, StringBuilder connData) {
        // The string stored under streamId goes to FormatUtils.calculateTimeSpan, and the result
        // is appended to the caller's builder before its full contents are returned.
        connData.append(FormatUtils.calculateTimeSpan(prefs.getString(streamId)));
        return connData.toString();
    }

    public static StringBuilder newBuilderOf3(String firstBug, String retrieveID, String lastBug) {
        // Returns the builder rather than a string, so the caller can keep appending. A null
        // firstBug makes the StringBuilder constructor throw NullPointerException.
        return new StringBuilder(firstBug).append(retrieveID).append(lastBug);
    }

    public static void putColor(int fill, int transferDisentangled, int blue,
                                  HashMap whichever, String displayError) {
        // Color.rgb packs the three 0-255 channels with full alpha into one int, so 255, 0, 0
        // stores 0xFFFF0000 under displayError. A repeated key overwrites the earlier color.
        whichever.put(displayError, Color.rgb(fill, transferDisentangled, blue));
    }

    public static void setFormattedNumber(int count, TextView qualityButton) {
        qualityButton.setText(FormatUtils.format(Integer.valueOf(count)));
    }

    public static void setDialogBackground(Dialog bugWriter, int frameLayout) {
        // requireNonNull throws NullPointerException when the dialog has no window; frameLayout is
        // used as a drawable resource id.
        Objects.requireNonNull(bugWriter.getWindow()).setBackgroundDrawableResource(frameLayout);
    }

    /** Closes or releases the resource according to its type. */
    public static void closeResource(AutoCloseable resource) throws Exception {
        // A null resource fails every instanceof test and reaches the ErrorUtils call at the end.
        if (resource instanceof AutoCloseable) {
            resource.close();
        } else if (resource instanceof ExecutorService) {
            com.google.android.gms.internal.ads.d_2.D((ExecutorService) resource);
        } else if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
        } else if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
        } else if (resource instanceof MediaDrm) {
            ((MediaDrm) resource).release();
        } else if (resource instanceof DrmManagerClient) {
            ((DrmManagerClient) resource).release();
        } else if (resource instanceof ContentProviderClient) {
            ((ContentProviderClient) resource).release();
        } else {
            ErrorUtils.throwIllegalArgumentEmpty();
        }
    }

    /**
     * Returns nothing; afterwards sb ends with start, then the decimal tag, then end.
     */
    public static void appendLong(StringBuilder sb, String start, long tag, String end) {
        sb.append(start);
        sb.append(tag);
        sb.append(end);
    }

    public static void registerCallback(u1.p_2 item, CallbackRegistry delegate) {
        // The registry receives a new u1.q_2 wrapping item, not item itself, so each call
        // registers a separate wrapper, even for the same item.
        delegate.register(new u1.q_2(item));
    }

    public static boolean isPreferenceEqual(SharedPreferences prefs, String accountKey, boolean defaultValue, Boolean cachedIsPortrait) {
        // getBoolean falls back to defaultValue when the key is absent, and its result is boxed
        // for equals. A null cachedIsPortrait throws NullPointerException.
        return cachedIsPortrait.equals(prefs.getBoolean(accountKey, defaultValue));
    }

    public static hf.a_2 ofSingle(nf.f_2 key, Object value) {
        // A null key, a key with an empty name or a null value yields the shared hf.a_2.v instead
        // of a new object.
        if (key == null || key.b.isEmpty() || value == null) {
            return hf.a_2.v;
        }
        // The array alternates key and value, so one entry takes two slots.
        return new hf.a_2(new Object[]{key, value});
    }

    public static hf.a_2 ofPair(nf.f_2 key1, Object value1, nf.f_2 key2, Boolean value2) {
        // Each side is tested by the same emptiness rule that ofSingle uses.
        boolean k1Empty = key1 == null || key1.b.isEmpty() || value1 == null;
        // Like value1, a null value2 counts as empty.
        boolean k2Empty = key2 == null || key2.b.isEmpty() || value2 == null;
        if (k1Empty && k2Empty) {
            return hf.a_2.v;
        }
        // When exactly one side is empty, the other side becomes a single entry.
        if (k1Empty) {
            return ofSingle(key2, value2);
        }
        if (k2Empty) {
            return ofSingle(key1, value1);
        }
        if (key1.b.equals(key2.b)) {
            // Same key: the second value wins.
            return ofSingle(key2, value2);
        }
        // Entries are ordered by key name.
        if (key1.b.compareTo(key2.b) > 0) {
            // Names "b" then "a" compare above zero, so the array becomes key2, value2, key1,
            // value1, with the "a" entry first.
            return new hf.a_2(new Object[]{key2, value2, key1, value1});
        }
        return new hf.a_2(new Object[]{key1, value1, key2, value2});
    }

    public static void swapListeners(ListenerSlot current, ListenerSlot replacement) {
        // An identity test: equal but distinct slots still go through both calls below.
        if (current == replacement) return;
        if (replacement != null) {
            // Each call is skipped for a null slot, so either argument may be null.
            replacement.detach(null);
        }
        if (current != null) {
            current.attach(null);
        }
    }

    /** Returns the name of the JSON token with the given type code. */
    public static String jsonTokenName(int type) {
        return switch (type) {
            case 1 -> "BEGIN_ARRAY";
            case 2 -> "END_ARRAY";
            case 3 -> "BEGIN_OBJECT";
            case 4 -> "END_OBJECT";
            case 5 -> "NAME";
            case 6 -> "STRING";
            case 7 -> "NUMBER";
            case 8 -> "BOOLEAN";
            case 9 -> "NULL";
            case 10 -> "END_DOCUMENT";
            // Codes outside 1 to 10 return the four-letter text "null", not a null reference.
            default -> "null";
        };
    }
}
