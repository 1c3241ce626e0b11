/*
 * Robolectric tests that draw the classic dial with native graphics and check it after each
 * setting change. A setting written through FaceHost.settings reaches the running face. The next
 * frame is checked by pixel colours at fixed points of the 320 × 320 bitmap, or by the texts and
 * paints captured with a Canvas whose drawText records instead of drawing. The test clock sits at
 * 9:15 or 10:08 so that hands fall on known points. ConfigManager keeps its values for the
 * process, so the teardown writes every changed key back to its default.
 */
package bribevan.android.watchface.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The classic dial as its settings draw it: a setting changed through ConfigManager changes the
 * frame's texts or the colour of the pixels where a hand, marker or the background is.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassicWatchFaceDialTest {

    /**
     * The colour of the hands and markers under the default hand colour.
     */
    private static final int DARK = 0xff363d3e;
    private static final int WHITE = 0xffffffff;
    /**
     * The default accent colour, which fills the dial's background.
     */
    private static final int BACKGROUND = 0xfff9f9f9;

    @After
    public void setSettingsBack() {
        // ConfigManager outlives the test: the defaults again.
        FaceHost.settings("KEY_CONFIG_HAND_OUTER_COLOR", 1, "KEY_CONFIG_SHOW_SECONDS_HANDS", true,
                "KEY_CONFIG_MARKER_STYLE", 1, "KEY_CONFIG_DIAL_TYPE", 0,
                "KEY_CONFIG_TIME_POSITION", 1, "KEY_CONFIG_TIME_TEXT_SIZE", 1, "KEY_CONFIG_BOLDER_FONT_DATE", false,
                "KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", false, "KEY_CONFIG_TIMEZONE_SELECTED", 15,
                "KEY_CONFIG_TIMEZONE_IGNORE_DST", false, "KEY_CONFIG_TIMEZONE_LABEL_VALUE", "GMT",
                "KEY_CONFIG_SHOW_DIGITAL_CLOCK", true, "KEY_CONFIG_SHOW_DATE", true, "CONFIG_ACCENT_COLOR", BACKGROUND,
                "KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND", false, "KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS", true,
                "KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK", true, "KEY_CONFIG_AMBIENT_BG_COLOR_DARK", true,
                "KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT", 11, "KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS", true,
                "KEY_CONFIG_DATE_FORMAT", 1, "KEY_CONFIG_ENABLE_LOCALIZATION", false, "KEY_CONFIG_SELECTED_LOCALIZATION", "en");
        // Forced night mode is not among the keys above, so it is reset with its own call.
        ConfigManager.getInstance().setNightModeForced(-1);
    }

    @Test
    public void theHandsMarkersAndNumbersFollowTheirSettings() {
        // 9:15:00: the minute hand points at 3, the seconds hand at 12.
        FaceHost host = FaceHost.start(9, 15);
        // At 9:15 the minute hand lies on the 3 o'clock line, so (250, 160), 90 px right of the
        // centre, falls on it.
        assertEquals(DARK, pixel(host, 250, 160));
        // 20 px above the centre is on the seconds hand, which points at 12 at 9:15:00.
        assertEquals(DARK, pixel(host, 160, 140));
        // The marker at 3 o'clock lies near the right edge.
        assertEquals(DARK, pixel(host, 310, 160));
        // The default dial type draws "60" among its numbers.
        assertTrue(host.frameTexts().contains("60"));

        // Four settings change at once; each assertion below checks one of them.
        FaceHost.settings("KEY_CONFIG_HAND_OUTER_COLOR", 3, "KEY_CONFIG_SHOW_SECONDS_HANDS", false,
                "KEY_CONFIG_MARKER_STYLE", 6, "KEY_CONFIG_DIAL_TYPE", 1);

        assertEquals(WHITE, pixel(host, 250, 160));
        // With the seconds hand off, the point above the centre shows the background.
        assertEquals(BACKGROUND, pixel(host, 160, 140));
        assertEquals(BACKGROUND, pixel(host, 310, 160));
        List<String> texts = host.frameTexts();
        // With dial type 1, "12" is drawn and "60" is not.
        assertTrue(texts.contains("12") && !texts.contains("60"));
    }

    @Test
    public void theDigitalTimeAndDateFollowTheirSwitchesPlaceSizeFontAndZone() {
        FaceHost host = FaceHost.start(10, 8);
        // The expected strings come from the face's own clock, so they match what it draws.
        Date now = new Date(host.face.getTime().toMillis(false));
        String time = time(host, now, TimeZone.getDefault());
        Map<String, Paint> texts = texts(host);
        // 29 px is the time's size under the default size setting.
        assertEquals(29f, texts.get(time).getTextSize(), 0.01f);
        assertFalse(texts.get(date(now)).getTypeface().isBold());

        FaceHost.settings("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", true, "KEY_CONFIG_TIMEZONE_SELECTED", 30,
                "KEY_CONFIG_TIMEZONE_IGNORE_DST", true, "KEY_CONFIG_TIMEZONE_LABEL_VALUE", "AEST");
        // In the top position the label lies on the menu icon's circle (left of the seconds hand at 12).
        host.frame();
        // Counts dark pixels (red below 128) in a 16 × 12 box; more than 10 means the label is
        // drawn there.
        int labelPixels = 0;
        for (int x = 140; x < 156; x++) {
            for (int y = 70; y < 82; y++) {
                labelPixels += Color.red(host.bitmap.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        assertTrue(labelPixels > 10);

        FaceHost.settings("KEY_CONFIG_TIME_POSITION", 2, "KEY_CONFIG_TIME_TEXT_SIZE", 3, "KEY_CONFIG_BOLDER_FONT_DATE", true);

        TimeZone sydney = TimeZone.getTimeZone("Australia/Sydney");
        // With DST ignored, the face uses Sydney's raw offset only; a SimpleTimeZone with no
        // daylight rules gives the same time in any season.
        String sydneyTime = time(host, now, new SimpleTimeZone(sydney.getRawOffset(), sydney.getID()));
        texts = texts(host);
        // Size setting 3 raises the time from 29 to 39 px, and position 2 puts its baseline at y =
        // 130.
        assertEquals(39f, texts.get(sydneyTime).getTextSize(), 0.01f);
        assertEquals(130f, mBaselines.get(sydneyTime), 0.01f);
        // The label value from the settings is drawn as its own text.
        assertTrue(texts.containsKey("AEST"));
        assertTrue(texts.get(date(now)).getTypeface().isBold());

        FaceHost.settings("KEY_CONFIG_SHOW_DIGITAL_CLOCK", false, "KEY_CONFIG_SHOW_DATE", false);

        texts = texts(host);
        // With both switches off, neither the time nor the date is drawn.
        assertFalse(texts.containsKey(sydneyTime) || texts.containsKey(date(now)));
    }

    @Test
    public void theAccentColourIsTheDialsBackground() {
        FaceHost host = FaceHost.start(10, 8);
        // At 10:08, (200, 200) is clear of the hands and texts, so it shows the plain background.
        assertEquals(BACKGROUND, pixel(host, 200, 200));

        FaceHost.settings("CONFIG_ACCENT_COLOR", 0xff3498db);

        assertEquals(0xff3498db, pixel(host, 200, 200));
    }

    @Test
    public void theAmbientFrameFollowsItsOwnSwitches() {
        FaceHost host = FaceHost.start(9, 15);
        FaceHost.settings("CONFIG_ACCENT_COLOR", 0xff3498db);
        // Enters ambient mode through the engine, as the system would.
        host.engine.onAmbientModeChanged(true);
        // The dark background, white hands, no seconds hand, the time.
        assertEquals(Color.BLACK, pixel(host, 200, 200));
        assertEquals(WHITE, pixel(host, 250, 160));
        assertEquals(Color.BLACK, pixel(host, 160, 140));
        assertTrue(host.frameTexts().get(0).startsWith("9:15"));

        FaceHost.settings("KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND", true);
        // The contrast setting draws the minute hand in this colour in place of white.
        assertEquals(0xff00fc84, pixel(host, 250, 160));

        FaceHost.settings("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS", false, "KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK", false,
                "KEY_CONFIG_AMBIENT_BG_COLOR_DARK", false);
        // The accent background in grey (grayscale for OLED is on by default).
        int grey = pixel(host, 200, 200);
        // Equal red, green and blue mean grey; not black means the accent was turned grey, not
        // dropped.
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey) && grey != Color.BLACK);
        // With the ambient hands off, the minute hand's point shows the same grey as the
        // background.
        assertEquals(grey, pixel(host, 250, 160));
        assertFalse(host.frameTexts().get(0).startsWith("9:15"));

        FaceHost.settings("KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT", 6);
        // Brightness level 6 gives a darker grey than level 11, so its red channel is smaller.
        assertTrue(Color.red(pixel(host, 200, 200)) < Color.red(grey));
    }

    @Test
    public void nightModeShowsItsIconAndDimsTheFace() {
        FaceHost host = FaceHost.start(10, 8);
        // Before night mode, the point where its icon will appear shows the background.
        assertEquals(BACKGROUND, pixel(host, 160, 200));

        // The night-mode toggle, as LauncherManager reports it.
        host.face.onToggleClicked("TOGGLE_ACTION_WEAR_NIGHT_MODE", true, false);
        int icon = pixel(host, 160, 200);
        // The night-mode icon is drawn mostly green.
        assertTrue(Color.green(icon) > Color.red(icon) && Color.green(icon) > Color.blue(icon));
        // The dimmed background has a smaller red channel than the accent.
        assertTrue(Color.red(pixel(host, 200, 200)) < Color.red(BACKGROUND));

        FaceHost.settings("KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS", false);
        // With dimming off, night mode keeps the background at full brightness.
        assertEquals(BACKGROUND, pixel(host, 200, 200));

        host.face.onToggleClicked("TOGGLE_ACTION_WEAR_NIGHT_MODE", false, true);
        // Turning night mode off removes its icon.
        assertEquals(BACKGROUND, pixel(host, 160, 200));
    }

    @Test
    public void aLanguageChangeReachesTheRunningFace() {
        FaceHost host = FaceHost.start(10, 8);
        Date now = new Date(host.face.getTime().toMillis(false));
        FaceHost.settings("KEY_CONFIG_DATE_FORMAT", 12, "KEY_CONFIG_ENABLE_LOCALIZATION", true, "KEY_CONFIG_SELECTED_LOCALIZATION", "cs");
        // The base switches the language a second after the setting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Locale czech = new Locale("cs");
        List<String> texts = host.frameTexts();
        // The weekday is formatted and upper-cased in the Czech locale, so only a Czech frame
        // matches.
        assertTrue(texts.contains(new SimpleDateFormat("EEEE", czech).format(now).toUpperCase(czech)));
        if (!host.face.is24HourFormat()) {
            // Only a 12-hour clock carries the am/pm marker, here in its Czech form.
            assertTrue(texts.get(0).endsWith(new SimpleDateFormat("aa", czech).format(now)));
        }
    }

    /* Helpers */

    private final Map<String, Float> mBaselines = new LinkedHashMap<>();

    /**
     * A fresh frame before the read, so each check sees the settings just changed.
     */
    private static int pixel(FaceHost host, int x, int y) {
        host.frame();
        return host.bitmap.getPixel(x, y);
    }

    private static String time(FaceHost host, Date now, TimeZone timeZone) {
        // Follows the face's own 24-hour choice, e.g. "10:08" or "10:08 AM".
        SimpleDateFormat format = new SimpleDateFormat(host.face.is24HourFormat() ? "HH:mm" : "h:mm");
        SimpleDateFormat amPm = new SimpleDateFormat("aa");
        format.setTimeZone(timeZone);
        amPm.setTimeZone(timeZone);
        return format.format(now) + (host.face.is24HourFormat() ? "" : " " + amPm.format(now));
    }

    private static String date(Date now) {
        // The abbreviated weekday and day of month in English, upper-cased.
        return new SimpleDateFormat("EEE d", Locale.ENGLISH).format(now).toUpperCase(Locale.ENGLISH);
    }

    /**
     * The texts of one frame, each with a copy of its paint as it was drawn; the baselines go to
     * mBaselines.
     */
    private Map<String, Paint> texts(FaceHost host) {
        // Insertion order follows drawing order; a text drawn twice keeps its last paint and
        // baseline.
        Map<String, Paint> texts = new LinkedHashMap<>();
        mBaselines.clear();
        // The override does not call super, so nothing is drawn; the 320 × 320 size matches the
        // face.
        host.face.drawFrame(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // A copy, so later changes the face makes to the same Paint object don't alter
                // what was recorded.
                texts.put(text, new Paint(paint));
                mBaselines.put(text, y);
            }
        });
        return texts;
    }
}
