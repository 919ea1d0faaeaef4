/*
 * Writes an account into the sign-in preferences by hand, then launches ProfileActivity and checks
 * the fields it shows.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gecko.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;

/** The profile shows the account the sign-in stored. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void showsTheStoredAccount() {
        // The values are stored as strings: active_cons 0 and max_connections 2 must be shown
        // joined as "0 / 2", and status Active must show tv_active while hiding tv_active_none.
        AppHost.app().getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE).edit()
                .putString("username", "demo").putString("status", "Active")
                .putString("active_cons", "0").putString("max_connections", "2").commit();
        ProfileActivity screen = AppHost.launch(ProfileActivity.class, new Intent());
        assertEquals("demo", text(screen, R.id.card_any_name));
        assertEquals("0 / 2", text(screen, R.id.tv_active_connections));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_active).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_active_none).getVisibility());
    }

    private static String text(ProfileActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
