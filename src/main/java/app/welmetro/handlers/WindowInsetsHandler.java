/*
 * One class serves three callback roles, and the kind passed to the constructor picks the branch
 * in whichever method is called. As an insets listener it pads a view by its window insets. As an
 * x1.n_2 it reads an f2 event and calls methods on the core's n member. As a Gson
 * ObjectConstructor it creates an empty collection. A kind that a method does not list falls into
 * that method's default branch.
 */
package app.welmetro.handlers;

import android.os.SystemClock;
import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsHandler implements OnApplyWindowInsetsListener, x1.n_2, ObjectConstructor {

    /**
     * Fixed per instance. Kinds 0 to 6 and 21 to 28 are listed for insets, 7 to 10 for invoke, and
     * 12 to 19 for construct.
     */
    public final int kind;

    public WindowInsetsHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Every branch, default included, does the same thing: it reads the insets for type mask
        // 519 and sets them as the view's padding, replacing any padding already there.
        switch (kind) {
            case 0 -> {
                Insets h = insets.getInsets(519);
                view.setPadding(h.left, h.top, h.right, h.bottom);
                // The insets are returned unconsumed, so child views are still dispatched the same
                // insets.
                return insets;
            }
            case 1 -> {
                Insets h2 = insets.getInsets(519);
                view.setPadding(h2.left, h2.top, h2.right, h2.bottom);
                return insets;
            }
            case 2 -> {
                Insets h3 = insets.getInsets(519);
                view.setPadding(h3.left, h3.top, h3.right, h3.bottom);
                return insets;
            }
            case 3 -> {
                Insets h4 = insets.getInsets(519);
                view.setPadding(h4.left, h4.top, h4.right, h4.bottom);
                return insets;
            }
            case 4 -> {
                Insets h5 = insets.getInsets(519);
                view.setPadding(h5.left, h5.top, h5.right, h5.bottom);
                return insets;
            }
            case 5 -> {
                Insets h6 = insets.getInsets(519);
                view.setPadding(h6.left, h6.top, h6.right, h6.bottom);
                return insets;
            }
            case 6 -> {
                Insets h7 = insets.getInsets(519);
                view.setPadding(h7.left, h7.top, h7.right, h7.bottom);
                return insets;
            }
            case 21 -> {
                Insets h8 = insets.getInsets(519);
                view.setPadding(h8.left, h8.top, h8.right, h8.bottom);
                return insets;
            }
            case 22 -> {
                Insets h9 = insets.getInsets(519);
                view.setPadding(h9.left, h9.top, h9.right, h9.bottom);
                return insets;
            }
            case 23 -> {
                Insets h10 = insets.getInsets(519);
                view.setPadding(h10.left, h10.top, h10.right, h10.bottom);
                return insets;
            }
            case 24 -> {
                Insets h11 = insets.getInsets(519);
                view.setPadding(h11.left, h11.top, h11.right, h11.bottom);
                return insets;
            }
            case 25 -> {
                Insets h12 = insets.getInsets(519);
                view.setPadding(h12.left, h12.top, h12.right, h12.bottom);
                return insets;
            }
            case 26 -> {
                Insets h13 = insets.getInsets(519);
                view.setPadding(h13.left, h13.top, h13.right, h13.bottom);
                return insets;
            }
            case 27 -> {
                Insets h14 = insets.getInsets(519);
                view.setPadding(h14.left, h14.top, h14.right, h14.bottom);
                return insets;
            }
            case 28 -> {
                Insets h15 = insets.getInsets(519);
                view.setPadding(h15.left, h15.top, h15.right, h15.bottom);
                return insets;
            }
            default -> {
                Insets h16 = insets.getInsets(519);
                view.setPadding(h16.left, h16.top, h16.right, h16.bottom);
                return insets;
            }
        }
    }

    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 7 -> {
                f2.l0 playerEvent = (f2.l0) o;
                f2.q0_2 playerCore = playerEvent.b;
                // Only an event equal to the core's current j, with n set, reports anything; any
                // other event returns silently.
                if (playerEvent.equals(playerCore.j) && playerCore.n != null) {
                    // j keeps this fixed value when p.b is -1; otherwise the X result below
                    // replaces it.
                    long j = -9223372036854775807L;
                    f2.n0_2 speedTestResult = playerCore.p;
                    if (speedTestResult.b != -1) {
                        // j2 / j3 is long division and truncates: f of 10000 over b of 4 gives
                        // 2500, and 10001 also gives 2500.
                        long j2 = ((f2.n_2) speedTestResult.e).f;
                        long j3 = speedTestResult.b;
                        f2.d0_2 audioOutput = playerCore.t;
                        // getClass throws NullPointerException here if t is null, before its
                        // sample rate is read.
                        audioOutput.getClass();
                        j = x1.h0_2.X(audioOutput.a.getSampleRate(), j2 / j3);
                    }
                    // Milliseconds since the core's W timestamp, on the clock that keeps counting
                    // through deep sleep.
                    long elapsedRealtime = SystemClock.elapsedRealtime() - playerCore.W;
                    playerCore.n.u(((f2.n_2) playerCore.p.e).f, x1.h0_2.g0(j), elapsedRealtime);
                    return;
                }
                return;
            }
            case 8 -> {
                f2.l0 playerEvent2 = (f2.l0) o;
                playerEvent2.getClass();
                // The static counter c0 is decremented for every kind-8 event, even when n is
                // null.
                f2.q0_2.c0.getAndDecrement();
                f2.u_2 analyticsSink = playerEvent2.b.n;
                if (analyticsSink != null) {
                    int i = playerEvent2.a.a;
                    analyticsSink.x(new f2.r0_2());
                    return;
                }
                return;
            }
            case 9 -> {
                f2.l0 playerEvent3 = (f2.l0) o;
                f2.q0_2 playerCore2 = playerEvent3.b;
                // Kinds 9 and 10 act only on an event equal to the core's current j.
                if (playerEvent3.equals(playerCore2.j)) {
                    f2.u_2 analyticsSink2 = playerCore2.n;
                    // K is called only while O is true.
                    if (analyticsSink2 != null && playerCore2.O) {
                        analyticsSink2.K();
                    }
                    return;
                }
                return;
            }
            case 10 -> {
                f2.l0 playerEvent4 = (f2.l0) o;
                f2.q0_2 playerCore3 = playerEvent4.b;
                if (playerEvent4.equals(playerCore3.j)) {
                    playerCore3.N = true;
                    return;
                }
                return;
            }
            default -> {
                // Every kind other than 7 to 10 lands here and casts o to f2.k0_2, which throws
                // ClassCastException for any other type.
                f2.u_2 analyticsSink3 = ((f2.k0_2) o).a.n;
                if (analyticsSink3 != null) {
                    analyticsSink3.z();
                }
            }
        }
    }

    @Override
    public Object construct() {
        // Gson calls construct to get an empty instance to fill, and each call here returns a new
        // object.
        switch (kind) {
            case 12 -> {
                return new ArrayList();
            }
            case 13 -> {
                return new ConcurrentHashMap();
            }
            case 14 -> {
                return new ConcurrentSkipListMap();
            }
            case 15 -> {
                return new LinkedHashSet();
            }
            case 16 -> {
                return new TreeSet();
            }
            case 17 -> {
                return new ArrayDeque();
            }
            case 18 -> {
                // Gson's own LinkedTreeMap, constructed with true.
                return new LinkedTreeMap(true);
            }
            case 19 -> {
                return new LinkedHashMap();
            }
            default -> {
                // TreeMap, like TreeSet, uses natural ordering, so its keys must be Comparable or
                // an insert throws ClassCastException.
                return new TreeMap();
            }
        }
    }
}
