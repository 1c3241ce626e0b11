/*
 * Shows and edits the watch face's night-mode settings: two switches, two brightness-level
 * entries, and a start and an end time. onSetDataFromPrefs reads the stored values into the views
 * and into the cached hour and minute fields, and onResume refreshes the level texts. Switch
 * changes, and times chosen in a picker, are written back through propagateConfigChange. Times are
 * stored as milliseconds since midnight and shown by setTimeText in 24-hour or AM/PM form. The
 * view fields are filled by NmConfigActivity_ViewBinding from the views of activity_config_nm.
 */
package bribevan.android.watchface.base.activity.config.nm;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.activity.config.BrightnessConfigActivity;
import bribevan.android.watchface.base.fragment.TimePickerFragment;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

import java.util.concurrent.TimeUnit;

public class NmConfigActivity extends BaseWearConfigActivity implements View.OnClickListener, Switch.OnCheckedChangeListener {

    /**
     * Request ids that showTimePicker switches on to choose the start or the end picker; any other
     * id shows nothing, though the empty transaction is still committed.
     */
    private static final int TIME_PICKER_DIALOG_FROM = 12345;
    private static final int TIME_PICKER_DIALOG_TO = 55545;

    @BindView(R.id.automaticNmSwitch)
    Switch mAutomaticNmSwitch;
    @BindView(R.id.brightnessNmSwitch)
    Switch mBrightnessNmSwitch;

    @BindView(R.id.interactiveNmLevelConfig)
    TwoLineConfigItemLayout mInteractiveNmLevelConfig;
    @BindView(R.id.ambientNmLevelConfig)
    TwoLineConfigItemLayout mAmbientNmLevelConfig;

    @BindView(R.id.endNmConfig)
    TwoLineConfigItemLayout mEndNmConfig;
    @BindView(R.id.startNmConfig)
    TwoLineConfigItemLayout mStartNmConfig;

    @BindView(R.id.panelLayout)
    LinearLayout mPanelLayout;
    @BindView(R.id.panel2Layout)
    LinearLayout mPanel2Layout;

    /**
     * Cached start time, split from the stored millisecond value in onSetDataFromPrefs and updated
     * on each pick, so the start picker opens at the current value.
     */
    private int mTimeFromHour;
    private int mTimeFromMinute;

    /**
     * Cached end time, kept the same way as the start time but for the end picker.
     */
    private int mTimeToHour;
    private int mTimeToMinute;

    /**
     * Subtracted from each stored brightness level before it is shown; with 1, a stored level of
     * 11 is shown as 10.
     */
    private int mOffsetLevel = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_nm);
        // A picker that the system restored after a configuration change has lost its listener,
        // so it is shown anew with one.
        if (getFragmentManager().findFragmentByTag("TimePickerFrom") != null) {
            showTimePicker(TIME_PICKER_DIALOG_FROM);
        }
        if (getFragmentManager().findFragmentByTag("TimePickerTo") != null) {
            showTimePicker(TIME_PICKER_DIALOG_TO);
        }
    }

    /**
     * Each of the four config items reaches this through the binding's click listener. The two
     * level items open BrightnessConfigActivity with different arguments, and the two time items
     * open the matching picker.
     */
    @Override @OnClick({R.id.interactiveNmLevelConfig, R.id.ambientNmLevelConfig, R.id.endNmConfig, R.id.startNmConfig})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.interactiveNmLevelConfig: {
                runPostDelayedActivity(BrightnessConfigActivity.class,
                                       1,
                                       true,
                                       2521);
                break;
            }
            case R.id.ambientNmLevelConfig: {
                runPostDelayedActivity(BrightnessConfigActivity.class,
                                       2,
                                       true,
                                       2521);
                break;
            }
            case R.id.startNmConfig: {
                showTimePicker(TIME_PICKER_DIALOG_FROM);
                break;
            }
            case R.id.endNmConfig: {
                showTimePicker(TIME_PICKER_DIALOG_TO);
                break;
            }
            default: break;
        }
    }

    /**
     * Only the two switches register this listener (in onInitListeners). Each change passes the
     * new state to handleLayoutVisibility for the panel under that switch and stores it under the
     * switch's own key.
     */
    @Override public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (v == mAutomaticNmSwitch) {
            handleLayoutVisibility(v.isChecked(), mPanelLayout);
            propagateConfigChange("KEY_CONFIG_NIGHT_MODE_AUTOMATIC", v.isChecked());
        } else if (v == mBrightnessNmSwitch) {
            handleLayoutVisibility(mBrightnessNmSwitch.isChecked(), mPanel2Layout);
            propagateConfigChange("KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS", v.isChecked());
        }
    }

    /**
     * Defaults apply when nothing is stored: automatic off, brightness decrease on, start 06:00
     * and end 20:00.
     */
    @Override protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();
        // Automatic night mode switch
        mAutomaticNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_NIGHT_MODE_AUTOMATIC", false));
        handleLayoutVisibility(mAutomaticNmSwitch.isChecked(), mPanelLayout);
        // Decrease the brightness while in night mode switch
        mBrightnessNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS", true));
        handleLayoutVisibility(mBrightnessNmSwitch.isChecked(), mPanel2Layout);
        // Read the start and end times
        long fromInMs = Prefs.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM", TimeUnit.HOURS.toMillis(6));
        setTimeText(mStartNmConfig, fromInMs);
        long toInMs = Prefs.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO", TimeUnit.HOURS.toMillis(20));
        setTimeText(mEndNmConfig, toInMs);
        // Splits milliseconds since midnight into hour and minute. For example, 20 h = 72,000,000
        // ms = 1,200 minutes, giving minute 0 and hour 20; the % 24 wraps any value of a day or
        // more.
        mTimeToMinute = (int) (toInMs / 1000 / 60 % 60);
        mTimeToHour = (int) (toInMs / 1000 / 60 / 60 % 24);
        mTimeFromMinute = (int) (fromInMs / 1000 / 60 % 60);
        mTimeFromHour = (int) (fromInMs / 1000 / 60 / 60 % 24);
    }

    /**
     * Levels are read on every resume, not only in onSetDataFromPrefs, so a level changed in the
     * brightness screen opened from here is shown when this screen returns.
     */
    @Override protected void onResume() {
        super.onResume();
        // Read the brightness levels
        readLevels();
    }

    @Override protected void onInitListeners() {
        super.onInitListeners();
        mAutomaticNmSwitch.setOnCheckedChangeListener(this);
        mBrightnessNmSwitch.setOnCheckedChangeListener(this);

    }

    /**
     * A null layout is skipped, so a call made before the views are bound does nothing.
     */
    private void setLevel(TwoLineConfigItemLayout layout, int level) {
        if (layout != null) {
            layout.setDesc(getString(R.string.config_night_mode_level, String.valueOf(level - mOffsetLevel)));
        }
    }

    /**
     * The stored defaults 1 and 11 are shown as 0 and 10 after the offset.
     */
    private void readLevels() {
        setLevel(mInteractiveNmLevelConfig, Prefs.getInt("KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE", 1));
        setLevel(mAmbientNmLevelConfig, Prefs.getInt("KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT", 11));
    }

    /**
     * Builds the text from milliseconds since midnight, with the minutes always padded to two
     * digits.
     */
    private void setTimeText(TwoLineConfigItemLayout configItem, long timeInMs) {
        int minute = (int) (timeInMs / 1000 / 60 % 60);
        int hour = (int) (timeInMs / 1000 / 60 / 60 % 24);
        String minuteVal = String.valueOf(minute);
        String hourVal = String.valueOf(hour);
        String format = "";
        if (minute < 10) {
            minuteVal = "0" + minuteVal;
        }
        // In 12-hour mode, hour 0 becomes 12 AM, 12 stays 12 PM, and 13–23 drop by 12 with PM, so
        // 20:05 shows as 8:05 PM. In 24-hour mode the hour is not padded, so six o'clock shows as
        // 6:00.
        if (!DateFormat.is24HourFormat(getApplicationContext())) {
            if (hour == 0) {
                hour += 12;
                format = " AM";
            } else if (hour == 12) {
                format = " PM";
            } else if (hour > 12) {
                hour -= 12;
                format = " PM";
            } else {
                format = " AM";
            }
            hourVal = String.valueOf(hour);
        }
        String result = hourVal + ":" + minuteVal + format;
        configItem.setDesc(result);
    }

    /**
     * Creates a fresh picker with a new listener on each call, because a restored picker has none.
     * The picker is given the cached hour and minute through setTime.
     */
    private void showTimePicker(int id) {
        TimePickerFragment newFragment = new TimePickerFragment();
        newFragment.setUseDefaultTime(false);
        final FragmentManager fm = getFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        Fragment prev;
        switch (id) {
            case TIME_PICKER_DIALOG_FROM: {
                newFragment.setListener(new TimePickerDialog.OnTimeSetListener() {

                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        mTimeFromMinute = minute;
                        mTimeFromHour = hour;
                        // Stored as milliseconds since midnight; for example, 22:30 gives
                        // 79,200,000 + 1,800,000 = 81,000,000 ms.
                        long msVal = TimeUnit.HOURS.toMillis(hour) + TimeUnit.MINUTES.toMillis(minute);
                        setTimeText(mStartNmConfig, msVal);
                        propagateConfigChange("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM", msVal);
                        Log.d("H_WF", "onTimeSet - TimePickerFrom hour:" + hour + " minute:" + minute);
                    }
                });
                // An earlier picker with the same tag, such as the one found in onCreate, is
                // queued for removal in ft. show uses its own transaction, and ft is committed
                // only after the switch.
                prev = fm.findFragmentByTag("TimePickerFrom");
                if (prev != null) {
                    ft.remove(prev);
                }
                newFragment.setTime(mTimeFromHour, mTimeFromMinute);
                newFragment.show(getFragmentManager(), "TimePickerFrom");
                break;
            }
            case TIME_PICKER_DIALOG_TO: {
                newFragment.setListener(new TimePickerDialog.OnTimeSetListener() {

                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        mTimeToMinute = minute;
                        mTimeToHour = hour;
                        long msVal = TimeUnit.HOURS.toMillis(hour) + TimeUnit.MINUTES.toMillis(minute);
                        setTimeText(mEndNmConfig, msVal);
                        propagateConfigChange("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO", msVal);
                        Log.d("H_WF", "onTimeSet - TimePickerTo hour:" + hour + " minute:" + minute);
                    }
                });
                prev = fm.findFragmentByTag("TimePickerTo");
                if (prev != null) {
                    ft.remove(prev);
                }
                newFragment.setTime(mTimeToHour, mTimeToMinute);
                newFragment.show(getFragmentManager(), "TimePickerTo");
                break;
            }
            default: break;
        }
        // Commits the removal queued above; with an unknown id, or with no earlier picker, the
        // transaction is empty.
        ft.commit();
    }

}
