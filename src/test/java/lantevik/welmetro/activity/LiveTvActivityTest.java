/*
 * Drives the live TV screen under Robolectric against a local panel server started fresh for each
 * test, with the device marked online and a demo account signed in. Most tests first launch
 * SportsActivity so that SignedIn.loadAll syncs the lists into storage, then open LiveTvActivity
 * in online mode and wait for its two initial channels before acting. Category rows are found by
 * id through indexOf rather than by fixed position, and list taps go through SignedIn.tap. Results
 * are checked by reading the activity's own fields, such as streams, categories,
 * selectedCategoryId and emptyContainer.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

import config.AppConfig;
import lantevik.welmetro.activity.ui.SportsActivity;
import model.LiveChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.parental.ParentalControlDialogTest;

import panel.PanelServer;
import testsupport.AppHost;

/** Live TV: categories and channels from the synced lists, a category picked from Filter, and a channel tap starts the live player. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvActivityTest {

    /**
     * Local panel server serving the account and lists; each test gets a new one in setUp and
     * tearDown closes it.
     */
    private PanelServer panel;

    @Before
    public void setUp() throws Exception {
        panel = AppHost.startPanel();
        AppHost.device(true);
        SignedIn.as(panel, "demo", "demo123");
    }

    @After
    public void tearDown() {
        panel.close();
        // Removes the panel.url system property so it does not carry over into the next test.
        System.clearProperty("panel.url");
    }

    @Test
    public void categoryTwoListsOnlyFieldSportsAndATapPlaysIt() {
        SignedIn.loadAll(AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class)));
        LiveTvActivity live = open();
        // Two channels must be present before any category is picked; waiting for them means the
        // synced lists have loaded, so the later clicks act on a filled category list.
        assertTrue(AppHost.waitFor(() -> live.streams.size() == 2, 10_000));
        // Category "2" is located by its id, because its row position depends on how many
        // categories come before it.
        click(live.categoryList, indexOf(live, "2"));
        assertTrue(AppHost.waitFor(() -> live.streams.size() == 1 && live.streamList.getVisibility() == View.VISIBLE, 10_000));
        assertEquals("Field Sports", ((LiveChannel) live.streams.get(0)).name);

        // Drops any activities started earlier so that getNextStartedActivity returns the one
        // started by the channel tap.
        shadowOf(live).clearNextStartedActivities();
        click(live.streamList, 0);
        Intent player = shadowOf(live).getNextStartedActivity();
        assertNotNull(player);
        assertEquals(ExoPlayerLiveActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the category id as an extra, while the tapped channel is read back
        // from the shared AppConfig list at playPosition; stream id 103 is the Field Sports
        // channel.
        assertEquals("2", player.getStringExtra("cat_id"));
        assertEquals("103", ((LiveChannel) AppConfig.liveChannels.get(AppConfig.playPosition)).streamId);
    }

    @Test
    public void filterThenACategoryListsThatCategorysChannels() {
        SignedIn.loadAll(AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class)));
        LiveTvActivity live = open();
        assertTrue(AppHost.waitFor(() -> live.streams.size() == 2, 10_000));
        live.findViewById(R.id.btn_filter).performClick();
        // The test relies on the Filter dialog listing categories in the same order as
        // categoryList, so the index found by indexOf also picks category "2" there.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(indexOf(live, "2"));
        assertTrue(AppHost.waitFor(() -> live.streams.size() == 1 && live.streamList.getVisibility() == View.VISIBLE, 10_000));
        assertEquals("2", live.selectedCategoryId);
        assertEquals("Field Sports", ((LiveChannel) live.streams.get(0)).name);
    }

    @Test
    public void restrictedCategoryOpensWithTheRightPasswordOnly() {
        // Sets the parental PIN to 4321 through the settings screen before any list is loaded.
        ParentalControlDialogTest.setPin(AppHost.launch(SettingActivity.class, new Intent()), "4321");
        SignedIn.loadAll(AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class)));
        LiveTvActivity live = open();
        assertTrue(AppHost.waitFor(() -> live.streams.size() == 2, 10_000));
        // The last category is the restricted one; picking it opens a PIN dialog instead of
        // loading its channels.
        click(live.categoryList, live.categories.size() - 1);
        assertEquals("Adult", live.categories.get(live.selectedCategoryIndex).name);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText pin = (EditText) shadowOf(dialog).getView();
        pin.setText("1111");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition never holds, so this call only lets 300 ms pass for the wrong PIN to be
        // handled before the asserts run.
        AppHost.waitFor(() -> false, 300);
        assertTrue(dialog.isShowing());
        // The list held two channels before the pick, so selecting the restricted category empties
        // it until the right PIN is entered.
        assertTrue(live.streams.isEmpty());
        pin.setText("4321");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> live.streams.size() == 1, 10_000));
        assertEquals("Late Lounge", ((LiveChannel) live.streams.get(0)).name);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void favouritesWithoutAnyShowTheEmptyView() {
        SignedIn.loadAll(AppHost.launch(SportsActivity.class, new Intent(AppHost.app(), SportsActivity.class)));
        LiveTvActivity live = open();
        assertTrue(AppHost.waitFor(() -> live.streams.size() == 2, 10_000));
        // Position 0 has id "01", the favourites entry; with no favourites saved, picking it must
        // show the empty view.
        assertEquals("01", live.categories.get(0).id);
        click(live.categoryList, 0);
        assertTrue(AppHost.waitFor(() -> live.emptyContainer.getVisibility() == View.VISIBLE, 10_000));
        assertTrue(live.streams.isEmpty());
    }

    @Test
    public void nothingSyncedShowsTheEmptyView() {
        // There is no loadAll here, so nothing is synced to storage and the screen has to fall
        // back to its empty view.
        LiveTvActivity live = open();
        assertTrue(AppHost.waitFor(() -> live.emptyContainer.getVisibility() == View.VISIBLE, 10_000));
        assertTrue(live.streams.isEmpty());
    }

    private static LiveTvActivity open() {
        Intent intent = new Intent(AppHost.app(), LiveTvActivity.class).putExtra("pageType", "online");
        return AppHost.launch(LiveTvActivity.class, intent);
    }

    /**
     * Returns the position of the category with the given id, or -1 if there is none; the loop
     * does not stop early, so with duplicate ids the last match wins.
     */
    private static int indexOf(LiveTvActivity live, String id) {
        int index = -1;
        for (int i = 0; i < live.categories.size(); i++) {
            if (id.equals(live.categories.get(i).id)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Taps the row at the given adapter position through the shared SignedIn helper.
     */
    private static void click(RecyclerView list, int position) {
        SignedIn.tap(list, position);
    }
}
