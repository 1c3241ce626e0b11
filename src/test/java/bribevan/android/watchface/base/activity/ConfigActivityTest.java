/*
 * Drives the phone's ConfigActivity against a real ClassicWatchFace engine running in the same
 * process, with Peer pumping the shared data layer between them until a condition holds. setUp
 * must run in order: it marks the first-start question as asked, creates the face, builds the
 * activity, then waits for the watch's app list. Premium comes from a test purchase added to
 * BillingClient and picked up by the restore button, and tearDown clears it so no test inherits
 * another's unlock. For the log and location tests, local servers on a free port receive the
 * upload and answer the place and weather lookups, with their base URLs put into Prefs.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.widget.Switch;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.ClassicWatchFace;
import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.Peer;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.config.autolock.AutolockConfigActivity;
import bribevan.android.watchface.base.util.WeatherManager;
import servers.GeoNamesServer;
import servers.LogServer;
import servers.WeatherServer;

/**
 * The phone screen with the real watch face on the same in-process data layer: connection,
 * premium, presets, the watch's answers and the tests and requests sent to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

    /**
     * The activity under test, fully set up in setUp; the tests read its package-visible view
     * fields directly instead of looking them up by id.
     */
    private ConfigActivity mActivity;

    @Before
    public void setUp() {
        // Without this the first start opens its question dialog over the screen, and clicks in
        // these tests would land under it.
        Prefs.putBoolean("KEY_GDPR_CONSENT_ASKED", true);
        // The face service and its engine come first, so that the phone screen built next has a
        // watch to connect to on the same data layer.
        Robolectric.buildService(ClassicWatchFace.class).create().get().onCreateEngine();
        // setup() runs create, start and resume and makes the window visible, so listeners and
        // views are live when the wait below starts.
        mActivity = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        // connected, and the watch's app list is in (the slot spinners listen from then on)
        Peer.idleUntil(() -> mActivity.mQaShortcutSpinner1.getOnItemSelectedListener() != null);
    }

    @After
    public void tearDown() {
        BillingClient.clearTestPurchases();
    }

    /**
     * Shared with other tests in the package. The purchase must be added before the restore click,
     * since the restore is what reads it; idling afterwards lets the unlock reach ConfigManager
     * and the enabled state of the views.
     */
    static void unlockPremium(ConfigActivity activity) {
        BillingClient.addTestPurchase("premium_upgrade");
        activity.findViewById(R.id.restorePurchaseBtn).performClick();
        Peer.idle();
    }

    @Test
    public void opensShowsTheWatchAsConnectedWithItsDeviceInfoAndApps() {
        // Connected means the connected container shows and the other is gone; the label starts
        // with the connected_to text with an empty name.
        assertEquals(View.VISIBLE, mActivity.mConnectedContainer.getVisibility());
        assertEquals(View.GONE, mActivity.mNotConnectedContainer.getVisibility());
        assertTrue(mActivity.mConnectedToTv.getText().toString().startsWith(mActivity.getString(R.string.connected_to, "")));

        // The face runs on the same host, so the watch's reported SDK is the host's own.
        assertEquals(Build.VERSION.SDK_INT, App.getInstance().getDeviceItem().getSdk());
        // shown for a watch above SDK 23
        assertEquals(View.VISIBLE, mActivity.mAppInfoUninstallSwitch.getVisibility());

        // the face's 13 actions (7 for an indicator), then the watch's launchable activities, and
        // this app has two
        assertEquals(15, App.getInstance().getListOfWatchPackages("ic_g_", 20f).size());
        // The spinner lists exactly the packages above: 13 face actions plus 2 activities gives
        // 15.
        assertEquals(15, mActivity.mQaShortcutSpinner1.getCount());
        // The indicator spinner has 7 indicator actions plus the same 2 activities, so 9.
        assertEquals(9, mActivity.mLeftIndicatorSpinner.getCount());
    }

    @Test
    public void premiumStaysLockedWithoutAPurchaseAndOpensWithTheTestPurchase() {
        // Neither the upgrade button nor the restore finds a purchase here, so everything below
        // must still be locked.
        mActivity.findViewById(R.id.unlockPremiumButton).performClick();
        mActivity.findViewById(R.id.restorePurchaseBtn).performClick();
        Peer.idle();
        assertFalse(ConfigManager.getInstance().isPremiumUnlocked());
        assertFalse(mActivity.mTheme9Icon.isEnabled());
        assertFalse(mActivity.mColorPicker.isEnabled());

        unlockPremium(mActivity);

        assertTrue(ConfigManager.getInstance().isPremiumUnlocked());
        assertTrue(mActivity.mTheme9Icon.isEnabled());
        assertTrue(mActivity.mColorPicker.isEnabled());
        // Once unlocked, the premium notice text is hidden.
        assertEquals(View.GONE, mActivity.mPremiumContentTv.getVisibility());
    }

    /**
     * Mend: setPlusMinus overrode the base without super, so the transparency buttons never
     * followed premium or the level.
     */
    @Test
    public void handTransparencyButtonsFollowPremiumAndTheLevel() {
        // While locked both buttons stay disabled, whatever the level.
        assertFalse(mActivity.mHandTransparencyMinusBtn.isEnabled());
        assertFalse(mActivity.mHandTransparencyPlusBtn.isEnabled());

        unlockPremium(mActivity);
        // level 10 is the top
        assertTrue(mActivity.mHandTransparencyMinusBtn.isEnabled());
        // At the top level only the minus button can act.
        assertFalse(mActivity.mHandTransparencyPlusBtn.isEnabled());

        // One step down leaves room above, so plus turns on again; idling lets the new level reach
        // ConfigManager before it is read.
        mActivity.mHandTransparencyMinusBtn.performClick();
        Peer.idle();
        assertTrue(mActivity.mHandTransparencyPlusBtn.isEnabled());
        // level 9 is alpha 230 on the face
        assertEquals(230, ConfigManager.getInstance().getHandTransparencyLevel());
    }

    @Test
    public void presetIsSavedAndResetToTheDefaults() throws Exception {
        // Marker style 3 differs from the default 1, so both the saved preset and the later reset
        // can be told apart from the defaults.
        unlockPremium(mActivity);
        mActivity.mMarkerStyle3Rb.setChecked(true);
        mActivity.findViewById(R.id.savePresetButton).performClick();
        // Accepting the name dialog keeps the name it offers, which the next assertions expect to
        // be Preset 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Peer.idle();
        // Preset names are kept as a JSON array, and each preset's settings as JSON under
        // KEY_PRESET_ followed by its name.
        assertEquals("[\"Preset 1\"]", Prefs.getString("KEY_PRESET_NAMES", ""));
        assertTrue(Prefs.getString("KEY_PRESET_Preset 1", "").contains("\"KEY_CONFIG_MARKER_STYLE\":3"));
        assertEquals(3, ConfigManager.getInstance().getMarkerStyle());

        // Reset brings the marker style back to 1 both in ConfigManager and in the radio group.
        mActivity.findViewById(R.id.resetPresetButton).performClick();
        Peer.idle();
        assertEquals(1, ConfigManager.getInstance().getMarkerStyle());
        assertTrue(mActivity.mMarkerStyle1Rb.isChecked());
    }

    @Test
    public void aChangeMadeOnTheWatchShowsOnThePhone() {
        // The watch's own autolock screen, built in this process, writes its change onto the data
        // layer the phone listens to.
        AutolockConfigActivity watchScreen = Robolectric.buildActivity(AutolockConfigActivity.class).setup().get();
        Peer.idle();
        // Auto lock starts off on the phone, so the check after the watch's tap can only pass if
        // the change arrived.
        assertFalse(mActivity.mEnableAutoLockSwitch.isChecked());

        ((Switch) watchScreen.findViewById(R.id.enableAutolockSwitch)).performClick();
        Peer.idle();

        assertTrue(mActivity.mEnableAutoLockSwitch.isChecked());
    }

    @Test
    public void lostConnectionAndHourlyTestsReachTheFace() {
        // Phone and face share one application, so the face's vibration and notification land in
        // these same system services.
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        mActivity.mFullHourTestBtn.performClick();
        Peer.idle();
        // The full-hour test vibrates this pattern and posts no notification.
        assertArrayEquals(new long[]{300, 40, 200, 40}, shadowOf(vibrator).getPattern());
        assertEquals(0, shadowOf(notifications).size());

        // The lost-connection test is told apart by its longer pattern and by a notification
        // posted with this id.
        mActivity.mLostConnTestBtn.performClick();
        Peer.idle();
        assertArrayEquals(new long[]{300, 40, 200, 40, 200, 40, 200, 40}, shadowOf(vibrator).getPattern());
        assertTrue(shadowOf(notifications).getNotification(75784) != null);
    }

    /**
     * The face reads its log with logcat, which the host lacks, so it has none to send: a peer
     * answers the request in its place.
     */
    @Test
    public void aLogRequestComesBackAndGoesToTheLogServer() throws Exception {
        // The log server writes each upload into this temporary folder as a file named after its
        // tag with .log added.
        File folder = Files.createTempDirectory("logs").toFile();
        LogServer server = new LogServer(folder);
        server.start(0);
        try {
            // The activity posts its log to the URL in this pref, so it goes to the local server.
            Prefs.putString("KEY_LOG_UPLOAD_URL", server.getBaseUrl());
            // A second peer on the data layer, which records the message paths it receives and
            // answers in the watch's place.
            Peer watch = new Peer();
            mActivity.findViewById(R.id.sendLogBtn).performClick();
            // Waits until the phone's request has reached the peer before answering, so the reply
            // comes after the request.
            Peer.idleUntil(() -> watch.messages.contains("/WatchFace/GetLogFromWatchRequest"));
            PutDataMapRequest reply = PutDataMapRequest.create("/WatchFace/GetLogFromWatchResponse");
            reply.getDataMap().putString("KEY_LOG_FROM_WATCH", "the watch's log");
            // The reply goes out as a data item on the response path with the log text under
            // KEY_LOG_FROM_WATCH.
            Wearable.DataApi.putDataItem(watch.client, reply.asPutDataRequest());
            // The tag is stored once the upload is done, so an empty value means the upload has
            // not finished yet.
            Peer.idleUntil(() -> !Prefs.getString("KEY_LAST_LOG_TAG", "").isEmpty());

            String tag = Prefs.getString("KEY_LAST_LOG_TAG", "");
            String log = new String(Files.readAllBytes(new File(folder, tag + ".log").toPath()), StandardCharsets.UTF_8);
            // The uploaded file carries both the phone's part and the text the peer sent as the
            // watch's log.
            assertTrue(log.contains("PHONE"));
            assertTrue(log.contains("the watch's log"));
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop();
        }
    }

    /**
     * The face's weather comes for the picked place (Praha 1), not for where the watch is (Zürich).
     */
    @Test
    public void locationSearchStoresThePlaceAndStartsAWeatherUpdate() throws Exception {
        // One places file feeds both servers, so the place found by the search and the weather
        // served for it agree.
        File places = new File("stubs/servers/data/places.json");
        GeoNamesServer geoNames = new GeoNamesServer(places);
        WeatherServer weather = new WeatherServer(places);
        geoNames.start(0);
        weather.start(0);
        try {
            Prefs.putString("KEY_GEONAMES_URL", geoNames.getBaseUrl());
            Prefs.putString("KEY_OPENWEATHER_URL", weather.getBaseUrl());
            Prefs.putInt("KEY_SELECTED_WEATHER_PROVIDER", 100);
            // With the permission granted and a last known fix at Zürich, the device's own
            // location is available, so the test shows that the picked place wins over it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Location zurich = new Location(LocationManager.GPS_PROVIDER);
            zurich.setLatitude(47.3769);
            zurich.setLongitude(8.5417);
            zurich.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                    .setLastKnownLocation(LocationManager.GPS_PROVIDER, zurich);
            // Clearing the weather data keeps the wait below from passing on earlier data.
            WeatherManager.getInstance().setWeatherDataDirectly(null);

            mActivity.mLocationSearchTv.setText("praha");
            // Setting the text runs the search; the adapter fills once the GeoNames server has
            // answered.
            Peer.idleUntil(() -> mActivity.mLocationSearchTv.getAdapter().getCount() > 0);
            // Picks the first suggestion by calling the click listener directly with position 0
            // and null views.
            mActivity.mLocationSearchTv.getOnItemClickListener().onItemClick(null, null, 0, 0);
            // Waits for weather naming Praha 1, not just for any weather, since a result for the
            // device's location would also be non-null.
            Peer.idleUntil(() -> WeatherManager.getInstance().getLastWeatherInfo() != null
                    && "Praha 1".equals(WeatherManager.getInstance().getLastWeatherInfo().location));

            // The picked place is stored as JSON in KEY_CONFIG_MANUAL_LOCATION with its placeName
            // field.
            assertTrue(Prefs.getString("KEY_CONFIG_MANUAL_LOCATION", "").contains("\"placeName\":\"Praha 1\""));
            assertTrue(mActivity.mLocationTv.getText().toString().startsWith("Praha 1"));
            assertEquals("Praha 1", WeatherManager.getInstance().getLastWeatherInfo().location);
        } finally {
            geoNames.stop();
            weather.stop();
        }
    }
}
