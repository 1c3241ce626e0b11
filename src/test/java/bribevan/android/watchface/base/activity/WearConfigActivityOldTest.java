/*
 * Follows one slot of the old watch menu from the locked state to a stored choice that reaches the
 * phone. The about row opens AboutActivity, while the slot row only shows a toast until premium is
 * unlocked through a test purchase that the new menu picks up. The slot then opens
 * ComplicationConfigActivity with index 0, a picked row is stored in Prefs and ConfigManager and
 * sent to the phone peer, and resuming the old menu shows the row's name.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import bribevan.android.watchface.base.ClassicWatchFace;
import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.Peer;
import bribevan.android.watchface.base.R;

@RunWith(RobolectricTestRunner.class)
public class WearConfigActivityOldTest {

    @After
    public void clearPurchases() {
        BillingClient.clearTestPurchases();
    }

    @Test
    public void aSlotOfTheOldMenuOpensItsChoiceWhichIsStoredAndReachesThePhone() {
        // the running face hands the slot items to LauncherManager
        Robolectric.setupService(ClassicWatchFace.class);
        // The phone peer exists before any change, so it can record the data maps the watch sends.
        Peer phone = new Peer();
        // The controller is kept for the pause and resume at the end.
        ActivityController<WearConfigActivityOld> controller = Robolectric.buildActivity(WearConfigActivityOld.class).setup();
        WearConfigActivityOld old = controller.get();
        TextView left = old.findViewById(R.id.valueLeftComplicationTv);

        old.findViewById(R.id.aboutLayout).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(old).getNextStartedActivity().getComponent().getClassName());
        // slots are premium
        old.findViewById(R.id.leftComplicationsLayout).performClick();
        // A locked slot starts nothing and shows the unlock message, with its line breaks turned
        // into spaces in the toast.
        assertNull(shadowOf(old).getNextStartedActivity());
        assertEquals(old.getString(R.string.e_need_to_unlock_premium_content).replace("\n", " "), ShadowToast.getTextOfLatestToast());

        BillingClient.addTestPurchase("premium_upgrade");
        // The new menu is built only to pick up the purchase; the wait below ends when
        // ConfigManager reports the unlock.
        Robolectric.buildActivity(WearConfigActivity.class).setup();
        Peer.idleUntil(ConfigManager.getInstance()::isPremiumUnlocked);
        old.findViewById(R.id.leftComplicationsLayout).performClick();
        Intent slot = shadowOf(old).getNextStartedActivity();
        // The left slot is passed to the choice screen as index 0.
        assertEquals(0, slot.getIntExtra("INTENT_EXTRA_INT", -1));

        ComplicationConfigActivity choice = Robolectric.buildActivity(ComplicationConfigActivity.class, slot).setup().get();
        RecyclerView list = choice.findViewById(R.id.listRecyclerView);
        Peer.idle();
        // Idling first lets the list bind its rows; the third row is picked and its title kept for
        // the check at the end.
        View row = list.getChildAt(2);
        String name = ((TextView) row.findViewById(R.id.title)).getText().toString();
        row.findViewById(R.id.rowItem).performClick();
        // Picking a row closes the choice screen.
        assertTrue(choice.isFinishing());
        String chosen = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_LEFT", null);
        assertEquals(chosen, ConfigManager.getInstance().getIndicatorLeft());
        // Waits for a data map carrying the new value, as an earlier map on the same path may
        // still hold the old one.
        Peer.idleUntil(() -> phone.lastDataMap("/WatchFace/ConfigWear2Mobile/") != null
                && chosen.equals(phone.lastDataMap("/WatchFace/ConfigWear2Mobile/").getDataMap("prefs").getString("KEY_CONFIG_INDICATOR_SHORTCUT_LEFT")));
        assertEquals(chosen, phone.lastDataMap("/WatchFace/ConfigWear2Mobile/").getDataMap("prefs").getString("KEY_CONFIG_INDICATOR_SHORTCUT_LEFT"));

        // Pausing and resuming makes the old menu read its values again, so the left label shows
        // the picked row's name.
        controller.pause().resume();
        assertEquals(name, left.getText().toString());
    }
}
