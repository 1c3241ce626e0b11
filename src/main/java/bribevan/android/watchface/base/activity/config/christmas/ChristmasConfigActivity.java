/*
 * Settings screen for a watch face that fills its switches, date rows, speed row and level row
 * from stored preferences and sends each user change through propagateConfigChange under a
 * preference key. Switch toggles arrive in onCheckedChanged, and row taps arrive in onClick. A tap
 * either opens another config activity, whose result comes back in onActivityResult, or shows a
 * DatePickerFragment. The two date rows share six int fields: onSetDataFromPrefs seeds them, the
 * picker opens on them and the picker's listener overwrites them. Dates are stored as
 * year/month/day strings and shown through a medium-style, locale-dependent formatter.
 */
package bribevan.android.watchface.base.activity.config.christmas;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.activity.config.BrightnessConfigActivity;
import bribevan.android.watchface.base.fragment.DatePickerFragment;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;
import bribevan.android.watchface.shared.Const;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ChristmasConfigActivity extends BaseWearConfigActivity  implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Request ids that pick which date row showDatePicker serves; they are only matched in its
     * switch, so any two distinct values work.
     */
    private static final int DATE_PICKER_DIALOG_CHRISTMAS = 44345;
    private static final int DATE_PICKER_DIALOG_NEW_YEAR = 32545;

    @BindView(R.id.indicatorLevelConfig) TwoLineConfigItemLayout mIndicatorLevelConfig;
    @BindView(R.id.newYearDayConfig) TwoLineConfigItemLayout mNewYearDayConfig;
    @BindView(R.id.christmasDayConfig) TwoLineConfigItemLayout mChristmasDayConfig;

    @BindView(R.id.panelLayout) LinearLayout mPanelLayout;
    @BindView(R.id.enableAnimationSwitch) Switch mEnableAnimationSwitch;
    @BindView(R.id.cometSwitch) Switch mCometSwitch;
    @BindView(R.id.smokeSwitch) Switch mSmokeSwitch;
    @BindView(R.id.reindeerSwitch) Switch mReindeerSwitch;
    @BindView(R.id.snowmanSwitch) Switch mSnowmanSwitch;
    @BindView(R.id.starSwitch) Switch mStarSwitch;
    @BindView(R.id.treeLightSwitch) Switch mTreeLightSwitch;
    @BindView(R.id.waterSwitch) Switch mWaterSwitch;
    @BindView(R.id.animationSpeedConfig) TwoLineConfigItemLayout mAnimationSpeedConfig;

    /**
     * Picked date for each row as year, month and day: set to defaults and then to stored values
     * in onSetDataFromPrefs, passed to the picker as its start date, and overwritten when the user
     * picks a date.
     */
    private int mChristmasYear;
    private int mChristmasDay;
    private int mChristmasMonth;
    private int mNewYearYear;
    private int mNewYearDay;
    private int mNewYearMonth;

    /**
     * Medium date style in the device locale at the time the activity is built; used only by
     * getDateValueFromLong.
     */
    DateFormat mDateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
    private int mOffsetLevel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_christmas);
        // A picker that the system restored after a configuration change has lost its listener,
        // so it is shown anew with one.
        if (getFragmentManager().findFragmentByTag("DatePickerNewYear") != null) {
            showDatePicker(DATE_PICKER_DIALOG_NEW_YEAR);
        }
        if (getFragmentManager().findFragmentByTag("DatePickerChristmas") != null) {
            showDatePicker(DATE_PICKER_DIALOG_CHRISTMAS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // newValue stays null unless the request code is matched below.
        Integer newValue = null;
        if (resultCode == RESULT_OK) {
            // getIdFromIntent comes from the base activity; for the speed list the id is the
            // chosen speed value, which is both displayed and stored.
            int id = getIdFromIntent(data);
            switch (requestCode) {
                case 2521:
                    // mPrefsKey is a base-class field, set here so that the propagateConfigChange
                    // call after the switch receives the speed key.
                    mPrefsKey = "KEY_CONFIG_ANIMATION_SPEED";
                    setSpeedDescByVal(mAnimationSpeedConfig, id);
                    newValue = id;
                    break;
            }
            propagateConfigChange(mPrefsKey, newValue);
        }
    }

    @Override
    @OnClick({R.id.indicatorLevelConfig, R.id.newYearDayConfig, R.id.christmasDayConfig, R.id.animationSpeedConfig})
    public void onClick(View view) {
        // These four ids are the ones the view binding routes to this method, each through a
        // debouncing listener.
        switch (view.getId()) {
            case R.id.indicatorLevelConfig:
                // Opens the brightness screen; the indicator row's text is refreshed by readLevels
                // in onResume once this activity is back in front.
                runPostDelayedActivity(BrightnessConfigActivity.class,
                    4, true,
                    2521);
                break;
            case R.id.newYearDayConfig:
                // The picker is shown through postDelayedAnimation instead of directly from the
                // click.
                postDelayedAnimation(new Runnable(){
                    @Override
                    public void run() {
                        showDatePicker(DATE_PICKER_DIALOG_NEW_YEAR);
                    }
                });
                break;
            case R.id.christmasDayConfig:
                postDelayedAnimation(new Runnable(){
                    @Override
                    public void run() {
                        showDatePicker(DATE_PICKER_DIALOG_CHRISTMAS);
                    }
                });
                break;
            case R.id.animationSpeedConfig:
                runPostDelayedActivity(AnimationSpeedConfigListActivity.class,
                        0, true, 2521);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Views are matched by identity, and each branch saves the switch's new state under its
        // own key.
        if( v == mEnableAnimationSwitch) {
            // mPanelLayout is hidden or shown to match the animation switch, both here and on
            // load.
            handleLayoutVisibility(v.isChecked(), mPanelLayout);
            propagateConfigChange("CONFIG_ENABLE_ANIMATIONS", v.isChecked());
        } else if( v == mCometSwitch) {
            propagateConfigChange("KEY_CONFIG_ANIM_COMET", v.isChecked());
        } else if( v == mSmokeSwitch) {
            propagateConfigChange("KEY_CONFIG_ANIM_SMOKE", v.isChecked());
        } else if( v == mSnowmanSwitch) {
            propagateConfigChange("KEY_CONFIG_ANIM_SNOWMAN", v.isChecked());
        } else if( v == mReindeerSwitch) {
            propagateConfigChange("KEY_CONFIG_SHOW_REINDEER_COUNTER", v.isChecked());
        } else if( v == mStarSwitch) {
            propagateConfigChange("KEY_CONFIG_ANIM_STAR", v.isChecked());
        } else if( v == mTreeLightSwitch) {
            propagateConfigChange("KEY_CONFIG_ANIM_TREEE_LIGHT", v.isChecked());
        } else if( v == mWaterSwitch) {
            propagateConfigChange("KEY_CONFIG_ANIM_WATER", v.isChecked());
        }
    }

    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();
        // Each setting falls back to a default when nothing is stored: animations to
        // Const.IS_ANIMATION_ENABLED, speed to 1 and each effect switch to on.
        mEnableAnimationSwitch.setChecked(Prefs.getBoolean("CONFIG_ENABLE_ANIMATIONS", Const.IS_ANIMATION_ENABLED));
        handleLayoutVisibility(mEnableAnimationSwitch.isChecked(), mPanelLayout);
        setSpeedDescByVal(mAnimationSpeedConfig, Prefs.getInt("KEY_CONFIG_ANIMATION_SPEED", 1));

        mCometSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ANIM_COMET", true));
        mSmokeSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ANIM_SMOKE", true));
        mSnowmanSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ANIM_SNOWMAN", true));
        mReindeerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_REINDEER_COUNTER", true));
        mStarSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ANIM_STAR", true));
        mTreeLightSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ANIM_TREEE_LIGHT", true));
        mWaterSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ANIM_WATER", true));

        // Default dates before prefs are read: Calendar months are 0-based, so one row gets month
        // 11, day 25 of the current year and the other gets month 0, day 1 of the following year.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        mChristmasYear = year;
        mChristmasDay = 25;
        mChristmasMonth = 11;
        c = Calendar.getInstance();
        mNewYearYear = c.get(Calendar.YEAR) + 1;
        mNewYearDay = 1;
        mNewYearMonth = 0;

        // stored dates have the form year/month/day with a 1-based month
        String christmasDay = Prefs.getString("KEY_CONFIG_CHRISTMAS_DAY", "");
        // With nothing stored, the default is formatted and shown, and the fields keep their
        // defaults.
        if(TextUtils.isEmpty(christmasDay)){
            Calendar cal = Calendar.getInstance();
            cal.set(mChristmasYear, mChristmasMonth, mChristmasDay);
            // Calendar.set changes only the date, so the time of day stays the current one;
            // milliseconds become seconds for getDateValueFromLong.
            setDateText(mChristmasDayConfig, getDateValueFromLong(cal.getTimeInMillis()/1000));
        } else {
            String[] date = christmasDay.split("\\/");
            // A string without exactly three parts, or with a part that is not an integer, leaves
            // the row's text unset and the fields at their defaults. All three parts are parsed
            // before anything is assigned.
            if(date.length == 3) {
                try {
                    Calendar cal = Calendar.getInstance();
                    // The stored month is 1-based, so 1 is subtracted for Calendar: a stored 12
                    // becomes Calendar month 11.
                    cal.set(Integer.parseInt(date[0]), Integer.parseInt(date[1])-1, Integer.parseInt(date[2]));
                    setDateText(mChristmasDayConfig, getDateValueFromLong(cal.getTimeInMillis()/1000));

                    mChristmasYear = Integer.parseInt(date[0]);
                    mChristmasMonth = Integer.parseInt(date[1])-1;
                    mChristmasDay = Integer.parseInt(date[2]);
                } catch (Exception e) {
                }
            }
        }

        String newYearsDay = Prefs.getString("KEY_CONFIG_NEW_YEARS_DAY", "");
        if(TextUtils.isEmpty(newYearsDay)) {
            Calendar cal = Calendar.getInstance();
            cal.set(mNewYearYear, mNewYearMonth, mNewYearDay);
            setDateText(mNewYearDayConfig, getDateValueFromLong(cal.getTimeInMillis()/1000));
        } else {
            // Same parsing and fallbacks as for the other row.
            String[] date = newYearsDay.split("\\/");
            if(date.length == 3) {
                try {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Integer.parseInt(date[0]), Integer.parseInt(date[1])-1, Integer.parseInt(date[2]));
                    setDateText(mNewYearDayConfig, getDateValueFromLong(cal.getTimeInMillis()/1000));
                    mNewYearYear = Integer.parseInt(date[0]);
                    mNewYearMonth = Integer.parseInt(date[1])-1;
                    mNewYearDay = Integer.parseInt(date[2]);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the level here rather than once at load refreshes the indicator row whenever the
        // activity returns to the front, such as after the brightness screen closes.
        readLevels();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Only the switches are attached here; the clickable rows get their listener from the view
        // binding.
        mEnableAnimationSwitch.setOnCheckedChangeListener(this);
        mCometSwitch.setOnCheckedChangeListener(this);
        mSmokeSwitch.setOnCheckedChangeListener(this);
        mSnowmanSwitch.setOnCheckedChangeListener(this);
        mReindeerSwitch.setOnCheckedChangeListener(this);
        mStarSwitch.setOnCheckedChangeListener(this);
        mTreeLightSwitch.setOnCheckedChangeListener(this);
        mWaterSwitch.setOnCheckedChangeListener(this);
    }

    private void setLevel(TwoLineConfigItemLayout layout, int level){
        if(layout != null) {
            // Stored levels 0..10 are displayed as they are; the default is 10.
            layout.setDesc(getString(R.string.config_night_mode_level, String.valueOf(level - mOffsetLevel)));
        }
    }

    private void readLevels() {
        setLevel(mIndicatorLevelConfig, Prefs.getInt("KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL", 10));
    }

    private void setDateText(TwoLineConfigItemLayout configItem, String date) {
        if(configItem != null) {
            configItem.setDesc(date);
        }
    }

    private void showDatePicker(int id) {
        // A new fragment is built on every call, including when onCreate re-shows a restored
        // picker.
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setUseDefaultTime(false);
        FragmentManager fm = getFragmentManager();
        // ft only removes an earlier picker found by tag; show adds the new one through its own
        // transaction, and ft is committed at the end.
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = null;
        switch (id) {
            case DATE_PICKER_DIALOG_NEW_YEAR:
                newFragment.setListener(new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int year,
                                   int monthOfYear, int dayOfMonth) {
                        mNewYearYear = year;
                        // The picker reports a 0-based month, which is saved here 1-based, so 1 is
                        // taken off again for Calendar.set. The stored string uses months 1 to 12:
                        // monthOfYear 0 with dayOfMonth 1 gives year/1/1.
                        mNewYearMonth = monthOfYear+1;
                        mNewYearDay = dayOfMonth;
                        Calendar cal = Calendar.getInstance();
                        cal.set(mNewYearYear, mNewYearMonth - 1, mNewYearDay);
                        String formattedDate = getDateValueFromLong(cal.getTimeInMillis()/1000);
                        setDateText(mNewYearDayConfig, formattedDate);
                        String finalDate = String.valueOf(mNewYearYear)+"/"+mNewYearMonth+"/"+mNewYearDay;
                        propagateConfigChange("KEY_CONFIG_NEW_YEARS_DAY", finalDate);
                        Log.d("H_WF", "onDateSet - DatePickerNewYear year:" + mNewYearYear + " monthOfYear:" + mNewYearMonth + " dayOfMonth:"+ mNewYearDay);
                    }
                });
                // Same tag that onCreate looks for to re-show a restored picker.
                prev = fm.findFragmentByTag("DatePickerNewYear");
                if (prev != null) {
                    ft.remove(prev);
                }
                newFragment.setDate(mNewYearDay, mNewYearMonth, mNewYearYear);
                newFragment.show(getFragmentManager(), "DatePickerNewYear");
                break;
            case DATE_PICKER_DIALOG_CHRISTMAS:
                // Mirrors the other case with the other row's fields, key, text item and tag.
                newFragment.setListener(new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int year,
                                   int monthOfYear, int dayOfMonth) {
                        mChristmasYear = year;
                        mChristmasMonth = monthOfYear+1;
                        mChristmasDay = dayOfMonth;
                        Calendar cal = Calendar.getInstance();
                        cal.set(mChristmasYear, mChristmasMonth - 1, mChristmasDay);
                        String formattedDate = getDateValueFromLong(cal.getTimeInMillis()/1000);
                        setDateText(mChristmasDayConfig, formattedDate);
                        String finalDate = String.valueOf(mChristmasYear)+"/"+mChristmasMonth+"/"+mChristmasDay;
                        propagateConfigChange("KEY_CONFIG_CHRISTMAS_DAY", finalDate);
                        Log.d("H_WF", "onDateSet - DatePickerChristmas year:" + mChristmasYear + " monthOfYear:" + mChristmasMonth + " dayOfMonth:" + mChristmasDay);
                    }
                });
                prev = fm.findFragmentByTag("DatePickerChristmas");
                if (prev != null) {
                    ft.remove(prev);
                }
                // setDate takes day, month and year in that order.
                newFragment.setDate(mChristmasDay, mChristmasMonth, mChristmasYear);
                newFragment.show(getFragmentManager(), "DatePickerChristmas");
                break;
        }
        ft.commit();
    }

    protected String getDateValueFromLong(long val) {
        // Takes seconds and multiplies by 1000 for the formatter, so sub-second precision is lost:
        // 1,700,000,000,123 ms passed as 1,700,000,000 s is formatted from 1,700,000,000,000 ms.
        // -1 yields an empty string.
        return val != -1 ? mDateFormatter.format(val*1000) : "";
    }

    private void setSpeedDescByVal(TwoLineConfigItemLayout layout, int val) {
        if(layout != null) {
            String text = null;
            // 1 is normal, 2 fast and 3 slow; any other value leaves text null, and that null is
            // passed to setDesc.
            switch (val) {
                case 1: text = getString(R.string.rate_normal); break;
                case 2: text = getString(R.string.rate_fast); break;
                case 3: text = getString(R.string.rate_slow); break;
            }
            layout.setDesc(text);
        }
    }

}
