/*
 * Runs the calendar watch face settings screen, where switches and tappable rows edit stored
 * options. onSetDataFromPrefs reads each option from Prefs, with a default, into the switches and
 * row labels. Tapping a row opens a list screen with a request code, and onActivityResult uses
 * that code to pick the key and the row to update. A toggled switch updates its dependent rows
 * through handleLayoutVisibility. Every change, from either path, ends in propagateConfigChange
 * with its key and new value.
 */
package bribevan.android.watchface.base.activity.config.calendar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.activity.config.ColorConfigListActivity;
import bribevan.android.watchface.base.ui.ActivityTitleLayout;
import bribevan.android.watchface.base.ui.SingleLineConfigItemLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;
import bribevan.android.watchface.shared.Const;

/**
 * Calendar watch face configuration screen
 */

public class CalendarConfigActivity extends BaseWearConfigActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /** UI **/
    @BindView(R.id.titleLayout)
    ActivityTitleLayout mTitleLayout;

    /**
     * Accent color row; request code 865 ties its list result back to this row and to
     * CONFIG_ACCENT_COLOR.
     */
    @BindView(R.id.bgColorConfig)
    SingleLineConfigItemLayout mBgColorConfig;

    /**
     * Its visibility is tied to mDiffMessageBarColorSwitch through handleLayoutVisibility, both on
     * load and on toggle.
     */
    @BindView(R.id.messageBarColorConfig)
    SingleLineConfigItemLayout mMessageBarColorConfig;

    /**
     * Its visibility is tied to mDiffMessageBarBorderColorSwitch through handleLayoutVisibility.
     */
    @BindView(R.id.messageBarBorderColorConfig)
    SingleLineConfigItemLayout mMessageBarBorderColorConfig;


    @BindView(R.id.textColorConfig)
    TwoLineConfigItemLayout mTextColorConfig;

    /**
     * Shown or hidden together with mHideEventMarkersAmbientSwitch, following
     * mShowEventMarkersSwitch.
     */
    @BindView(R.id.eventMarkersStyleConfig)
    TwoLineConfigItemLayout mEventMarkersStyleConfig;

    @BindView(R.id.showEventMarkersSwitch)
    Switch mShowEventMarkersSwitch;

    @BindView(R.id.showAllDayEventsSwitch)
    Switch mShowAllDayEventsSwitch;

    @BindView(R.id.diffMessageBarColorSwitch)
    Switch mDiffMessageBarColorSwitch;

    @BindView(R.id.diffMessageBarBorderColorSwitch)
    Switch mDiffMessageBarBorderColorSwitch;

    @BindView(R.id.generateColorToDefaultColorSwitch)
    Switch mGenerateColorToDefaultColorSwitch;

    @BindView(R.id.showCurrentTimeIndicatorSwitch)
    Switch mShowCurrentTimeIndicatorSwitch;

    /**
     * Its visibility follows mShowCurrentTimeIndicatorSwitch.
     */
    @BindView(R.id.currentTimeIndicatorColorConfig)
    SingleLineConfigItemLayout mCurrentTimeIndicatorColorConfig;

    @BindView(R.id.hideEventsAmbientSwitch)
    Switch mHideEventsAmbientSwitch;
    @BindView(R.id.hideEventMarkersAmbientSwitch)
    Switch mHideEventMarkersAmbientSwitch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain every id that CalendarConfigActivity_ViewBinding looks up,
        // because each of those lookups is required.
        setContentView(R.layout.activity_calendar_config);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, so nothing is stored or propagated.
        if (resultCode == RESULT_OK) {
            Integer savedId = null;

            // The picked id is a color value for the color rows, a text color constant for code
            // 864 and a marker style number for code 868.
            int id = getIdFromIntent(data);
            // Request codes match those sent from onClick. For example, picking
            // Const.TEXT_COLOR_WHITE from the text color list arrives with 864, sets the key to
            // KEY_CONFIG_TEXT_COLOR, relabels the row as white and then propagates that id.
            switch (requestCode){
                case 865:
                    // mPrefsKey is set before the row update so that the propagate call below uses
                    // the key for this request.
                    mPrefsKey = "CONFIG_ACCENT_COLOR";
                    setFgColor(mBgColorConfig, id);
                    savedId = id;
                    break;
                case 866:
                    mPrefsKey = "KEY_CONFIG_MESSAGE_BAR_COLOR";
                    setFgColor(mMessageBarColorConfig, id);
                    savedId = id;
                    break;
                case 867:
                    mPrefsKey = "KEY_CONFIG_MESSAGE_BAR_BORDER_COLOR";
                    setFgColor(mMessageBarBorderColorConfig, id);
                    savedId = id;
                    break;
                case 869:
                    mPrefsKey = "KEY_CONFIG_CURRENT_TIME_INDICATOR_COLOR";
                    setFgColor(mCurrentTimeIndicatorColorConfig, id);
                    savedId = id;
                    break;
                case 864:
                    mPrefsKey = "KEY_CONFIG_TEXT_COLOR";
                    setTextColor(id);
                    savedId = id;
                    break;
                case 868:
                    mPrefsKey = "KEY_CONFIG_EVENT_MARKER_STYLE";
                    setMarkerStyle(id);
                    savedId = id;
                    break;
                default:
            }

            propagateConfigChange(mPrefsKey, savedId);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (v == mShowAllDayEventsSwitch){
            propagateConfigChange("KEY_CONFIG_SHOW_ALL_DAY_EVENTS",v.isChecked());
        }else if (v == mShowEventMarkersSwitch){
            // Event markers control two dependent views: the style row and the
            // hide-markers-in-ambient switch.
            handleLayoutVisibility(v.isChecked(), mEventMarkersStyleConfig);
            handleLayoutVisibility(v.isChecked(), mHideEventMarkersAmbientSwitch);

            propagateConfigChange("KEY_CONFIG_SHOW_EVENT_MARKERS", v.isChecked());
        }else if (v == mDiffMessageBarBorderColorSwitch){
            handleLayoutVisibility(v.isChecked(), mMessageBarBorderColorConfig);
            propagateConfigChange("KEY_CONFIG_DIFFERENT_BORDER_COLOR", v.isChecked());
        }else if (v == mDiffMessageBarColorSwitch){
            handleLayoutVisibility(v.isChecked(), mMessageBarColorConfig);
            propagateConfigChange("KEY_CONFIG_DIFFERENT_BAR_COLOR", v.isChecked());
        }else if (v == mGenerateColorToDefaultColorSwitch){
            propagateConfigChange("KEY_CONFIG_GENERATE_RANDOM_COLOR_TO_DEFAULT_EVENT_COLOR", v.isChecked());
        }else if (v == mShowCurrentTimeIndicatorSwitch){
            handleLayoutVisibility(v.isChecked(), mCurrentTimeIndicatorColorConfig);
            propagateConfigChange("KEY_CONFIG_SHOW_CURRENT_TIME_INDICATOR", v.isChecked());
        }else if (v == mHideEventMarkersAmbientSwitch){
            propagateConfigChange("KEY_CONFIG_AMBIENT_HIDE_EVENT_MARKERS", v.isChecked());
        }else if (v == mHideEventsAmbientSwitch){
            propagateConfigChange("KEY_CONFIG_AMBIENT_HIDE_EVENTS", v.isChecked());
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();


        // Only the switches are registered here. The clickable rows get their click listeners from
        // CalendarConfigActivity_ViewBinding.
        mShowAllDayEventsSwitch.setOnCheckedChangeListener(this);
        mShowEventMarkersSwitch.setOnCheckedChangeListener(this);
        mDiffMessageBarBorderColorSwitch.setOnCheckedChangeListener(this);
        mDiffMessageBarColorSwitch.setOnCheckedChangeListener(this);
        mGenerateColorToDefaultColorSwitch.setOnCheckedChangeListener(this);
        mShowCurrentTimeIndicatorSwitch.setOnCheckedChangeListener(this);
        mHideEventMarkersAmbientSwitch.setOnCheckedChangeListener(this);
        mHideEventsAmbientSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();

        mShowCurrentTimeIndicatorSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_CURRENT_TIME_INDICATOR", true));
        handleLayoutVisibility(mShowCurrentTimeIndicatorSwitch.isChecked(), mCurrentTimeIndicatorColorConfig);
        mGenerateColorToDefaultColorSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_GENERATE_RANDOM_COLOR_TO_DEFAULT_EVENT_COLOR", true));
        mShowAllDayEventsSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_ALL_DAY_EVENTS", true));
        mShowEventMarkersSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_EVENT_MARKERS", true));

        mHideEventMarkersAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_HIDE_EVENT_MARKERS",false));
        handleLayoutVisibility(mShowEventMarkersSwitch.isChecked(), mEventMarkersStyleConfig);
        // Uses the show-markers state, not the hide state, so the ambient switch is hidden
        // whenever markers are off.
        handleLayoutVisibility(mShowEventMarkersSwitch.isChecked(), mHideEventMarkersAmbientSwitch);

        mHideEventsAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_HIDE_EVENTS",false));
        mDiffMessageBarBorderColorSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_DIFFERENT_BORDER_COLOR", true));
        handleLayoutVisibility(mDiffMessageBarBorderColorSwitch.isChecked(), mMessageBarBorderColorConfig);

        mDiffMessageBarColorSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_DIFFERENT_BAR_COLOR", false));
        handleLayoutVisibility(mDiffMessageBarColorSwitch.isChecked(), mMessageBarColorConfig);
        // Color rows default to white for accent and bar, black for border and
        // Const.DEFAULT_COLOR_BLUE for the time indicator.
        setFgColor(mBgColorConfig, Prefs.getInt("CONFIG_ACCENT_COLOR", Color.WHITE));
        setFgColor(mMessageBarColorConfig, Prefs.getInt("KEY_CONFIG_MESSAGE_BAR_COLOR", Color.WHITE));
        setFgColor(mMessageBarBorderColorConfig, Prefs.getInt("KEY_CONFIG_MESSAGE_BAR_BORDER_COLOR", Color.BLACK));
        setFgColor(mCurrentTimeIndicatorColorConfig, Prefs.getInt("KEY_CONFIG_CURRENT_TIME_INDICATOR_COLOR", Const.DEFAULT_COLOR_BLUE));
        // With no stored value, text color defaults to black and marker style to 2 (colored
        // dashed).
        setTextColor(Prefs.getInt("KEY_CONFIG_TEXT_COLOR", Const.TEXT_COLOR_BLACK));
        setMarkerStyle(Prefs.getInt("KEY_CONFIG_EVENT_MARKER_STYLE", 2));
    }

    @OnClick({R.id.bgColorConfig, R.id.messageBarColorConfig, R.id.messageBarBorderColorConfig,
            R.id.textColorConfig, R.id.currentTimeIndicatorColorConfig, R.id.eventMarkersStyleConfig})
    @Override
    public void onClick(View v) {
        // Each row opens a list screen for a result. The request code passed here must match a
        // case in onActivityResult, or the pick is not saved under the right key. The second
        // argument differs per color row and is passed through unchanged.
        switch (v.getId()){
            case R.id.bgColorConfig:
                runPostDelayedActivity(ColorConfigListActivity.class, 6, true, 865);
                break;
            case R.id.currentTimeIndicatorColorConfig:
                runPostDelayedActivity(ColorConfigListActivity.class, 9, true, 869);
                break;
            case R.id.messageBarColorConfig:
                runPostDelayedActivity(ColorConfigListActivity.class, 7, true, 866);
                break;
            case R.id.messageBarBorderColorConfig:
                runPostDelayedActivity(ColorConfigListActivity.class, 8, true, 867);
                break;
            case R.id.textColorConfig:
                // Text color and marker style use their own list screens rather than
                // ColorConfigListActivity.
                runPostDelayedActivity(TextColorConfigListActivity.class, 0, true, 864);
                break;
            case R.id.eventMarkersStyleConfig:
                runPostDelayedActivity(EventMarkerStyleConfigListActivity.class, 0, true, 868);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
    }

    /**
     * Only the black and white ids have their own label. Any other id shows the outline-black label with a
     * black circle.
     */
    private void setTextColor(int id){

        String val = getString(R.string.text_outline_black);
        int color = Color.BLACK;

        // The value picked here sets both the label and the circle color that are applied below.
        switch (id){
            case Const.TEXT_COLOR_BLACK:
                val = getString(R.string.color_black);
                color = Color.BLACK;
                break;
            case Const.TEXT_COLOR_WHITE:
                val = getString(R.string.color_white);
                color = Color.WHITE;
                break;
            default:
                break;
        }

        // Skips the row update when the field is null, as it is after
        // CalendarConfigActivity_ViewBinding.unbind clears it.
        if (mTextColorConfig != null){
            mTextColorConfig.setCircleOnly(true);
            mTextColorConfig.setSmallCircle(true);
            mTextColorConfig.setFgColor(color);
            mTextColorConfig.isPremiumUnlocked(true);
            mTextColorConfig.setDesc(val);
        }
    }

    /**
     * Maps style numbers 1 to 5 to labels. Any other number keeps the colored-solid label, the
     * same as 1. For example, the default of 2 read in onSetDataFromPrefs shows the colored-dashed
     * label.
     */
    private void setMarkerStyle(int id){
        String val = getString(R.string.marker_style_colored_solid);

        switch (id){
            case 1:
                val = getString(R.string.marker_style_colored_solid);
                break;
            case 2:
                val = getString(R.string.marker_style_colored_dashed);
                break;
            case 3:
                val = getString(R.string.marker_style_solid_dashed);
                break;
            case 4:
                val = getString(R.string.marker_style_solid);
                break;
            case 5:
                val = getString(R.string.marker_style_colored);
                break;
            default:
                break;
        }

        // Same null guard as setTextColor, for a row cleared by unbind.
        if (mEventMarkersStyleConfig != null) {
            mEventMarkersStyleConfig.setDesc(val);
        }
    }

}
