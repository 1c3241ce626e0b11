/*
 * Covers the night mode screen: the automatic switch, and the start time chosen in a
 * TimePickerDialog held by a DialogFragment tagged "TimePickerFrom". The first test sets 22:30 and
 * checks the stored milliseconds and the row's 12-hour text. The second taps the start row twice
 * and counts fragments with that tag, expecting only one picker to remain.
 */
package bribevan.android.watchface.base.activity.config.nm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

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
public class NmConfigActivityTest {

    @Rule
    public final TestRule watch = Walk.watch(true);

    @Test
    public void automaticNightModeAndItsStartAreShownStoredAndSent() {
        Peer peer = new Peer();
        ConfigManager cm = ConfigManager.getInstance();
        Activity screen = Walk.tap(Walk.menu(), R.id.nightModeConfig);
        screen.findViewById(R.id.automaticNmSwitch).performClick();
        Walk.saved(peer, "KEY_CONFIG_NIGHT_MODE_AUTOMATIC", true, cm.getNightModeAutomatic());

        screen.findViewById(R.id.startNmConfig).performClick();
        // Walk.later(0) sits between the click and the lookup because a DialogFragment shown
        // through a transaction is found by tag only once that transaction has run.
        Walk.later(0);
        TimePickerDialog picker = (TimePickerDialog) ((DialogFragment) screen.getFragmentManager()
                .findFragmentByTag("TimePickerFrom")).getDialog();
        picker.updateTime(22, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The start is stored as milliseconds since midnight: 22 × 3,600,000 + 30 × 60,000 =
        // 79,200,000 + 1,800,000 = 81,000,000.
        Walk.saved(peer, "KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM", 81000000L, cm.getNightModeFrom());
        assertEquals("10:30 PM", Walk.desc(screen, R.id.startNmConfig));
    }

    @Test
    public void aSecondTapOnTheStartTimeReplacesTheOpenPicker() {
        Activity screen = Walk.tap(Walk.menu(), R.id.nightModeConfig);

        screen.findViewById(R.id.startNmConfig).performClick();
        Walk.later(0);
        screen.findViewById(R.id.startNmConfig).performClick();
        Walk.later(0);

        // All fragments are counted by tag because findFragmentByTag returns only one match and
        // could not reveal a duplicate picker.
        int pickers = 0;
        for (Fragment fragment : screen.getFragmentManager().getFragments()) {
            pickers += "TimePickerFrom".equals(fragment.getTag()) ? 1 : 0;
        }
        assertEquals(1, pickers);
    }
}
