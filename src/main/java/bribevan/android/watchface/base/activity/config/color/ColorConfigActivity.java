/*
 * Runs the watch face color settings screen. It reads stored colors and the outline choice from
 * Prefs to tint the swatch and fill the row descriptions, then shows or hides rows by context id.
 * Tapping a row starts a picker with a request code, and onActivityResult matches that code to
 * pick the preference key, update the matching row and hand the key and value to
 * propagateConfigChange. The bound view fields must be set before onSetDataFromPrefs and
 * onHandleFeatureVisibility run, because both write to them directly.
 */
package bribevan.android.watchface.base.activity.config.color;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.activity.config.ColorConfigListActivity;
import bribevan.android.watchface.base.ui.ActivityTitleLayout;
import bribevan.android.watchface.base.ui.SingleLineConfigItemLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

/**
 * Acts as its own click and checked-change listener: row clicks arrive through the binding's
 * listeners, and the switch listener is attached in onInitListeners.
 */
public class ColorConfigActivity extends BaseWearConfigActivity implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.titleLayout)
    ActivityTitleLayout mTitleLayout;

    @BindView(R.id.predefinedColor1Config)
    TwoLineConfigItemLayout mPredefinedColorConfig;

    @BindView(R.id.paletteColorConfig)
    TwoLineConfigItemLayout mPaletteColorConfig;

    @BindView(R.id.predefinedBgColorConfig)
    SingleLineConfigItemLayout mPredefinedBgColorConfig;

    @BindView(R.id.predefinedBbColorConfig)
    SingleLineConfigItemLayout mPredefinedBbColorConfig;

    @BindView(R.id.predefinedSecondColorConfig)
    SingleLineConfigItemLayout mPredefinedSecondColorConfig;

    @BindView(R.id.textOutlineConfig)
    TwoLineConfigItemLayout mTextOutlineConfig;

    /**
     * Shares predefinedVisibility, so it only shows for context id 7; toggling it stores
     * KEY_CONFIG_SHOW_SECONDS_OUTLINE.
     */
    @BindView(R.id.showSecondOutlineSwitch)
    Switch mShowSecondOutlineSwitch;

    /**
     * Accent swatch, tinted by setFgColor(int).
     */
    @BindView(R.id.selectedColorIv)
    ImageView mSelectedColorIv;

    @BindView(R.id.selectedColorTitle)
    TextView mSelectedColorTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_color);
    }

    /**
     * Handles the value picked in a child config activity and propagates the config change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            getKeyFromIntent(data);
            // The picked id is stored as-is under the chosen key and given to the row unchanged,
            // without the 1 to 8 index mapping that onSetDataFromPrefs applies to bottom bar and
            // second outline values.
            int colorFromIntent = getIdFromIntent(data);
            // Stays null when the request code matches no case, so propagateConfigChange then gets
            // a null value with whatever mPrefsKey already held.
            Integer intValue = null;
            // Codes pair with rows in onClick: 833 predefinedBgColorConfig, 834
            // predefinedBbColorConfig, 835 predefinedSecondColorConfig, 836 both
            // predefinedColor1Config and paletteColorConfig, 842 textOutlineConfig.
            switch (requestCode) {
                case 833:
                    // The background row writes the same key as the swatch, so both read back one
                    // stored value in onSetDataFromPrefs.
                    mPrefsKey = "CONFIG_ACCENT_COLOR";
                    intValue = colorFromIntent;
                    setFgColor(mPredefinedBgColorConfig, colorFromIntent);
                    break;
                case 834:
                    mPrefsKey = "KEY_CONFIG_BOTTOM_BAR_COLOR";
                    intValue = colorFromIntent;
                    setFgColor(mPredefinedBbColorConfig, colorFromIntent);
                    break;
                case 835:
                    mPrefsKey = "KEY_CONFIG_SECOND_OUTLINE_COLOR";
                    intValue = colorFromIntent;
                    setFgColor(mPredefinedSecondColorConfig, colorFromIntent);
                    break;
                case 836:
                case 841:
                    mPrefsKey = "CONFIG_ACCENT_COLOR";
                    intValue = colorFromIntent;
                    setFgColor(colorFromIntent);
                    break;
                case 842:
                    // Stores the option id 1, 2 or 3 from TextOutlineConfigListActivity;
                    // setOutline turns it back into a description.
                    mPrefsKey = "KEY_CONFIG_SELECTED_OUTLINE";
                    intValue = colorFromIntent;
                    setOutline(colorFromIntent);
                    break;
                default:
                    break;
            }
            // Called only after the row or swatch has been updated, so the screen already shows
            // the choice when the change is passed on.
            propagateConfigChange(mPrefsKey, intValue);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The reference check limits this to the one switch the listener is attached to.
        if (buttonView == mShowSecondOutlineSwitch) {
            propagateConfigChange("KEY_CONFIG_SHOW_SECONDS_OUTLINE", buttonView.isChecked());
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        mShowSecondOutlineSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();
        mShowSecondOutlineSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_SECONDS_OUTLINE", true));

        // Fallback resource for the swatch when CONFIG_ACCENT_COLOR is absent; ids 1, 2, 3 and 8
        // choose their own, and any other id keeps classic_bg_1. For example, context 2 with
        // nothing stored tints the swatch with black_bg_1.
        int widgetDefaultColor = R.color.classic_bg_1;

        switch (getContextId()) {
            case 1:
                widgetDefaultColor = R.color.atlas_bg_1;
                break;
            case 2:
                widgetDefaultColor = R.color.black_bg_1;
                break;
            case 3:
                widgetDefaultColor = R.color.classic_bg_1;
                break;
            case 8:
                widgetDefaultColor = R.color.rwr_bg_1;
                break;
            default:
                break;
        }

        setFgColor(
                Prefs.getInt("CONFIG_ACCENT_COLOR",
                        ContextCompat.getColor(getApplicationContext(), widgetDefaultColor)));

        // Same key as the swatch but with edf_bg_1 as its fallback, so with nothing stored the
        // swatch and this row can show different colors.
        setFgColor(mPredefinedBgColorConfig,
                Prefs.getInt("CONFIG_ACCENT_COLOR",
                        ContextCompat.getColor(getApplicationContext(), R.color.edf_bg_1)));

        // Stored values 1 to 8 are treated as indices and mapped to colors; any other value is
        // shown as stored.
        setFgColor(mPredefinedBbColorConfig,
                handleBbIndexColor(Prefs.getInt("KEY_CONFIG_BOTTOM_BAR_COLOR",
                        ContextCompat.getColor(getApplicationContext(), R.color.edf_bb_1))));

        setFgColor(mPredefinedSecondColorConfig,
                handleSecondIndexColor(Prefs.getInt("KEY_CONFIG_SECOND_OUTLINE_COLOR",
                        ContextCompat.getColor(getApplicationContext(), R.color.edf_second_1))));

        // The default of 1 makes an unset outline read as black.
        setOutline(Prefs.getInt("KEY_CONFIG_SELECTED_OUTLINE", 1));
    }

    @OnClick({R.id.predefinedBbColorConfig, R.id.predefinedSecondColorConfig, R.id.predefinedBgColorConfig, R.id.textOutlineConfig, R.id.paletteColorConfig, R.id.predefinedColor1Config})
    @Override
    public void onClick(View v) {
        // Each row opens a picker with an int argument and the request code that onActivityResult
        // switches on; the text outline row opens TextOutlineConfigListActivity instead of the
        // color list.
        switch (v.getId()) {
            case R.id.predefinedBgColorConfig:
                runPostDelayedActivity(ColorConfigListActivity.class, 2, true,
                        833);
                break;
            case R.id.predefinedBbColorConfig:
                runPostDelayedActivity(ColorConfigListActivity.class, 3, true,
                        834);
                break;
            case R.id.predefinedSecondColorConfig:
                runPostDelayedActivity(ColorConfigListActivity.class, 4, true,
                        835);
                break;
            case R.id.predefinedColor1Config:
                runPostDelayedActivity(ColorConfigListActivity.class, 5, true,
                        836);
                break;
            case R.id.paletteColorConfig:
                runPostDelayedActivity(ColorConfigListActivity.class, 1, true,
                        836);
                break;
            case R.id.textOutlineConfig:
                runPostDelayedActivity(TextOutlineConfigListActivity.class, 0, true,
                        842);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
    }

    @Override
    protected void onHandleFeatureVisibility(int contextId) {
        super.onHandleFeatureVisibility(contextId);
        // Default layout: palette, predefined color item and swatch shown; outline row, the three
        // predefined rows and the switch hidden; title asks for the accent.
        int paletteVisibility = View.VISIBLE;
        int textOutlineVisibility = View.GONE;
        int predefinedVisibility = View.GONE;
        int predefinedColorVisibility = View.VISIBLE;
        int selectedColorVisibility = View.VISIBLE;
        String titleDesc = getString(R.string.config_color_choose_accent);

        // Context 7 inverts the default, showing only the three predefined rows and the switch and
        // clearing the title description with null. Context 9 adds the outline row and hides the
        // predefined color item. Unlisted ids keep the defaults.
        switch (contextId) {
            case 1:
                paletteVisibility = View.GONE;
                break;
            case 2:
                titleDesc = getString(R.string.config_color_choose_accent_gradient);
                break;
            case 3:
                titleDesc = getString(R.string.config_color_choose_bg);
                break;
            case 7:
                predefinedColorVisibility = View.GONE;
                selectedColorVisibility = View.GONE;
                titleDesc = null;
                paletteVisibility = View.GONE;
                predefinedVisibility = View.VISIBLE;
                break;
            case 9:
                textOutlineVisibility = View.VISIBLE;
                predefinedColorVisibility = View.GONE;
                break;
            case 10:
                predefinedColorVisibility = View.GONE;
                break;
            default:
                break;
        }

        mTitleLayout.setDesc(titleDesc);

        mTextOutlineConfig.setVisibility(textOutlineVisibility);

        mPredefinedBgColorConfig.setVisibility(predefinedVisibility);
        mPredefinedBbColorConfig.setVisibility(predefinedVisibility);
        mPredefinedSecondColorConfig.setVisibility(predefinedVisibility);
        mPredefinedColorConfig.setVisibility(predefinedColorVisibility);
        mPaletteColorConfig.setVisibility(paletteVisibility);

        mShowSecondOutlineSwitch.setVisibility(predefinedVisibility);

        mSelectedColorIv.setVisibility(selectedColorVisibility);
        // The swatch title is hidden together with the swatch.
        mSelectedColorTitle.setVisibility(selectedColorVisibility);
    }

    /**
     * Overload for the swatch only; the two-argument setFgColor used for rows is inherited. The
     * null check skips calls made after unbind has cleared the field.
     */
    private void setFgColor(int color) {
        if (mSelectedColorIv != null) {
            setTintToImageView(color, mSelectedColorIv);
        }
    }

    /**
     * Maps the option id to a description: 1 black, 2 white, and anything else, including 3 from
     * the picker, reads as no outline.
     */
    private void setOutline(int value) {
        String desc = getString(R.string.text_outline_no_outline);
        switch (value) {
            case 1:
                desc = getString(R.string.text_outline_black);
                break;
            case 2:
                desc = getString(R.string.text_outline_white);
                break;
            default:
                break;
        }

        if (mTextOutlineConfig != null) {
            mTextOutlineConfig.setDesc(desc);
        }
    }

    /**
     * Values 1 to 8 become the edf_second_1 to edf_second_8 resource colors, and every other value
     * returns unchanged; for example 5 yields the edf_second_5 color.
     */
    private int handleSecondIndexColor(int colorId) {
        if (colorId == 1) {
            colorId = ContextCompat.getColor(getApplicationContext(), R.color.edf_second_1);
        } else if (colorId == 2) {
            colorId = ContextCompat.getColor(getApplicationContext(), R.color.edf_second_2);
        } else if (colorId == 3) {
            colorId = ContextCompat.getColor(getApplicationContext(), R.color.edf_second_3);
        } else if (colorId == 4) {
            colorId = ContextCompat.getColor(getApplicationContext(), R.color.edf_second_4);
        } else if (colorId == 5) {
            colorId = ContextCompat.getColor(getApplicationContext(), R.color.edf_second_5);
        } else if (colorId == 6) {
            colorId = ContextCompat.getColor(getApplicationContext(), R.color.edf_second_6);
        } else if (colorId == 7) {
            colorId = ContextCompat.getColor(getApplicationContext(), R.color.edf_second_7);
        } else if (colorId == 8) {
            colorId = ContextCompat.getColor(getApplicationContext(), R.color.edf_second_8);
        }
        return colorId;
    }

    /**
     * Same mapping for the bottom bar: 1 to 8 pick edf_bb_1 to edf_bb_8 and other values pass
     * through, so a stored 2 shows edf_bb_2.
     */
    private int handleBbIndexColor(int colorId) {
        if (colorId == 1) {
            colorId = ContextCompat.getColor(getApplicationContext(), R.color.edf_bb_1);
        } else if (colorId == 2) {
            colorId = ContextCompat.getColor(getApplicationContext(), R.color.edf_bb_2);
        } else if (colorId == 3) {
            colorId = ContextCompat.getColor(getApplicationContext(), R.color.edf_bb_3);
        } else if (colorId == 4) {
            colorId = ContextCompat.getColor(getApplicationContext(), R.color.edf_bb_4);
        } else if (colorId == 5) {
            colorId = ContextCompat.getColor(getApplicationContext(), R.color.edf_bb_5);
        } else if (colorId == 6) {
            colorId = ContextCompat.getColor(getApplicationContext(), R.color.edf_bb_6);
        } else if (colorId == 7) {
            colorId = ContextCompat.getColor(getApplicationContext(), R.color.edf_bb_7);
        } else if (colorId == 8) {
            colorId = ContextCompat.getColor(getApplicationContext(), R.color.edf_bb_8);
        }
        return colorId;
    }
}
