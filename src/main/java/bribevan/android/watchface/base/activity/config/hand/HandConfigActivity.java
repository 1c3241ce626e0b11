/*
 * Lets the user configure the watch face's hand, marker, number, time-text and transparency
 * options from a list of items. Tapping an item opens a picker activity under a request code, and
 * onActivityResult maps that same code back to a preference key. It then refreshes that item's
 * description and passes the chosen id to propagateConfigChange. Three switches send booleans
 * through the same call, and two of them show or hide a panel. onSetDataFromPrefs fills the
 * switches and descriptions from stored Prefs with defaults, onHandleFeatureVisibility hides items
 * per app id, and the transparency level is re-read on every resume.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;
import bribevan.android.watchface.shared.Const;

public class HandConfigActivity extends BaseWearConfigActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.handStyleConfig)
    TwoLineConfigItemLayout mHandStyleConfig;
    @BindView(R.id.indicatorColorConfig)
    TwoLineConfigItemLayout mIndicatorColorConfig;
    @BindView(R.id.numbersShownConfig)
    TwoLineConfigItemLayout mNumbersShownConfig;
    @BindView(R.id.timeTextSizeConfig)
    TwoLineConfigItemLayout mTimeTextSizeConfig;
    @BindView(R.id.timeDatePositionConfig)
    TwoLineConfigItemLayout mTimeDatePositionConfig;
    @BindView(R.id.numbersTextColorConfig)
    TwoLineConfigItemLayout mNumbersTextColorConfig;
    @BindView(R.id.markersColorConfig)
    TwoLineConfigItemLayout mMarkersColorConfig;
    @BindView(R.id.markersStyleConfig)
    TwoLineConfigItemLayout mMarkersStyleConfig;
    /**
     * Its checked state also decides whether mHandPanel is shown, both when restored from Prefs
     * and when toggled.
     */
    @BindView(R.id.showHandsSwitch)
    Switch mShowHandsSwitch;
    @BindView(R.id.innerColorConfig)
    TwoLineConfigItemLayout mInnerColorConfig;
    @BindView(R.id.outerColorConfig)
    TwoLineConfigItemLayout mOuterColorConfig;
    @BindView(R.id.secondsColorConfig)
    TwoLineConfigItemLayout mSecondsColorConfig;
    /**
     * Drives the visibility of mSecondPanel the same way the hands switch drives mHandPanel.
     */
    @BindView(R.id.showSecondsSwitch)
    Switch mShowSecondsSwitch;
    @BindView(R.id.handPanel)
    LinearLayout mHandPanel;
    @BindView(R.id.secondPanel)
    LinearLayout mSecondPanel;
    /**
     * Its description is not refreshed in onActivityResult but in readLevels, which runs on every
     * onResume.
     */
    @BindView(R.id.transparencyLevelConfig)
    TwoLineConfigItemLayout mTransparencyLevelConfig;
    /**
     * Hidden unless onHandleFeatureVisibility gets app id 2 or 3.
     */
    @BindView(R.id.boltDateSwitch)
    Switch mBoltDateSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout set here must contain every id named by the @BindView fields and the @OnClick
        // list.
        setContentView(R.layout.activity_config_hands);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on each resume, the transparency description is current again after
        // returning from its picker.
        readLevels();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing: no description is updated and nothing is propagated.
        if (resultCode == Activity.RESULT_OK) {
            // Stays null for any request code that has no case below, and propagateConfigChange
            // then receives null.
            Integer savedValue=null;
            // Its return value is not used here, and each listed case below assigns mPrefsKey
            // itself.
            getKeyFromIntent(data);
            int id =getIdFromIntent(data);
            // Each case pairs a request code from onClick with a preference key and the describer
            // for the matching item. For example, picking id 2 in the marker style list returns
            // code 847, so 2 goes out under KEY_CONFIG_MARKER_STYLE and the item shows style_2.
            switch (requestCode){
                case 851:
                    savedValue=id;
                    mPrefsKey = "KEY_CONFIG_CLOCK_HAND_STYLE";
                    // setHandStyle also re-runs handleInnerColorVisibility, so a new hand style
                    // can hide or show the inner color item right away.
                    setHandStyle(mHandStyleConfig,id);
                    break;
                case 849:
                    savedValue=id;
                    mPrefsKey = "KEY_CONFIG_ICON_COLOR";
                    setIndicatorColor(mIndicatorColorConfig,id);
                    break;

                case 844:
                    mPrefsKey="KEY_CONFIG_DIAL_TYPE";
                    savedValue =id;
                    setDialDesc(mNumbersShownConfig,id);
                    break;
                case 843:
                    mPrefsKey="KEY_CONFIG_TIME_TEXT_SIZE";
                    savedValue =id;
                    setSizeDesc(mTimeTextSizeConfig,id);
                    break;
                case 848:
                    savedValue =id;
                    mPrefsKey = "KEY_CONFIG_TIME_POSITION";
                    setTimeDatePosition(mTimeDatePositionConfig,id);
                    break;
                case 845:
                    mPrefsKey="KEY_CONFIG_NUMBERS_COLOR";
                    savedValue =id;
                    setNumbersTextColorDesc(mNumbersTextColorConfig,id);
                    break;
                case 846:
                    savedValue =id;
                    mPrefsKey = "KEY_CONFIG_MARKER_COLOR";
                    setMarkerColor(mMarkersColorConfig,id);
                    break;
                case 847:
                    savedValue =id;
                    mPrefsKey = "KEY_CONFIG_MARKER_STYLE";
                    setMarkerStyle(mMarkersStyleConfig,id);
                    break;

                // The inner hand color uses KEY_CONFIG_HAND_TYPE, the same key that
                // onSetDataFromPrefs reads back for mInnerColorConfig.
                case 852:savedValue =id;
                    mPrefsKey = "KEY_CONFIG_HAND_TYPE";
                    setInnerColor(mInnerColorConfig,id);
                    break;
                case 853:savedValue =id;
                    mPrefsKey = "KEY_CONFIG_HAND_OUTER_COLOR";
                    setOuterColor(mOuterColorConfig,id);
                    break;
                case 854:savedValue =id;
                    mPrefsKey = "KEY_CONFIG_SECONDS_COLOR";
                    setSecondColor(mSecondsColorConfig,id);
                    break;
            }
            // Runs after the switch, so it takes whichever key was assigned last together with the
            // picked id.
            propagateConfigChange(mPrefsKey,savedValue);
        }
    }


    @Override
    @OnClick({R.id.handStyleConfig, R.id.timeDatePositionConfig,R.id.timeTextSizeConfig,R.id.indicatorColorConfig,
            R.id.markersStyleConfig, R.id.markersColorConfig,R.id.innerColorConfig,
            R.id.numbersShownConfig,R.id.secondsColorConfig, R.id.numbersTextColorConfig,R.id.outerColorConfig
            ,R.id.transparencyLevelConfig})
    public void onClick(View v) {
        // Each request code here has to match a case in onActivityResult for the result to be
        // stored under the right key. Code 850 for transparency has no case there; that item's
        // text is refreshed through readLevels in onResume.
        switch (v.getId()){
            case R.id.handStyleConfig:
                runPostDelayedActivity(HandStyleConfigListActivity.class, 0, true, 851);
                break;
            case R.id.indicatorColorConfig:
                runPostDelayedActivity(IndicatorColorConfigListActivity.class, 0, true, 849);
                break;
            case R.id.numbersShownConfig:
                runPostDelayedActivity(NumbersShownConfigListActivity.class, 0, true, 844);
                break;

            case R.id.timeTextSizeConfig:
                runPostDelayedActivity(TimeTextSizeConfigListActivity.class, 0, true, 843);
                break;
            case R.id.timeDatePositionConfig:
                runPostDelayedActivity(TimeDatePositionConfigListActivity.class, 0, true, 848);
                break;

            case R.id.numbersTextColorConfig:
                runPostDelayedActivity(NumberTextColorConfigListActivity.class, 0, true, 845);
                break;
            case R.id.markersColorConfig:
                runPostDelayedActivity(MarkersColorConfigListActivity.class, 0, true, 846);
                break;
            case R.id.markersStyleConfig:
                runPostDelayedActivity(MarkerStyleConfigListActivity.class, 0, true, 847);
                break;

            case R.id.innerColorConfig:
                runPostDelayedActivity(InnerColorConfigListActivity.class, 0, true, 852);
                break;
            case R.id.outerColorConfig:
                runPostDelayedActivity(OuterColorConfigListActivity.class, 0, true, 853);
                break;
            case R.id.secondsColorConfig:
                runPostDelayedActivity(SecondColorConfigListActivity.class, 0, true, 854);
                break;
            case R.id.transparencyLevelConfig:
                runPostDelayedActivity(TransparencyLevelConfigActivity.class, 0, true, 850);
                break;
        }
    }

    @Override
    public void onCheckedChanged(final CompoundButton v, boolean isChecked) {
        // Uses identity against the bound switches, so a switch not listed here is ignored.
        // v.isChecked() gives the same value as isChecked.
        if(v == mShowHandsSwitch){
            // Hiding the panel as well keeps the related options out of view while the hands are
            // turned off.
            handleLayoutVisibility(v.isChecked(),mHandPanel);
            propagateConfigChange("KEY_CONFIG_SHOW_WATCH_HANDS",v.isChecked());
        }else if(v == mShowSecondsSwitch){
            handleLayoutVisibility(v.isChecked(),mSecondPanel);
            propagateConfigChange("KEY_CONFIG_SHOW_SECONDS_HANDS",v.isChecked());
        }else if(v == mBoltDateSwitch){
            // Unlike the other two switches, this one has no panel tied to it.
            propagateConfigChange("KEY_CONFIG_BOLDER_FONT_DATE",v.isChecked());

        }

    }

    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();

        // setChecked fires onCheckedChanged, and so propagateConfigChange, only if onInitListeners
        // has already attached the listeners.
        mBoltDateSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_BOLDER_FONT_DATE",false));

        // Hands and seconds default to shown, while the bold date switch defaults to off.
        mShowHandsSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_WATCH_HANDS",true));
        // Panel visibility is set directly here so it matches the restored state even if no
        // listener is attached yet.
        handleLayoutVisibility(mShowHandsSwitch.isChecked(),mHandPanel);
        mShowSecondsSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_SECONDS_HANDS",true));
        handleLayoutVisibility(mShowSecondsSwitch.isChecked(),mSecondPanel);

        // Defaults that depend on the app come from Const via getContextId, so each app id can
        // start with its own values.
        setSizeDesc(mTimeTextSizeConfig,Prefs.getInt("KEY_CONFIG_TIME_TEXT_SIZE",Const.getDefaultTimeTextSizeColor(getContextId())));

        // With nothing stored, the dial type is 0, which setDialDesc shows as numbers_minutes.
        setDialDesc(mNumbersShownConfig, Prefs.getInt("KEY_CONFIG_DIAL_TYPE",0));
        setNumbersTextColorDesc(mNumbersTextColorConfig,Prefs.getInt("KEY_CONFIG_NUMBERS_COLOR",Const.getDefaultNumbersColor(getContextId())));
        setMarkerColor(mMarkersColorConfig,Prefs.getInt("KEY_CONFIG_MARKER_COLOR",Const.getDefaultMarkerColor(getContextId())));

        setIndicatorColor(mIndicatorColorConfig,Prefs.getInt("KEY_CONFIG_ICON_COLOR",0));

        // Marker style, time position and hand style all default to 1, which is their first case.
        setMarkerStyle(mMarkersStyleConfig,Prefs.getInt("KEY_CONFIG_MARKER_STYLE",1));
        setTimeDatePosition(mTimeDatePositionConfig,Prefs.getInt("KEY_CONFIG_TIME_POSITION",1));

        // Restoring the hand style also restores the inner color item's visibility and the outer
        // color title through handleInnerColorVisibility.
        setHandStyle(mHandStyleConfig,Prefs.getInt("KEY_CONFIG_CLOCK_HAND_STYLE",1));
        setInnerColor(mInnerColorConfig,Prefs.getInt("KEY_CONFIG_HAND_TYPE", Const.getDefaultHandInnerColor(getContextId())));
        setOuterColor(mOuterColorConfig,Prefs.getInt("KEY_CONFIG_HAND_OUTER_COLOR",Const.getDefaultHandOuterColor(getContextId())));
        setSecondColor(mSecondsColorConfig,Prefs.getInt("KEY_CONFIG_SECONDS_COLOR",Const.getDefaultSecondColor(getContextId())));

    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Only the switches are wired here; the picker items get their clicks through the @OnClick
        // annotation.
        mShowHandsSwitch.setOnCheckedChangeListener(this);
        mShowSecondsSwitch.setOnCheckedChangeListener(this);
        mBoltDateSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onHandleFeatureVisibility(int appId) {
        super.onHandleFeatureVisibility(appId);
        // This is the default title for the numbers color item; only app id 3 swaps it for the
        // classic string.
        String s =getString(R.string.config_hands_numbers_text_color);
        // These start at their defaults, and only the matching app id case below changes them.
        int boltDateVisibility= View.GONE;
        int handStyleVis=View.GONE;
        int markersColorVisibility=View.VISIBLE;
        int numbersTextColorVisibility=View.VISIBLE;
        int indicatorVis = View.GONE;
        // For example, app id 9 hides markers color and numbers text color, leaves hand style,
        // bold date and indicator hidden, and keeps the default title. Any id without a case gets
        // the same defaults apart from those first two staying visible.
        switch (appId){
            case 3:
                boltDateVisibility=View.VISIBLE;
                handStyleVis=View.VISIBLE;
                indicatorVis = View.VISIBLE;
                s =getString(R.string.config_hands_numbers_text_color_classic);
                break;
            case 9:
                markersColorVisibility=View.GONE;
                numbersTextColorVisibility=View.GONE;
                break;
            case 2:
                boltDateVisibility=View.VISIBLE;
                break;
        }
        mHandStyleConfig.setVisibility(handStyleVis);
        mBoltDateSwitch.setVisibility(boltDateVisibility);
        mMarkersColorConfig.setVisibility(markersColorVisibility);
        mNumbersTextColorConfig.setVisibility(numbersTextColorVisibility);
        // The title is set even when the item is hidden, so it is already correct if a later call
        // makes the item visible.
        mNumbersTextColorConfig.setTitle(s);
        mIndicatorColorConfig.setVisibility(indicatorVis);
    }



    /**
     * The text comes from getSize rather than from an id switch as in the other describers.
     */
    private void setSizeDesc(TwoLineConfigItemLayout layout, int level){
        if(layout != null){
            layout.setDesc(getSize(level));
        }
    }
    /**
     * Ids 0 to 2 map to minutes, hours and nothing, and 0 is the default when nothing is stored.
     */
    private void setDialDesc(TwoLineConfigItemLayout layout, int id){
        if(layout != null){
            String s =null;
            switch (id){
                case 1:
                    s=getString(R.string.numbers_hours);
                    break;
                case 0:
                    s=getString(R.string.numbers_minutes);
                    break;
                case 2:
                    s=getString(R.string.numbers_nothing);
                    break;
            }
            // An id with no case leaves s null. The item then keeps whatever description it
            // showed before instead of being cleared.
            if(!TextUtils.isEmpty(s)){
                layout.setDesc(s);
            }
        }
    }

    /**
     * Uses the same 0 black, 1 white, 2 accent mapping as setMarkerColor and setSecondColor.
     */
    private void setNumbersTextColorDesc(TwoLineConfigItemLayout layout, int id){
        if(layout != null){
            String s =null;
            switch (id){
                case 0:
                    s=getString(R.string.color_black);
                    break;
                case 1:
                    s=getString(R.string.color_white);
                    break;
                case 2:
                    s=getString(R.string.color_accent);
                    break;
            }
            if(!TextUtils.isEmpty(s)){
                layout.setDesc(s);
            }
        }
    }

    private void setMarkerColor(TwoLineConfigItemLayout layout, int id){
        if(layout != null){
            String s =null;
            switch (id){
                case 0:
                    s=getString(R.string.color_black);
                    break;
                case 1:
                    s=getString(R.string.color_white);
                    break;
                case 2:
                    s=getString(R.string.color_accent);
                    break;
            }
            if(!TextUtils.isEmpty(s)){
                layout.setDesc(s);
            }
        }
    }

    /**
     * Inner color ids start at 1, not 0: 1 black, 2 white, 3 accent.
     */
    private void setInnerColor(TwoLineConfigItemLayout layout, int id){
        if(layout != null){
            String s =null;
            switch (id){
                case 1:
                    s=getString(R.string.color_black);
                    break;
                case 2:
                    s=getString(R.string.color_white);
                    break;
                case 3:
                    s=getString(R.string.color_accent);
                    break;
            }
            if(!TextUtils.isEmpty(s)){
                layout.setDesc(s);
            }
        }
    }

    private void setSecondColor(TwoLineConfigItemLayout layout, int id){
        if(layout != null){
            String s =null;
            switch (id){
                case 0:
                    s=getString(R.string.color_black);
                    break;
                case 1:
                    s=getString(R.string.color_white);
                    break;
                case 2:
                    s=getString(R.string.color_accent);
                    break;
            }
            if(!TextUtils.isEmpty(s)){
                layout.setDesc(s);
            }
        }
    }

    /**
     * Outer color ids also run from 1 to 3, but they use the outer color's own set of strings.
     */
    private void setOuterColor(TwoLineConfigItemLayout layout, int id){
        if(layout != null){
            String s =null;
            switch (id){
                case 1:
                    s=getString(R.string.color_dg);
                    break;
                case 2:
                    s=getString(R.string.color_lg);
                    break;
                case 3:
                    s=getString(R.string.color_white);
                    break;
            }
            if(!TextUtils.isEmpty(s)){
                layout.setDesc(s);
            }
        }
    }

    /**
     * Only ids 0 and 1 have a text; any other id leaves the current description in place.
     */
    private void setIndicatorColor(TwoLineConfigItemLayout layout, int id){
        if(layout != null){
            String s =null;
            switch (id){
                case 0:
                    s=getString(R.string.color_dark);
                    break;
                case 1:
                    s=getString(R.string.color_light);
                    break;

            }
            if(!TextUtils.isEmpty(s)){
                layout.setDesc(s);
            }
        }
    }

    /**
     * Ids 1 to 5 share their style strings with setHandStyle, and 6 is the option that hides
     * markers.
     */
    private void setMarkerStyle(TwoLineConfigItemLayout layout, int id){
        if(layout != null){
            String s =null;
            switch (id){
                case 1:
                    s=getString(R.string.style_1);
                    break;
                case 2:
                    s=getString(R.string.style_2);
                    break;
                case 3:
                    s=getString(R.string.style_3);
                    break;
                case 4:
                    s=getString(R.string.style_4);
                    break;
                case 5:
                    s=getString(R.string.style_5);
                    break;
                case 6:
                    s=getString(R.string.style_hide_markers);
                    break;

            }
            if(!TextUtils.isEmpty(s)){
                layout.setDesc(s);
            }
        }
    }

    /**
     * An unknown style leaves the description unchanged but is still passed on to
     * handleInnerColorVisibility.
     */
    private void setHandStyle(TwoLineConfigItemLayout layout, int style){
        if(layout != null){
            String s =null;
            switch (style){
                case 1:
                    s=getString(R.string.style_1);
                    break;
                case 2:
                    s=getString(R.string.style_2);
                    break;
            }
            if(!TextUtils.isEmpty(s)){
                layout.setDesc(s);
            }
            // This runs outside the empty-string check, so every style value reaches it, even one
            // with no description.
            handleInnerColorVisibility(style);
        }
    }

    /**
     * 1 shows top and 2 shows center; the default when nothing is stored is 1.
     */
    private void setTimeDatePosition(TwoLineConfigItemLayout layout, int style){
        if(layout != null){
            String s =null;
            switch (style){
                case 1:
                    s=getString(R.string.position_top);
                    break;
                case 2:
                    s=getString(R.string.position_center);
                    break;
            }
            if(!TextUtils.isEmpty(s)){
                layout.setDesc(s);
            }
        }
    }

    private void readLevels(){
        // 10 is used when no transparency level has been stored yet.
        setLevel(mTransparencyLevelConfig,Prefs.getInt("KEY_CONFIG_HAND_TRANSPARENCY_LEVEL",10));
    }

    /**
     * Shows the stored level 0..10 as it is.
     */
    private void setLevel(TwoLineConfigItemLayout layout,int level){
        // The level is turned into a string and inserted into the config_night_mode_level format
        // text.
        if(layout != null){
            layout.setDesc(getString(R.string.config_night_mode_level,String.valueOf(level)));
        }
    }

    /**
     * Only for Const.APP_ID_CLASSIC: with style 1 the inner item is hidden and the outer item is
     * titled as the hand color. With style 2 the inner item stays visible and the outer item gets
     * the outer color title. For other apps the inner item is always shown and the outer title is
     * left alone.
     */
    private void handleInnerColorVisibility(int style){
        String s=getString(R.string.config_hands_outer_color);
        // It is made visible first, so switching from style 1 to another style undoes the earlier
        // hide.
        mInnerColorConfig.setVisibility(View.VISIBLE);
        if(getContextId() == Const.APP_ID_CLASSIC){
            if(style ==1){
                s=getString(R.string.config_hands_hand_color);
                // Since the inner item is hidden for style 1, the outer color item stands for the
                // whole hand's color.
                mInnerColorConfig.setVisibility(View.GONE);
            }
            mOuterColorConfig.setTitle(s);
        }
    }
}
