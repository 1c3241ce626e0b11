/*
 * Checks that the phone-side ConfigActivity sends its settings to the watch face and that the
 * face's ConfigManager applies them. setUp marks consent as asked and creates a ClassicWatchFace
 * engine as the watch side. It then builds the activity, waits until its last slot spinner has a
 * listener and unlocks premium. Each test changes controls, idles so the data layer delivers the
 * change, and reads the ConfigManager singleton. The test purchases are cleared after every test.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import bribevan.android.watchface.base.ClassicWatchFace;
import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.FaceHost;
import bribevan.android.watchface.base.Peer;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.model.CustomTimeZone;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.LocaleItem;

/**
 * Settings chosen on the phone screen (premium bought with the test purchase, as most controls
 * are premium) reach the real watch face's ConfigManager over the in-process data layer.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigActivitySettingsTest {

    private ConfigActivity mActivity;
    /**
     * A process-wide singleton: values written here stay for later tests.
     */
    private final ConfigManager mConfig = ConfigManager.getInstance();

    @Before
    public void setUp() {
        // Set before the activity is built.
        Prefs.putBoolean("KEY_GDPR_CONSENT_ASKED", true);
        Robolectric.buildService(ClassicWatchFace.class).create().get().onCreateEngine();
        mActivity = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        // Waits until the activity has attached its quick-action spinner listener, so later
        // setSelection calls are reported.
        Peer.idleUntil(() -> mActivity.mQaShortcutSpinner1.getOnItemSelectedListener() != null);
        ConfigActivityTest.unlockPremium(mActivity);
    }

    @After
    public void tearDown() {
        // Clears the test purchases made in setUp, so premium does not carry into the next test.
        BillingClient.clearTestPurchases();
    }

    @Test
    public void aThemeColourReachesTheFace() {
        // The expected colour comes from the same theme_5 resource the activity shows.
        mActivity.mTheme5Icon.performClick();
        Peer.idle();
        assertEquals(mActivity.getResources().getColor(R.color.theme_5), mConfig.getAccentColor());
    }

    @Test
    public void theHexFieldSetsTheColourAndAnInvalidHexShowsItsError() {
        mActivity.mHexColorEdt.setText("00ff00");
        // the picker's colour goes out after 50 ms without change
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        Peer.idle();
        assertNull(mActivity.mHexColorEdt.getError());
        // "00ff00" becomes opaque green: the alpha ff is added in front, giving 0xff00ff00.
        assertEquals(0xff00ff00, mConfig.getAccentColor());

        // 'g' is not a hex digit, so the field shows its error and the accent colour keeps the
        // green set just before.
        mActivity.mHexColorEdt.setText("00ff0g");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        Peer.idle();
        assertEquals(mActivity.getString(R.string.set_color_directly_error), mActivity.mHexColorEdt.getError().toString());
        assertEquals(0xff00ff00, mConfig.getAccentColor());
    }

    @Test
    public void handMarkerNumberIndicatorShortcutQuickActionAndLaunchBarChoicesReachTheWatch() {
        // All choices are made before a single idle; the asserts then check each value
        // ConfigManager received.
        mActivity.mHandStyle2Rb.setChecked(true);
        mActivity.mHandWhiteRb.setChecked(true);
        mActivity.mMarkerStyle3Rb.setChecked(true);
        mActivity.mNumbersPureRb.setChecked(true);
        // the last item of the slot lists is a watch app
        mActivity.mLeftIndicatorSpinner.setSelection(mActivity.mLeftIndicatorSpinner.getCount() - 1);
        mActivity.mShorcutSpinner1.setSelection(3);
        mActivity.mQaShortcutSpinner1.setSelection(mActivity.mQaShortcutSpinner1.getCount() - 1);
        mActivity.mLeftTopLbSpinner.setSelection(mActivity.mLeftTopLbSpinner.getCount() - 1);
        Peer.idle();

        assertEquals(2, mConfig.getHandStyle());
        assertEquals(2, mConfig.getHandType2());
        assertEquals(3, mConfig.getMarkerStyle());
        assertEquals(2, mConfig.getDialType());
        // The last item of every slot list is the same watch app, so one identifier is expected
        // for the indicator, the quick action and the launch bar.
        String watchApp = ((AssetItem) mActivity.mQaShortcutSpinner1.getSelectedItem()).identifier;
        assertEquals(watchApp, mConfig.getIndicatorLeft());
        assertEquals(watchApp, mConfig.getQAShortcut1());
        assertEquals(watchApp, mConfig.getLbTopLeft());
        // Shortcut slots send the chosen item's tap action, not its identifier.
        assertEquals(((LauncherItem) mActivity.mShorcutSpinner1.getItemAtPosition(3)).getTapAction(), mConfig.getShortcut1());
    }

    @Test
    public void timeZoneWeatherScreenTimeAndLanguageChoicesReachTheWatch() {
        mActivity.mTimeZoneSpinner.setSelection(3);
        mActivity.mTimezoneEnableForDigitalTimeSwitch.setChecked(true);
        mActivity.mFahrenheitRb.setChecked(true);
        mActivity.mImperialRb.setChecked(true);
        mActivity.mIntervalSpinner.setSelection(1);
        mActivity.mScreenTimeSpinner.setSelection(2);
        mActivity.mLanguageSpinner.setSelection(2);
        Peer.idle();

        CustomTimeZone zone = (CustomTimeZone) mActivity.mTimeZoneSpinner.getItemAtPosition(3);
        // The chosen zone sets both the zone id and the label shown, which is its abbreviation.
        assertEquals(zone.getId(), mConfig.getTimezone().getId());
        assertTrue(mConfig.isUseTimezoneForDigitalTime());
        assertEquals(zone.getAbbreviation(), mConfig.getTimezoneLabel());
        assertFalse(mConfig.isTempUnitInCelsius());
        assertFalse(mConfig.isSpeedUnitInMetric());
        // Both the shown text and the interval are checked: "2 hours" is 2 × 3,600,000 = 7,200,000
        // ms, and "7 sec" is 7000 ms.
        assertEquals("2 hours", mActivity.mIntervalSpinner.getSelectedItem());
        assertEquals(2 * 3600000L, mConfig.getWeatherUpdateIntervalInMillis());
        assertEquals("7 sec", mActivity.mScreenTimeSpinner.getSelectedItem());
        assertEquals(7000L, mConfig.getScreenTimeIntervalInMillis());
        assertEquals(((LocaleItem) mActivity.mLanguageSpinner.getItemAtPosition(2)).getId(), mConfig.getSelectedLocaleCode());
    }

    /**
     * Mend: handleShowWatchHand hid the second-hand and hand-style layouts and never showed them
     * again.
     */
    @Test
    public void handOptionsComeBackWhenTheHandsAreShownAgain() {
        mActivity.mShowWatchHandsSwitch.setChecked(false);
        // Hiding happens at once on the switch change, without idling.
        assertEquals(View.GONE, mActivity.mHandStyleLayout.getVisibility());

        mActivity.mShowWatchHandsSwitch.setChecked(true);
        Peer.idle();
        // Once the hands are shown again, both the hand-style and second-hand layouts return.
        assertEquals(View.VISIBLE, mActivity.mHandStyleLayout.getVisibility());
        assertEquals(View.VISIBLE, mActivity.mScondHandLayout.getVisibility());
        assertTrue(mConfig.showHands());
    }

    /**
     * Mend: handleGrayScaleAmbientColor was empty, so its notice showed whatever the setting.
     */
    @Test
    public void theGrayScaleNoticeFollowsTheSetting() {
        // The notice is visible while the grey-scale background is on.
        assertEquals(View.VISIBLE, mActivity.mGrayScaleAlerttTv.getVisibility());

        mActivity.mShowGrayScaleColorBgSwitch.setChecked(false);
        Peer.idle();
        assertEquals(View.GONE, mActivity.mGrayScaleAlerttTv.getVisibility());
        assertFalse(mConfig.isOLEDGraysScaleBgEnabled());
    }

    /**
     * Mend: the slot spinners listed only the watch's apps, so opening the phone screen put the
     * first app into the face's indicators, quick actions and launch bar.
     */
    @Test
    public void openingTheScreenKeepsTheFaceSlotsAndABuiltInItemPickedReachesTheFace() {
        // The face's slots are set before a second activity opens, to items that are not first in
        // their lists.
        FaceHost.settings("KEY_CONFIG_INDICATOR_SHORTCUT_LEFT", "MY_BATTERY_3",
                "KEY_CONFIG_QA_SHORTCUT_1", "VIEW_MY_WEATHER", "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT", "PHONE_ACTION_SETTINGS");
        ConfigActivity phone = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        // This second activity opens against the settings just stored.
        Peer.idleUntil(() -> phone.mQaShortcutSpinner1.getOnItemSelectedListener() != null);
        Peer.idle();

        // The spinner selects the face's current item, and opening the screen leaves it in
        // ConfigManager.
        assertEquals("MY_BATTERY_3", ((AssetItem) phone.mLeftIndicatorSpinner.getSelectedItem()).identifier);
        assertEquals("MY_BATTERY_3", mConfig.getIndicatorLeft());
        // Slots this test did not set must also keep their values after the screen opens.
        assertEquals("MY_FIT_STEPS", mConfig.getIndicatorMid());
        assertEquals("VIEW_MY_WEATHER", mConfig.getIndicatorRight());
        assertEquals("VIEW_MY_WEATHER", mConfig.getQAShortcut1());
        assertEquals("WATCH_APP_FLASHLIGHT", mConfig.getQAShortcut4());
        assertEquals("PHONE_ACTION_SETTINGS", mConfig.getLbTopLeft());
        assertEquals("PHONE_ACTION_INCREASE_VOLUME", mConfig.getLbBottomRight());

        // the indicator list starts with the face's own items: MY_BATTERY_1 .. 4, MY_FIT_STEPS
        phone.mMidIndicatorSpinner.setSelection(3);
        Peer.idle();
        assertEquals("MY_BATTERY_4", mConfig.getIndicatorMid());
    }
}
