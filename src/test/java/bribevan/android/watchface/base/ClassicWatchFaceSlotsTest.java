/*
 * Robolectric tests for the slots of the normal view: top shortcuts, indicators, menu icon and
 * quick actions, each checked after its settings change. Before each test, the weather and fit
 * managers' singletons are cleared so no data leaks between tests. After each test, the changed
 * keys go back to their defaults. Checks read pixel colours at fixed points, or count exact-colour
 * pixels in icon rectangles. Some read the texts and bitmaps FaceHost recorded for a frame. The
 * face always starts at 10:08.
 */
package bribevan.android.watchface.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import bribevan.android.watchface.base.util.FitManager;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.base.util.WeatherManager;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;

/**
 * The slots of the normal view as their settings draw them: the top shortcuts, the indicators by
 * item, the indicators' transparency and circle colour, the quick-action icons, the icon colour
 * and the ambient switches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassicWatchFaceSlotsTest {

    /**
     * The default accent colour, which the indicator circles show.
     */
    private static final int ACCENT = Color.parseColor("#f9f9f9");
    /**
     * The dark colour that icons take under the default icon colour.
     */
    private static final int DARK_ICON = Color.parseColor("#363d3e");
    /**
     * A point inside each circle and outside its icon: left indicator, top shortcut 1, menu icon,
     * left quick action; and the icons of the right indicator (the weather item, no weather yet)
     * and of the left quick action.
     */
    private static final int[] LEFT_INDICATOR_BG = {111, 229};
    private static final int[] SHORTCUT_BG = {125, 67};
    private static final int[] MENU_BG = {176, 60};
    private static final int[] QA_LEFT_BG = {60, 125};
    private static final Rect RIGHT_INDICATOR_ICON = new Rect(214, 212, 248, 246);
    private static final Rect QA_LEFT_ICON = new Rect(43, 118, 58, 133);

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() throws Exception {
        // As in a new process: no weather and no fit data yet (the managers outlive a test).
        for (Class<?> manager : new Class<?>[]{WeatherManager.class, FitManager.class}) {
            // setAccessible lets the test write the static field whatever its access; if the field
            // is renamed, getDeclaredField throws NoSuchFieldException and every test here fails.
            Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void resetSettings() {
        // ConfigManager outlives a test, so every key changed below is written back to its
        // default.
        FaceHost.settings("KEY_CONFIG_SHORTCUT_1", "VIEW_MY_MUSIC_CONTROL", "KEY_CONFIG_SHORTCUT_SIZE", 1,
                "KEY_CONFIG_SHOW_TOP_SHORTCUTS", true, "KEY_CONFIG_FIT_ROUNDING_ENABLED", true,
                "CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", true, "KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL", 10,
                "KEY_CONFIG_INDICATOR_BG_COLOR", 1, "KEY_CONFIG_QA_LEFT_ENABLED", false, "KEY_CONFIG_ICON_COLOR", 0,
                "KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR", true, "KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS", true,
                "KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN", true, "KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED", false,
                "KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR", false);
    }

    /**
     * A fresh frame before the read, so each check sees the settings just changed.
     */
    private static int pixel(FaceHost host, int[] point) {
        host.frame();
        return host.bitmap.getPixel(point[0], point[1]);
    }

    /**
     * Counts pixels exactly equal to the colour, so anti-aliased edges don't count; the tests only
     * ask for zero or more than zero.
     */
    private static int count(FaceHost host, Rect area, int color) {
        host.frame();
        int count = 0;
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                if (host.bitmap.getPixel(x, y) == color) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void theTopShortcutsShowTheirIconsAtTheirSize() {
        FaceHost host = FaceHost.start(10, 8);
        FaceHost.settings("KEY_CONFIG_SHORTCUT_1", "VIEW_MY_WEATHER");
        LauncherItem shortcut = LauncherManager.getInstance().getShortcut1();
        assertEquals("VIEW_MY_WEATHER", shortcut.getTapAction());
        // LauncherItem keeps the bitmap of the last size asked for: the one the face drew.
        assertTrue(host.frame().bitmaps.contains(shortcut.getBitmap(15f, false, mApp)));

        FaceHost.settings("KEY_CONFIG_SHORTCUT_SIZE", 2);
        // Size setting 2 asks for a 20 px bitmap, where the default size gave 15 px.
        assertTrue(host.frame().bitmaps.contains(shortcut.getBitmap(20f, false, mApp)));

        FaceHost.settings("KEY_CONFIG_SHOW_TOP_SHORTCUTS", false);
        // With the top shortcuts hidden, the frame draws no bitmap at that size.
        assertFalse(host.frame().bitmaps.contains(shortcut.getBitmap(20f, false, mApp)));
    }

    @Test
    public void theStepsIndicatorShowsTodaysSteps() {
        FaceHost host = FaceHost.start(10, 8);
        String week = "{\"f1\":{\"value\":4230},\"f2\":{\"value\":10},\"f3\":{\"value\":0},\"f4\":{\"value\":0},"
                + "\"f5\":{\"value\":0},\"f6\":{\"value\":0},\"f7\":{\"value\":0}}";
        // The phone's data map goes straight into FitManager, without any messaging.
        FitManager.getInstance().setFitDataFromPhone(FaceHost.map("KEY_FIT_JSON", "{\"stepItem\":" + week + "}"));
        assertTrue(host.frameTexts().contains("4.2k"));

        FaceHost.settings("KEY_CONFIG_FIT_ROUNDING_ENABLED", false);
        // With rounding off, the full 4230 replaces 4.2k.
        assertTrue(host.frameTexts().contains("4230"));
    }

    @Test
    public void theWeatherIndicatorShowsTheWeathersIconAndTemperatureInTheChosenUnit() {
        FaceHost host = FaceHost.start(10, 8);
        GenericWeatherItem weather = new GenericWeatherItem();
        weather.setIconInternal("10d");
        // The item holds kelvin: 18.5 + 273.15 is 18.5 °C.
        weather.temp = 18.5 + 273.15;
        weather.weatherNow = weather.weatherForecast = weather.weatherLocation = weather.weatherUpdateTime = "-";
        WeatherManager.getInstance().setWeatherDataDirectly(weather);

        FaceHost.Frame frame = host.frame();
        // 18.5 °C is shown as 18°, so the half degree does not round up.
        assertTrue(frame.texts.contains("18°"));
        Bitmap icon = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mApp.getResources(), R.drawable.w10d), 24, 24, true);
        // sameAs compares pixels, so any equal 24 px bitmap the face drew matches.
        assertTrue(frame.bitmaps.stream().anyMatch(icon::sameAs));

        FaceHost.settings("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", false);
        // From 18.5 °C it would be 65.3 °F; 64° shows the conversion starts from the whole 18: 18
        // × 9/5 + 32 = 64.4.
        assertTrue(host.frameTexts().contains("64°"));
    }

    @Test
    public void theIndicatorsHaveTheirTransparencyAndCircleColour() {
        FaceHost host = FaceHost.start(10, 8);
        assertEquals(ACCENT, pixel(host, LEFT_INDICATOR_BG));
        assertTrue(count(host, RIGHT_INDICATOR_ICON, DARK_ICON) > 0);

        // Circle colour 2 turns the circle white, and transparency 0 leaves no dark pixels in the
        // right indicator's icon area.
        FaceHost.settings("KEY_CONFIG_INDICATOR_BG_COLOR", 2, "KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL", 0);
        assertEquals(Color.WHITE, pixel(host, LEFT_INDICATOR_BG));
        assertEquals(0, count(host, RIGHT_INDICATOR_ICON, DARK_ICON));
    }

    @Test
    public void theQuickActionIconShowsWhereItsQuickActionIsEnabled() {
        FaceHost host = FaceHost.start(10, 8);
        // The left quick action is off by default, so its icon area has no dark pixels.
        assertEquals(0, count(host, QA_LEFT_ICON, DARK_ICON));

        FaceHost.settings("KEY_CONFIG_QA_LEFT_ENABLED", true);
        assertTrue(count(host, QA_LEFT_ICON, DARK_ICON) > 0);
    }

    @Test
    public void theIconColourIsDarkOrLight() {
        FaceHost host = FaceHost.start(10, 8);
        // Icon colour 1 draws the icons white instead of dark.
        FaceHost.settings("KEY_CONFIG_ICON_COLOR", 1);

        assertEquals(0, count(host, RIGHT_INDICATOR_ICON, DARK_ICON));
        assertTrue(count(host, RIGHT_INDICATOR_ICON, Color.WHITE) > 0);
    }

    @Test
    public void inAmbientEachSlotFollowsItsAmbientSwitch() {
        FaceHost host = FaceHost.start(10, 8);
        FaceHost.settings("KEY_CONFIG_QA_LEFT_ENABLED", true);
        host.engine.onAmbientModeChanged(true);
        int lightGrey = Color.parseColor("#f9f9f9");
        // Under the default ambient switches, the indicator, shortcut and menu circles keep this
        // light grey, while the left quick action, off in ambient, leaves black.
        assertEquals(lightGrey, pixel(host, LEFT_INDICATOR_BG));
        assertEquals(lightGrey, pixel(host, SHORTCUT_BG));
        assertEquals(lightGrey, pixel(host, MENU_BG));
        assertEquals(Color.BLACK, pixel(host, QA_LEFT_BG));

        FaceHost.settings("KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR", false, "KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS", false,
                "KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN", false, "KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED", true,
                "KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR", true);
        // With their ambient switches off, these slots leave the black ambient background.
        assertEquals(Color.BLACK, pixel(host, LEFT_INDICATOR_BG));
        assertEquals(Color.BLACK, pixel(host, SHORTCUT_BG));
        assertEquals(Color.BLACK, pixel(host, MENU_BG));
        // The dark background: black circles with white icons.
        assertTrue(count(host, RIGHT_INDICATOR_ICON, Color.WHITE) > 0);
        assertTrue(count(host, QA_LEFT_ICON, Color.WHITE) > 0);
    }
}
