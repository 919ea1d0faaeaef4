/*
 * Sets up the state a signed-in home screen expects, and drives lists as a user would. as writes
 * the login preferences, loadAll runs the three list loads in turn, and tap lays out a
 * RecyclerView and clicks a row. Tests call as before launching a home screen, and loadAll once
 * the screen exists.
 */
package lantevik.welmetro.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.interfaces.ActionCallback;
import loader.LoadDataTask;
import panel.PanelServer;
import testsupport.AppHost;

/** Test helper of T2: the signed-in state the sign-in screen writes, and the lists the home screen loads. */
public final class SignedIn {

    private SignedIn() {
    }

    /** The prefs CallbackHandler.onLoginResult writes for an Xtream ("stream") login. */
    public static void as(PanelServer panel, String user, String password) {
        // commit writes synchronously, so the preferences are in place before the caller launches
        // a screen.
        SharedPreferences prefs = AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", 0);
        prefs.edit().putString("username", user).putString("password", password)
                .putString("server_url", panel.baseUrl()).putString("login_type", "stream")
                .putString("any_name", "Demo").putBoolean("islogged", true).putBoolean("autologin", true).putBoolean("first_open", false).commit();
    }

    /** Loads live, movies and series as the home screen's LoadDataTask does, and stamps their dates. */
    public static void loadAll(Activity activity) {
        SharedPreferences prefs = AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", 0);
        String[] dates = {"date_tv", "date_movies", "date_series"};
        // Types 0, 1 and 2 line up with the dates array, so type 1 stamps date_movies; each load
        // finishes before the next starts.
        for (int type = 0; type < 3; type++) {
            // A one-element array, so the callback, running later, can hand its status back to
            // this loop.
            String[] result = new String[1];
            new LoadDataTask(activity, new ActionCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onAddResult(String status, String message) {
                    result[0] = status;
                }
            }, type).execute();
            // Only status "1" counts as success; a timeout leaves null and also fails, naming the
            // type and the status.
            if (!AppHost.waitFor(() -> result[0] != null, 10_000) || !"1".equals(result[0])) {
                throw new AssertionError("load " + type + " gave " + result[0]);
            }
            // The date is stamped only after a successful load.
            prefs.edit().putString(dates[type], String.valueOf(System.currentTimeMillis())).commit();
        }
    }

    /** Taps the row at position as a user would: on the row, or on its first visible view that takes clicks. */
    public static void tap(RecyclerView list, int position) {
        // Exact specs of 1920 by 1080 give the list a real size, so the layout that follows binds
        // the rows on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        // Null when the row at that position was not laid out.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        View target = clickable(holder.itemView);
        if (target == null) {
            throw new AssertionError("row " + position + " takes no clicks");
        }
        target.performClick();
        // A predicate that never holds makes waitFor idle for its full 300 ms, letting the work of
        // the click run.
        AppHost.waitFor(() -> false, 300);
    }

    /**
     * Depth-first search for the first visible view with a click listener, starting with the view
     * itself; a view that is not VISIBLE hides its whole subtree, and null means none was found.
     */
    private static View clickable(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
