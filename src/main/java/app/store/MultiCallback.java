/*
 * Gathers unrelated callbacks in one class: a mapper from a SQLite join to a list, a check for
 * whether hardware bitmap copies fail on one Android release, an insets handler that pads a view,
 * a listener that logs a received ID, and a listener consumer. apply, get and onSuccess ignore
 * kind, and fail always throws.
 */
package app.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

import app.welmetro.handlers.PlayerCountdownTimer;

import app.store.m_2;

import java.util.ArrayList;

import lantevik.welmetro.activity.AboutUsActivity;
import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.CatchUpEpgActivity;
import lantevik.welmetro.activity.CatchUpLiveActivity;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.DataSyncActivity;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.DialogActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.EPGOneActivity;
import lantevik.welmetro.activity.FilterActivity;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Several callbacks in one class. kind picks the behaviour only in onComplete, onApplyWindowInsets and invoke.
 */
public final class MultiCallback implements x1.n_2, r6.h_2, e7.e_2, OnSuccessListener, OnApplyWindowInsetsListener {
    /**
     * Set once at construction; a kind that no switch names takes that switch's default branch.
     */
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Always throws IllegalStateException with th2 as its cause and the three values concatenated
     * as the message, e.g. "a", 1, null gives "a1null".
     */
    public static void fail(Object obj, Object obj2, Object obj3, Throwable th2) {
        throw new IllegalStateException("" + obj + obj2 + obj3, th2);
    }

    // Reading the static field makes sure the owning class is initialized.
    public void onComplete() {
        switch (this.kind) {
            case 26: {
                int init = PlayerCountdownTimer.VOD_KIND;
                return;
            }
            // Every kind except 26 lands here, including the kinds used for insets.
            default: {
                int init = PlayerCountdownTimer.LIVE_KIND;
                return;
            }
        }
    }

    /**
     * Lists each transport context that has at least one event. DISTINCT collapses a context with
     * many events into one row, and a database without matching rows yields an empty list.
     */
    @Override // r6.h_2
    public final Object apply(Object obj) {
        Cursor cursor = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList contexts = new ArrayList();
            // Rows are read in cursor order; the query has no ORDER BY, so the list order is
            // whatever SQLite returns.
            while (cursor.moveToNext()) {
                n4.i_2 builder = x6.i_2.a();
                // Column 1 is the backend name, column 2 an int priority converted by h7.a_2.b,
                // and column 3 the Base64 extras.
                builder.V(cursor.getString(1));
                builder.u = h7.a_2.b(cursor.getInt(2));
                String string = cursor.getString(3);
                // The extras column may be null.
                builder.t = string == null ? null : Base64.decode(string, Base64.DEFAULT);
                contexts.add(builder.m());
            }
            return contexts;
        } finally {
            cursor.close();
        }
    }

    /**
     * Probes only on API 34: a 1x1 ALPHA_8 bitmap is copied to the HARDWARE config, and a null
     * copy means the workaround is needed. Every other release returns false without allocating.
     */
    @Override // e7.e_2
    public final Object get() {
        int sdk = Build.VERSION.SDK_INT;
        boolean needsWorkaround = false;
        // The probe runs again on every call, so repeated calls repeat the allocation.
        if (sdk == 34) {
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            Bitmap copy = bitmap.copy(Bitmap.Config.HARDWARE, false);
            // The source bitmap is freed at once; the copy, if there is one, is freed after
            // logging.
            bitmap.recycle();
            if (copy == null) {
                needsWorkaround = true;
            }
            // Level 2 is Log.VERBOSE, so the result is logged only when verbose logging is enabled
            // for this tag.
            if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + needsWorkaround);
            }
            if (copy != null) {
                copy.recycle();
            }
        }
        return Boolean.valueOf(needsWorkaround);
    }

    // Each case first reads a static field so that the owning activity is initialized.
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Every case pads the view by the insets of type mask 519, replacing any earlier padding,
        // and returns the same insets object. Kinds 13, 25 and the default read no static field.
        switch (this.kind) {
            case 12: {
                int init = AboutUsActivity.ZERO;
                // With a 24 px top inset and zero on the other sides, the view gets padding 0, 24,
                // 0, 0.
                Insets insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 13: {
                Insets insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 14: {
                int init = AddSingleURLActivity.ZERO;
                Insets insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 15: {
                int init = CatchUpActivity.ZERO;
                Insets insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 16: {
                int init = CatchUpEpgActivity.ZERO;
                Insets insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 17: {
                int init = CatchUpLiveActivity.ZERO;
                Insets insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 18: {
                int init = CategoriesActivity.DEFAULT_VALUE;
                Insets insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 19: {
                int init = DataSyncActivity.DEFAULT_VALUE;
                Insets insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 20: {
                int init = DetailsMovieActivity.DEFAULT_VALUE;
                Insets insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 21: {
                int init = DetailsSeriesActivity.ZERO;
                Insets insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 22: {
                int init = DialogActivity.DEFAULT_STATE;
                Insets insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 23: {
                int init = DownloadActivity.ZERO;
                Insets insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 24: {
                int init = EPGOneActivity.DEFAULT_POSITION;
                Insets insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 25: {
                Insets insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            case 28: {
                int init = FilterActivity.ZERO;
                Insets insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
            default: {
                Insets insets = windowInsets.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
        }
    }

    /**
     * Kinds 0 to 6 break and then reach the same getClass call as the default, so every kind does
     * the same: cast the argument to m_2 and throw NullPointerException if it is null.
     */
    @Override // x1.n_2
    public final void invoke(Object obj) {
        m_2 listener = (m_2) obj;
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            default:
                listener.getClass();
                return;
        }
        listener.getClass();
    }

    /**
     * Expects a String; any other type throws ClassCastException, and null is appended as "null".
     * The message is handed to el.g_2.r.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        el.g_2.r("Starting InAppMessaging runtime with Installation ID " + ((String) obj));
    }
}
