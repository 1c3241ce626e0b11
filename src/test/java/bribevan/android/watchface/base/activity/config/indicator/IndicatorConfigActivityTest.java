/*
 * Tests the indicator settings screen through Walk, with the premium upgrade bought and a fresh
 * ConfigManager. The watch face service runs first, so the screen has slot items to list. Each
 * test opens the screen from the menu, picks or sets a value, and goes back the way Walk does. It
 * then checks the stored and sent value, the ConfigManager getter and the row text, including when
 * the provider chooser returns with no data.
 */
package bribevan.android.watchface.base.activity.config.indicator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.Peer;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.config.Walk;

@RunWith(RobolectricTestRunner.class)
public class IndicatorConfigActivityTest {

    @Rule
    public final TestRule watch = Walk.watch(true);

    @Test
    public void slotBackgroundAndSizePicksAreShownStoredAndSent() {
        Walk.face();
        Peer peer = new Peer();
        // Fetched after the rule has cleared the old instance, so this is the manager built for
        // this test.
        ConfigManager cm = ConfigManager.getInstance();
        Activity screen = Walk.tap(Walk.menu(), R.id.indicatorConfig);

        Activity list = Walk.tap(screen, R.id.complication7Config);
        // The title is read before the pick, so the row text can later be compared with what the
        // list showed.
        String picked = ((TextView) Walk.row(list, 2).findViewById(R.id.title)).getText().toString();
        Walk.pick(screen, list, 2);
        // The getter argument is read at this call, after the pick and back have run.
        Walk.saved(peer, "KEY_CONFIG_INDICATOR_SHORTCUT_LEFT", "MY_BATTERY_2", cm.getIndicatorLeft());
        assertEquals(picked, Walk.desc(screen, R.id.complication7Config));

        // tap returns the list screen, so the pick goes straight to the background list's row 2,
        // which stores 2 and shows the white colour name.
        Walk.pick(screen, Walk.tap(screen, R.id.complicationBgConfig), 2);
        Walk.saved(peer, "KEY_CONFIG_INDICATOR_BG_COLOR", 2, cm.getIndicatorBgType());
        assertEquals(screen.getString(R.string.color_white), Walk.desc(screen, R.id.complicationBgConfig));

        Walk.pick(screen, Walk.tap(screen, R.id.complicationSizeConfig), 2);
        Walk.saved(peer, "KEY_CONFIG_INDICATOR_SIZE", 2, cm.getIndicatorSize());

        screen.findViewById(R.id.showNoDataSwitch).performClick();
        Walk.saved(peer, "KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED", false, cm.isNoDataRenderEnabled());
    }

    @Test
    public void transparencyLevelSetOnItsRowShowsAsStored() {
        Walk.face();
        Peer peer = new Peer();
        Activity screen = Walk.tap(Walk.menu(), R.id.indicatorConfig);
        // The row is hidden for this face (app id 3); its click and text still run.
        Activity level = Walk.tap(screen, R.id.indicatorLevelConfig);

        ((SeekBar) level.findViewById(R.id.brightnessSeekBar)).setProgress(3);
        // back hands the level screen's result to the indicator screen and resumes it, so the row
        // text is refreshed.
        Walk.back(screen, level);

        Walk.saved(peer, "KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL", 3);
        // The stored level is 3, but the getter gives 80, so the Prefs value and the ConfigManager
        // value are checked separately.
        assertEquals(80, ConfigManager.getInstance().getIndicatorTransparencyLevel());
        assertEquals(screen.getString(R.string.config_night_mode_level, "3"), Walk.desc(screen, R.id.indicatorLevelConfig));
    }

    /**
     * Mend: when the provider chooser came back without its data, the list answered
     * setResultInt(0) and the screen sent a null value on, which threw.
     */
    @Test
    public void aProviderChooserWithoutAnswerLeavesTheSlotAsItWas() {
        Walk.face();
        Activity screen = Walk.tap(Walk.menu(), R.id.indicatorConfig);
        String shown = Walk.desc(screen, R.id.complication7Config);
        Activity list = Walk.tap(screen, R.id.complication7Config);

        // the last row is the complication provider, which opens the chooser
        Walk.row(list, 7).performClick();
        Walk.later(300);
        // The list opened the chooser for a result; its request is taken from the queue and
        // answered with RESULT_OK and null data, as a chooser that returns nothing would.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Walk.back(screen, list);

        // Slot and row text are unchanged after back, so an empty chooser answer leaves the slot
        // as it was.
        assertEquals("MY_BATTERY_1", ConfigManager.getInstance().getIndicatorLeft());
        assertEquals(shown, Walk.desc(screen, R.id.complication7Config));
    }
}
