/*
 * Opens the smaller screens one at a time (change log, about, resolution, permission, test menu
 * and donation) and checks each through Robolectric's shadows. Where a result is only visible
 * inside the screen, the tests reach in: the test menu's private row builder is called by
 * reflection for both premium states, and the donation's sale is found in the log lines under the
 * Answers tag. WearConfigActivityTest.started supplies the wait for row tap animations.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.List;

import bribevan.android.watchface.base.Peer;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.config.donation.DonationConfigActivity;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;

@RunWith(RobolectricTestRunner.class)
public class WearBaseScreensTest {

    @Test
    public void theChangeLogAboutAndResolutionScreensOpen() {
        // The change log must not close itself on open.
        assertFalse(Robolectric.buildActivity(ChangeLogActivity.class).setup().get().isFinishing());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        RecyclerView list = about.findViewById(R.id.listRecyclerView);
        // Idling lets the list bind its rows before the first one is read.
        Peer.idle();
        String header = ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString();
        assertEquals(about.getString(R.string.app_name), header);

        // the face hands a play-services resolution to it; it closes once that flow answers
        Intent resolution = new Intent(Intent.ACTION_VIEW);
        // The pending intent is passed under the extra key that ResolutionActivity reads.
        PendingIntent pending = PendingIntent.getActivity(about, 0, resolution, PendingIntent.FLAG_IMMUTABLE);
        ResolutionActivity resolver = Robolectric.buildActivity(ResolutionActivity.class,
                new Intent().putExtra("INTENT_EXTRA_PENDING_INTENT", pending)).setup().get();
        // The activity starts the pending intent's flow for a result; answering it with a cancel
        // must close the activity.
        ShadowActivity.IntentForResult flow = shadowOf(resolver).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, flow.intent.getAction());
        shadowOf(resolver).receiveResult(flow.intent, Activity.RESULT_CANCELED, null);
        assertTrue(resolver.isFinishing());
    }

    @Test
    public void permActivityKeepsTheExtrasOfItsLaunchForTheNextIntent() {
        String[] wanted = {Manifest.permission.READ_CALENDAR};
        Intent launch = new Intent().putExtra("EXTRA_PROMPT_PERMISSION_WEAR", true)
                .putExtra("EXTRA_PERMISSIONS_TO_GRANT_ARRAY", wanted);
        ActivityController<PermActivity> controller = Robolectric.buildActivity(PermActivity.class, launch).setup();
        // The first launch asks for no permission yet.
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());

        // A later intent without extras still asks for the permissions given in the first launch's
        // extras.
        controller.newIntent(new Intent());
        assertArrayEquals(wanted, shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void theTestMenuLocksItsPremiumRowsOnlyWhileLocked() throws Exception {
        TestMenuActivity menu = Robolectric.buildActivity(TestMenuActivity.class).setup().get();
        // The method is private, so reflection opens it; its boolean argument is the premium state
        // to build the rows for.
        Method rows = TestMenuActivity.class.getDeclaredMethod("getDataToPopulateAdapter", boolean.class);
        rows.setAccessible(true);

        assertTrue(firstPremiumRow((List<?>) rows.invoke(menu, false)).isLocked());
        assertFalse(firstPremiumRow((List<?>) rows.invoke(menu, true)).isLocked());
    }

    private static OneLineConfigItem firstPremiumRow(List<?> items) {
        // Rests on the row order: position 2 is taken to be the first premium row.
        return (OneLineConfigItem) items.get(2);
    }

    @Test
    public void aDonationIsNamedAfterItsOwnSku() {
        DonationConfigActivity donation = Robolectric.buildActivity(DonationConfigActivity.class).setup().get();
        Peer.idle();
        donation.findViewById(R.id.donation5TLConfig).performClick();
        // Waits out the row's tap animation before the logs are read.
        WearConfigActivityTest.started(donation);

        boolean named = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) {
            // The or-assignment lets any one matching line set the flag, whatever lines follow it.
            named |= item.msg.startsWith("logAddToCart()") && item.msg.contains("itemName=donation_5 on Wear");
        }
        assertTrue(named);
    }
}
