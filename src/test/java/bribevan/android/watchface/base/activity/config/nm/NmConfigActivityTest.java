/*
 * Robolectric tests of the night-mode settings screen, opened from the config menu through Walk.
 * Switching automatic night mode on and picking a start time must reach ConfigManager, the peer
 * and the screen's own labels. The tests also check that a second tap leaves a single time picker,
 * and that a destroyed screen ignores later config updates.
 */
package bribevan.android.watchface.base.activity.config.nm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.wearable.DataMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        // The peer must exist before any change, so that Walk.saved can see the value sent to it.
        Peer peer = new Peer();
        ConfigManager cm = ConfigManager.getInstance();
        Activity screen = Walk.tap(Walk.menu(), R.id.nightModeConfig);
        screen.findViewById(R.id.automaticNmSwitch).performClick();
        Walk.saved(peer, "KEY_CONFIG_NIGHT_MODE_AUTOMATIC", true, cm.getNightModeAutomatic());

        screen.findViewById(R.id.startNmConfig).performClick();
        // Fragment transactions commit asynchronously. Running the queued work first lets
        // findFragmentByTag find the picker instead of returning null.
        Walk.later(0);
        TimePickerDialog picker = (TimePickerDialog) ((DialogFragment) screen.getFragmentManager()
                .findFragmentByTag("TimePickerFrom")).getDialog();
        // 22:30 is stored as milliseconds since midnight: 22 × 3600000 + 30 × 60000 = 81000000.
        picker.updateTime(22, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Walk.saved(peer, "KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM", 81000000L, cm.getNightModeFrom());
        // The description uses the 12-hour form of the picked time.
        assertEquals("10:30 PM", Walk.desc(screen, R.id.startNmConfig));
        // The face's day runs from FROM to TO, so FROM is where night mode ends.
        assertEquals(screen.getString(R.string.config_night_mode_end),
                ((TextView) screen.findViewById(R.id.startNmConfig).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aSecondTapOnTheStartTimeReplacesTheOpenPicker() {
        Activity screen = Walk.tap(Walk.menu(), R.id.nightModeConfig);

        screen.findViewById(R.id.startNmConfig).performClick();
        Walk.later(0);
        screen.findViewById(R.id.startNmConfig).performClick();
        Walk.later(0);

        // Counts the fragments tagged TimePickerFrom. The second tap must replace the open picker
        // rather than add another.
        int pickers = 0;
        for (Fragment fragment : screen.getFragmentManager().getFragments()) {
            pickers += "TimePickerFrom".equals(fragment.getTag()) ? 1 : 0;
        }
        assertEquals(1, pickers);
    }

    @Test
    public void aClosedScreenNoLongerFollowsTheSettings() {
        ActivityController<NmConfigActivity> controller = Robolectric.buildActivity(NmConfigActivity.class).setup();
        // The activity goes through pause, stop and destroy before the update arrives.
        controller.pause().stop().destroy();

        DataMap fromPhone = new DataMap();
        fromPhone.putBoolean("KEY_CONFIG_NIGHT_MODE_AUTOMATIC", true);
        // Stands for a settings update from the phone. The switch must keep its unchecked state on
        // the destroyed screen.
        ConfigManager.getInstance().setConfigUpdate(fromPhone);
        Walk.later(0);
        assertFalse(((Switch) controller.get().findViewById(R.id.automaticNmSwitch)).isChecked());
    }
}
