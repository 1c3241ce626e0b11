/*
 * Drives WearConfigActivity, the watch's main menu, through its free rows, the premium lock, a
 * purchase learned by the phone, the auto-lock overlay and a return from a sub-screen. open()
 * builds the menu and takes the change log it starts on first open, so that later calls to
 * started() see only what the rows open. started() lets the row's tap animation run for 300 ms and
 * then pops the next started intent, so each call sees one screen at most. The row and screen
 * arrays are kept in step: the row at index i must open the screen at the same index.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.wearable.DataMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.Peer;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.config.ambient.AmbientConfigActivity;
import bribevan.android.watchface.base.activity.config.autolock.AutolockConfigActivity;
import bribevan.android.watchface.base.activity.config.color.ColorConfigActivity;
import bribevan.android.watchface.base.activity.config.hand.HandConfigActivity;
import bribevan.android.watchface.base.activity.config.hourlysound.HourlySoundConfigActivity;
import bribevan.android.watchface.base.activity.config.indicator.IndicatorConfigActivity;
import bribevan.android.watchface.base.activity.config.lb.LbConfigActivity;
import bribevan.android.watchface.base.activity.config.localization.LocalizationConfigActivity;
import bribevan.android.watchface.base.activity.config.lostconn.LostConnConfigActivity;
import bribevan.android.watchface.base.activity.config.nm.NmConfigActivity;
import bribevan.android.watchface.base.activity.config.notification.UnreadNotificationConfigActivity;
import bribevan.android.watchface.base.activity.config.other.FreeOtherConfigActivity;
import bribevan.android.watchface.base.activity.config.other.PremiumOtherConfigActivity;
import bribevan.android.watchface.base.activity.config.pixelburnin.PixelBurnInConfigActivity;
import bribevan.android.watchface.base.activity.config.qa.QaConfigActivity;
import bribevan.android.watchface.base.activity.config.timezone.TimezoneConfigActivity;
import bribevan.android.watchface.base.activity.config.topshortcuts.TopShortcutsConfigActivity;
import bribevan.android.watchface.base.activity.config.weather.WeatherConfigActivity;
import bribevan.android.watchface.base.ui.BaseConfigItemLayout;
import bribevan.android.watchface.shared.Const;

@RunWith(RobolectricTestRunner.class)
public class WearConfigActivityTest {

    /**
     * The data path on which the watch sends its config to the phone; Peer.lastDataMap reads the
     * latest item on it.
     */
    private static final String TO_PHONE = "/WatchFace/ConfigWear2Mobile/";

    /**
     * Rows in the same order as FREE_SCREENS below.
     */
    private static final int[] FREE_ROWS = {R.id.weatherConfig, R.id.ambientConfig, R.id.hourlyConfig,
            R.id.freeOtherSettingsConfig, R.id.openChangeLogConfig};
    private static final Class<?>[] FREE_SCREENS = {WeatherConfigActivity.class, AmbientConfigActivity.class,
            HourlySoundConfigActivity.class, FreeOtherConfigActivity.class, ChangeLogActivity.class};

    // The premium rows that app 3 shows (map, christmas and calendar are hidden for it).
    private static final int[] PREMIUM_ROWS = {R.id.autolockConfig, R.id.topShortcutConfig, R.id.lbConfig,
            R.id.localizationConfig, R.id.nightModeConfig, R.id.handsConfig, R.id.colorConfig, R.id.indicatorConfig,
            R.id.qaConfig, R.id.pixelConfig, R.id.premiumOtherSettingsConfig, R.id.lostConnConfig,
            R.id.timezoneConfig, R.id.unreadNotificationConfig};
    /**
     * In step with PREMIUM_ROWS: index i is the screen that row i must open.
     */
    private static final Class<?>[] PREMIUM_SCREENS = {AutolockConfigActivity.class, TopShortcutsConfigActivity.class,
            LbConfigActivity.class, LocalizationConfigActivity.class, NmConfigActivity.class, HandConfigActivity.class,
            ColorConfigActivity.class, IndicatorConfigActivity.class, QaConfigActivity.class,
            PixelBurnInConfigActivity.class, PremiumOtherConfigActivity.class, LostConnConfigActivity.class,
            TimezoneConfigActivity.class, UnreadNotificationConfigActivity.class};

    @After
    public void clearPurchases() {
        BillingClient.clearTestPurchases();
    }

    /**
     * The menu, opened; its first open on a standalone watch also starts the change log.
     */
    private static ActivityController<WearConfigActivity> open() {
        ActivityController<WearConfigActivity> menu = Robolectric.buildActivity(WearConfigActivity.class).setup();
        // Asserting the change log here also takes its intent off the queue, so the tests start
        // with nothing pending.
        assertEquals(ChangeLogActivity.class.getName(), started(menu.get()));
        return menu;
    }

    /**
     * The class of the screen the activity started after the row's tap animation, or null.
     */
    static String started(Activity activity) {
        // 300 ms covers the row's tap animation; getNextStartedActivity removes the intent it
        // returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theMenuShowsItsRowsAndEveryFreeRowOpensItsScreen() {
        WearConfigActivity menu = open().get();

        // Timezone shows for this app while calendar is hidden, and the upgrade layout shows while
        // premium is locked.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.timezoneConfig).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.calendarConfig).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.premiumLayout).getVisibility());
        TextView version = menu.findViewById(R.id.aboutConfig).findViewById(R.id.title);
        // The version line is the config_other_info_version string filled with 1.61.
        assertEquals(menu.getString(R.string.config_other_info_version, "1.61"), version.getText().toString());
        for (int i = 0; i < FREE_ROWS.length; i++) {
            menu.findViewById(FREE_ROWS[i]).performClick();
            assertEquals(FREE_SCREENS[i].getName(), started(menu));
        }
    }

    @Test
    public void withoutAPurchaseThePremiumRowsStayShutAndTheUpgradeEndsUnbought() {
        WearConfigActivity menu = open().get();

        for (int row : PREMIUM_ROWS) {
            // Each locked row reports itself disabled, and a tap on it must start nothing.
            assertTrue(((BaseConfigItemLayout) menu.findViewById(row)).isDisabled());
            menu.findViewById(row).performClick();
            assertNull(started(menu));
        }
        menu.findViewById(R.id.remotePremiumButton).performClick();
        // started() only lets the upgrade's tap play out; with no purchase added, premium must
        // stay locked afterwards.
        started(menu);
        Peer.idle();
        assertFalse(ConfigManager.getInstance().isPremiumUnlocked());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.premiumLayout).getVisibility());
    }

    @Test
    public void aPurchaseOpensEveryPremiumRowAndThePhoneLearnsOfIt() {
        // The purchase and the phone peer are set up before the menu opens, so the menu finds the
        // purchase on start and the peer records what follows.
        BillingClient.addTestPurchase("premium_upgrade");
        Peer phone = new Peer();
        WearConfigActivity menu = open().get();

        // The unlock flag in the data map's prefs shows the phone learned of the purchase.
        Peer.idleUntil(() -> phone.lastDataMap(TO_PHONE) != null);
        assertTrue(phone.lastDataMap(TO_PHONE).getDataMap("prefs").getBoolean("KEY_CONFIG_PREMIUM_UNLOCKED"));
        assertTrue(ConfigManager.getInstance().isPremiumUnlocked());
        assertEquals(View.GONE, menu.findViewById(R.id.premiumLayout).getVisibility());
        // lostConn, timezone and unreadNotification had no case in onClick
        for (int i = 0; i < PREMIUM_ROWS.length; i++) {
            menu.findViewById(PREMIUM_ROWS[i]).performClick();
            assertEquals(PREMIUM_SCREENS[i].getName(), started(menu));
        }
    }

    @Test
    public void theAutoLockOverlayBlocksTheMenuUntilItsIconIsTapped() {
        DataMap autoLock = new DataMap();
        autoLock.putBoolean(Const.KEY_CONFIG_AUTO_LOCK_ENABLED, true);
        // Auto lock must be enabled in the config before the lock state means anything to the
        // menu.
        ConfigManager.getInstance().setConfigUpdate(autoLock);
        // the face locks itself
        ConfigManager.getInstance().setAutoLockState(0);
        WearConfigActivity menu = open().get();
        View overlay = menu.findViewById(R.id.autoLockLayout);

        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The overlay swallows the tap, so the weather row starts nothing.
        menu.findViewById(R.id.weatherConfig).performClick();
        assertNull(started(menu));
        // Tapping the icon removes the overlay; started() gives its animation time to finish.
        menu.findViewById(R.id.autoLockIconView).performClick();
        started(menu);
        assertEquals(View.GONE, overlay.getVisibility());
        menu.findViewById(R.id.weatherConfig).performClick();
        assertEquals(WeatherConfigActivity.class.getName(), started(menu));
        // Once unlocked, 10 s of idling must not close the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(menu.isFinishing());

        // left locked, the menu closes itself after 10 s
        ConfigManager.getInstance().setAutoLockState(0);
        WearConfigActivity locked = Robolectric.buildActivity(WearConfigActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(locked.isFinishing());
    }

    @Test
    public void afterASubScreenTheMenuStillReachesThePhone() {
        Peer phone = new Peer();
        // open() has already taken the change log intent, so the next started screen is the
        // weather one.
        ActivityController<WearConfigActivity> controller = open();
        WearConfigActivity menu = controller.get();
        menu.findViewById(R.id.weatherConfig).performClick();
        assertEquals(WeatherConfigActivity.class.getName(), started(menu));
        // the sub-screen covers the menu, then closes again
        controller.pause().stop().restart().resume();

        // bought elsewhere, then restored here
        BillingClient.addTestPurchase("premium_upgrade");
        // The restore runs after the full pause and restart, so the assertions show the menu still
        // reaches ConfigManager and the phone afterwards.
        menu.findViewById(R.id.restoreInappConfig).performClick();
        started(menu);
        Peer.idleUntil(() -> phone.lastDataMap(TO_PHONE) != null);
        assertTrue(ConfigManager.getInstance().isPremiumUnlocked());
        assertTrue(phone.lastDataMap(TO_PHONE).getDataMap("prefs").getBoolean("KEY_CONFIG_PREMIUM_UNLOCKED"));
    }
}
