/*
 * Tests the configA settings screens end to end in Robolectric. Each test clicks a row on a parent
 * screen, builds the activity the row started from the recorded intent, and acts on its real
 * views: a list row, a switch, a seek bar or a date dialog. assertSaved then checks that the value
 * is stored in Prefs and waits until the Peer has received it on the watch-to-phone path; the test
 * also checks the matching ConfigManager getter and the parent row's text. open stores the request
 * intent in mRequest, and pick uses it to route the list's result back to the parent, so the two
 * must run in that order.
 */
package bribevan.android.watchface.base.activity.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.wearable.DataMap;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.IntSupplier;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.Peer;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.WearConfigActivity;
import bribevan.android.watchface.base.activity.config.ambient.AmbientConfigActivity;
import bribevan.android.watchface.base.activity.config.autolock.AutolockConfigActivity;
import bribevan.android.watchface.base.activity.config.calendar.CalendarConfigActivity;
import bribevan.android.watchface.base.activity.config.calendar.EventMarkerStyleConfigListActivity;
import bribevan.android.watchface.base.activity.config.calendar.TextColorConfigListActivity;
import bribevan.android.watchface.base.activity.config.christmas.AnimationSpeedConfigListActivity;
import bribevan.android.watchface.base.activity.config.christmas.ChristmasConfigActivity;
import bribevan.android.watchface.base.activity.config.color.ColorConfigActivity;
import bribevan.android.watchface.base.activity.config.color.TextOutlineConfigListActivity;
import bribevan.android.watchface.base.activity.config.donation.DonationConfigActivity;
import bribevan.android.watchface.base.activity.config.hand.*;
import bribevan.android.watchface.base.activity.config.hourlysound.HourlySoundConfigActivity;

/**
 * The watch settings screens of configA (ambient, autolock, calendar, christmas, colour, donation,
 * hands, hourly sound, level seek bar): each is opened from its row, a choice is made on the real
 * view, and the value is checked in Prefs, in ConfigManager and on the phone's side of the data layer.
 */
@RunWith(RobolectricTestRunner.class)
public class WearConfigScreensATest {

    /**
     * JUnit makes a new test instance for each method, so each test gets its own Peer, and
     * lastSent sees only what arrived during that test.
     */
    private final Peer mPeer = new Peer();
    /**
     * Taken once when the test instance is built and never reset here; the tests read its getters
     * after each change to confirm it picked up the new value.
     */
    private final ConfigManager mCm = ConfigManager.getInstance();
    /**
     * Holds the request from the most recent open; pick answers with it, so a nested open between
     * the two would answer the wrong request.
     */
    private Intent mRequest;

    @After
    public void tearDown() {
        // Test purchases live in static BillingClient state, so they are cleared here to keep a
        // premium or donation purchase from unlocking rows in the next test.
        BillingClient.clearTestPurchases();
    }

    @Test
    public void ambientTextSizePickerAndHandsSwitch() {
        Activity ambient = open(menu(), R.id.ambientConfig, AmbientConfigActivity.class);

        // Row 3 of the text size list stores 3, and the ambient row's second line then shows
        // "Extra large".
        pick(ambient, R.id.timeDateTextSizeConfig, TimeTextSizeConfigListActivity.class, 3);
        assertSaved("KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE", 3);
        assertEquals(3, mCm.getTimeTextSizeAmbient());
        assertEquals("Extra large", desc(ambient, R.id.timeDateTextSizeConfig));

        // Turning the hands switch off hides panelLayout as well as saving false.
        ambient.findViewById(R.id.showHandsSwitch).performClick();
        assertSaved("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS", false);
        assertFalse(mCm.showHandsAmbient());
        assertEquals(View.GONE, ambient.findViewById(R.id.panelLayout).getVisibility());
    }

    @Test
    public void brightnessLevelFromTheAmbientRowShowsOnReturn() {
        // The controller is kept so the ambient screen can be paused and resumed later, as happens
        // when the level screen closes.
        ActivityController<AmbientConfigActivity> ambient = Robolectric.buildActivity(AmbientConfigActivity.class).setup();
        SeekBar seekBar = open(ambient.get(), R.id.brightnessAmbientConfig, BrightnessConfigActivity.class)
                .findViewById(R.id.brightnessSeekBar);
        // The seek bar opens at 10, and progress 4 is stored as 5, so the stored level and the bar
        // position differ by one.
        assertEquals(10, seekBar.getProgress());

        seekBar.setProgress(4);
        assertSaved("KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT", 5);
        assertEquals(5, mCm.getBrightnessLevelAmbient());
        // The row text is read only after pause and resume, when the screen is back in front.
        ambient.pause().resume();
        assertEquals("Level 4", desc(ambient.get(), R.id.brightnessAmbientConfig));
    }

    @Test
    public void autolockSwitchOpensItsPanel() {
        // Autolock is reached through the premium menu, so the test purchase is added first.
        Activity autolock = open(menu(true), R.id.autolockConfig, AutolockConfigActivity.class);

        autolock.findViewById(R.id.enableAutolockSwitch).performClick();
        assertSaved("KEY_CONFIG_AUTO_LOCK_ENABLED", true);
        assertTrue(mCm.isAutoLockEnabled());
        assertEquals(View.VISIBLE, autolock.findViewById(R.id.autolockLayout).getVisibility());
    }

    @Test
    public void calendarColourTextColourAndMarkerStylePickers() {
        Activity calendar = open(menu(true), R.id.calendarConfig, CalendarConfigActivity.class);
        // Black is the text colour the row shows before any pick.
        assertEquals("Black", desc(calendar, R.id.textColorConfig));

        pick(calendar, R.id.bgColorConfig, ColorConfigListActivity.class, 1);
        // List row 1 of the colour list stores this ARGB value as the accent colour. It is a
        // negative int, and assertSaved compares it as an Integer.
        assertSaved("CONFIG_ACCENT_COLOR", 0xff000000);
        assertEquals(0xff000000, mCm.getAccentColor());
        pick(calendar, R.id.textColorConfig, TextColorConfigListActivity.class, 2);
        assertSaved("KEY_CONFIG_TEXT_COLOR", 2);
        assertEquals("White", desc(calendar, R.id.textColorConfig));
        pick(calendar, R.id.eventMarkersStyleConfig, EventMarkerStyleConfigListActivity.class, 5);
        assertSaved("KEY_CONFIG_EVENT_MARKER_STYLE", 5);
        assertEquals("Colored", desc(calendar, R.id.eventMarkersStyleConfig));
    }

    @Test
    public void calendarGenerateColourSwitchReachesTheCalendarReader() {
        // This screen is built directly, without the menu, because only its switch is tested.
        Activity calendar = Robolectric.buildActivity(CalendarConfigActivity.class).setup().get();

        calendar.findViewById(R.id.generateColorToDefaultColorSwitch).performClick();
        assertSaved("KEY_CONFIG_GENERATE_RANDOM_COLOR_TO_DEFAULT_EVENT_COLOR", false);
        assertFalse(mCm.generateDefaultEventColor());
    }

    @Test
    public void christmasSpeedDateAndAnimationSwitch() {
        Activity christmas = open(menu(true), R.id.christmasConfig, ChristmasConfigActivity.class);

        // In the speed list, row 2 stores 2 and the row then reads "Fast".
        pick(christmas, R.id.animationSpeedConfig, AnimationSpeedConfigListActivity.class, 2);
        assertSaved("KEY_CONFIG_ANIMATION_SPEED", 2);
        assertEquals("Fast", desc(christmas, R.id.animationSpeedConfig));

        DatePickerDialog picker = datePicker(christmas);
        // DatePicker months count from zero, so month 11 is written as month 12 in the stored
        // "yyyy/MM/dd" string.
        picker.getDatePicker().updateDate(2030, 11, 24);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // assertSaved checks Prefs before it waits, so pending work is run here first.
        Peer.idle();
        assertSaved("KEY_CONFIG_CHRISTMAS_DAY", "2030/12/24");
        // Opening the dialog again shows month 11, so the picker starts from the date just saved.
        assertEquals(11, datePicker(christmas).getDatePicker().getMonth());

        christmas.findViewById(R.id.enableAnimationSwitch).performClick();
        assertSaved("CONFIG_ENABLE_ANIMATIONS", false);
        assertFalse(mCm.isAnimationEnabled());
    }

    @Test
    public void christmasDatePickerReplacesThePickerStillOpen() {
        Activity christmas = Robolectric.buildActivity(ChristmasConfigActivity.class).setup().get();

        DatePickerDialog first = datePicker(christmas);
        // A second click while the first dialog is still showing dismisses it, so only one picker
        // is ever on screen.
        DatePickerDialog second = datePicker(christmas);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
    }

    @Test
    public void christmasDatePickerRestoredAfterARecreateStillSaves() {
        ActivityController<ChristmasConfigActivity> christmas = Robolectric.buildActivity(ChristmasConfigActivity.class).setup();
        datePicker(christmas.get());
        // After recreate, the dialog is rebuilt by the new activity instance; 300 ms lets it show.
        christmas.recreate();
        idle300();

        // The newest dialog is the restored one, and its positive button must still write the
        // date, even though the activity that first opened it is gone.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(2030, 11, 24);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Peer.idle();
        assertSaved("KEY_CONFIG_CHRISTMAS_DAY", "2030/12/24");
    }

    @Test
    public void colourPaletteAndOutlinePickers() {
        Activity color = open(menu(true), R.id.colorConfig, ColorConfigActivity.class);

        pick(color, R.id.predefinedColor1Config, ColorConfigListActivity.class, 2);
        assertSaved("CONFIG_ACCENT_COLOR", 0xff00acc1);
        assertEquals(0xff00acc1, mCm.getAccentColor());
        // the outline row is shown only in context 9; its list still joins the outline getter
        pick(color, R.id.textOutlineConfig, TextOutlineConfigListActivity.class, 2);
        assertSaved("KEY_CONFIG_SELECTED_OUTLINE", 2);
        assertEquals(2, mCm.getOutlineSelected());
    }

    @Test
    public void donationShowsBoughtLevelsAndAFlowEndsUnbought() {
        // The donation_5 purchase is added before the menu builds, so the donation screen finds
        // that level already bought.
        BillingClient.addTestPurchase("donation_5");
        Activity donation = open(menu(true), R.id.donationConfig, DonationConfigActivity.class);
        Peer.idle();
        // For a bought level the SL view is shown and its TL view is hidden, and the thanks layout
        // appears.
        assertEquals(View.VISIBLE, donation.findViewById(R.id.donation5SLConfig).getVisibility());
        assertEquals(View.GONE, donation.findViewById(R.id.donation5TLConfig).getVisibility());
        assertEquals(View.VISIBLE, donation.findViewById(R.id.donateThanksLayout).getVisibility());

        // A purchase flow starts for level 1, but no test purchase is added for it, so after it
        // ends level 1 still shows TL and not SL.
        donation.findViewById(R.id.donation1TLConfig).performClick();
        idle300();
        Peer.idle();
        assertEquals(View.VISIBLE, donation.findViewById(R.id.donation1TLConfig).getVisibility());
        assertEquals(View.GONE, donation.findViewById(R.id.donation1SLConfig).getVisibility());
    }

    @Test
    public void handListPickersReachTheirGetters() {
        Activity hand = open(menu(true), R.id.handsConfig, HandConfigActivity.class);

        // List position and stored id do not always match: for example, hand style row 2 stores 2,
        // but indicator colour row 2 stores 1, so each call names both.
        handPick(hand, R.id.handStyleConfig, HandStyleConfigListActivity.class, 2, "KEY_CONFIG_CLOCK_HAND_STYLE", 2, mCm::getHandStyle);
        handPick(hand, R.id.indicatorColorConfig, IndicatorColorConfigListActivity.class, 2, "KEY_CONFIG_ICON_COLOR", 1, mCm::getIconColor);
        handPick(hand, R.id.numbersShownConfig, NumbersShownConfigListActivity.class, 3, "KEY_CONFIG_DIAL_TYPE", 2, mCm::getDialType);
        handPick(hand, R.id.timeTextSizeConfig, TimeTextSizeConfigListActivity.class, 3, "KEY_CONFIG_TIME_TEXT_SIZE", 3, mCm::getTimeTextSize);
        handPick(hand, R.id.timeDatePositionConfig, TimeDatePositionConfigListActivity.class, 2, "KEY_CONFIG_TIME_POSITION", 2, mCm::getTimePosition);
        handPick(hand, R.id.numbersTextColorConfig, NumberTextColorConfigListActivity.class, 2, "KEY_CONFIG_NUMBERS_COLOR", 1, mCm::getNumbersColor);
        handPick(hand, R.id.markersColorConfig, MarkersColorConfigListActivity.class, 2, "KEY_CONFIG_MARKER_COLOR", 1, mCm::getMarkersColor);
        handPick(hand, R.id.markersStyleConfig, MarkerStyleConfigListActivity.class, 6, "KEY_CONFIG_MARKER_STYLE", 6, mCm::getMarkerStyle);
        handPick(hand, R.id.innerColorConfig, InnerColorConfigListActivity.class, 3, "KEY_CONFIG_HAND_TYPE", 3, mCm::getHandType2);
        handPick(hand, R.id.outerColorConfig, OuterColorConfigListActivity.class, 3, "KEY_CONFIG_HAND_OUTER_COLOR", 3, mCm::getHandsOuterColor);
        handPick(hand, R.id.secondsColorConfig, SecondColorConfigListActivity.class, 2, "KEY_CONFIG_SECONDS_COLOR", 1, mCm::getSecondsColor);
    }

    @Test
    public void transparencySeekBarsReachFullyClearAtTheLowestPosition() {
        // The controller is kept so the hand screen can be paused and resumed before its row text
        // is read.
        ActivityController<HandConfigActivity> hand = Robolectric.buildActivity(HandConfigActivity.class).setup();
        ((SeekBar) open(hand.get(), R.id.transparencyLevelConfig, TransparencyLevelConfigActivity.class)
                .findViewById(R.id.brightnessSeekBar)).setProgress(0);
        // Progress 0 is stored as 0 here, with no shift of one as on the ambient brightness bar.
        assertSaved("KEY_CONFIG_HAND_TRANSPARENCY_LEVEL", 0);
        assertEquals(0, mCm.getHandTransparencyLevel());
        hand.pause().resume();
        assertEquals("Level 0", desc(hand.get(), R.id.transparencyLevelConfig));

        // The indicator level row opens BrightnessConfigActivity, so the same screen serves a
        // second key that also reaches 0.
        Activity christmas = Robolectric.buildActivity(ChristmasConfigActivity.class).setup().get();
        ((SeekBar) open(christmas, R.id.indicatorLevelConfig, BrightnessConfigActivity.class)
                .findViewById(R.id.brightnessSeekBar)).setProgress(0);
        assertSaved("KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL", 0);
        assertEquals(0, mCm.getIndicatorTransparencyLevel());
    }

    @Test
    public void hourlySoundSwitchIsSyncedAndTheTestStaysOnTheWatch() {
        Activity hourly = open(menu(), R.id.hourlyConfig, HourlySoundConfigActivity.class);

        hourly.findViewById(R.id.enableHourlySoundSwitch).performClick();
        assertSaved("KEY_CONFIG_FULL_HOUR_ENABLED", true);
        assertTrue(mCm.isFullHourNotificationEnabled());
        assertEquals(View.VISIBLE, hourly.findViewById(R.id.panelLayout).getVisibility());

        // The test button writes a local action flag to Prefs, and lastSent stays null, so that
        // flag is never sent to the phone.
        hourly.findViewById(R.id.testButton).performClick();
        Peer.idle();
        assertEquals(true, Prefs.getAll().get("ACTION_WEAR_HOURLY_SOUND_VIBRATION_TEST_LOCAL"));
        assertNull(lastSent("ACTION_WEAR_HOURLY_SOUND_VIBRATION_TEST_LOCAL"));
    }

    private Activity menu() {
        return menu(false);
    }

    /**
     * The watch menu; premium rows unlock only through the test purchase.
     */
    private Activity menu(boolean premium) {
        // The purchase must exist before the menu is built, because the menu checks it while it is
        // being created.
        if (premium) {
            BillingClient.addTestPurchase("premium_upgrade");
        }
        Activity menu = Robolectric.buildActivity(WearConfigActivity.class).setup().get();
        // Lets the data layer and billing work started by the menu finish before any row is
        // clicked.
        Peer.idle();
        return menu;
    }

    private <T extends Activity> T open(Activity parent, int rowId, Class<T> cls) {
        parent.findViewById(rowId).performClick();
        // 300 ms lets the row's tap animation pass before the start is looked for.
        idle300();
        mRequest = shadowOf(parent).getNextStartedActivity();
        // Fails when the row started a different screen than the test expects.
        assertEquals(cls.getName(), mRequest.getComponent().getClassName());
        // The child is built from the parent's own intent, so it sees the extras the row put
        // there.
        return Robolectric.buildActivity(cls, mRequest).setup().get();
    }

    /**
     * Opens a list picker from the parent's row, taps the row at position (0 is the header) and
     * hands the picker's result back to the parent.
     */
    private void pick(Activity parent, int rowId, Class<? extends Activity> cls, int position) {
        Activity list = open(parent, rowId, cls);
        RecyclerView recyclerView = list.findViewById(R.id.listRecyclerView);
        // A layout 3000 pixels tall binds every row at once, so findViewHolderForAdapterPosition
        // returns a holder without scrolling.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 320, 3000);
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle300();
        // Uses mRequest from the open just above, and the list's shadow result code and data, so
        // the parent's onActivityResult runs as if the list had closed.
        shadowOf(parent).receiveResult(mRequest, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    private void handPick(Activity hand, int rowId, Class<? extends Activity> cls, int position, String key, int id, IntSupplier getter) {
        pick(hand, rowId, cls, position);
        assertSaved(key, id);
        // The getter is read only after the pick, and the key is the failure message, so a failing
        // row names its key.
        assertEquals(key, id, getter.getAsInt());
    }

    private DatePickerDialog datePicker(Activity christmas) {
        christmas.findViewById(R.id.christmasDayConfig).performClick();
        idle300();
        // The latest dialog is taken, so after several clicks this is always the newest picker.
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Prefs is checked at once, but the Peer receives the value only after the data layer runs, so
     * the test waits for it. The final assert gives a message with the key if the wait ended
     * without a match.
     */
    private void assertSaved(String key, Object value) {
        assertEquals(key, value, Prefs.getAll().get(key));
        Peer.idleUntil(() -> value.equals(lastSent(key)));
        assertEquals(key, value, lastSent(key));
    }

    /**
     * The last value of key that reached the other device on the watch-to-phone config path.
     */
    private Object lastSent(String key) {
        // Newest items are read first, so a later value for the same key wins over an earlier one;
        // items on other paths or without a prefs map are skipped.
        for (int i = mPeer.paths.size() - 1; i >= 0; i--) {
            DataMap prefs = mPeer.dataMaps.get(i).getDataMap("prefs");
            if ("/WatchFace/ConfigWear2Mobile/".equals(mPeer.paths.get(i)) && prefs != null && prefs.containsKey(key)) {
                return prefs.get(key);
            }
        }
        return null;
    }

    private static String desc(Activity activity, int rowId) {
        return ((TextView) activity.findViewById(rowId).findViewById(R.id.desc)).getText().toString();
    }

    private static void idle300() {
        // Moves the main looper's clock by 300 ms, enough for the tap animation and the posted
        // work after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
