/*
 * Builds the ambient-mode settings screen of the watch face configuration. onSetDataFromPrefs
 * loads switch states and item descriptions from Prefs, and onHandleFeatureVisibility shows or
 * hides items for the current context id. Each switch change in onCheckedChanged is sent to
 * propagateConfigChange under one fixed key. The three two-line items open list or brightness
 * screens through runPostDelayedActivity. Their request codes come back in onActivityResult, which
 * updates the item's description and sends the picked id on. Brightness is not handled there;
 * readLevels in onResume reloads it.
 */
package bribevan.android.watchface.base.activity.config.ambient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.activity.config.BrightnessConfigActivity;
import bribevan.android.watchface.base.activity.config.hand.TimeDatePositionConfigListActivity;
import bribevan.android.watchface.base.activity.config.hand.TimeTextSizeConfigListActivity;
import bribevan.android.watchface.base.activity.config.other.DateTextSizeConfigListActivity;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;
import bribevan.android.watchface.shared.Const;

public class AmbientConfigActivity extends BaseWearConfigActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Subtracted from the stored brightness level before it is shown, so the stored default of 11
     * reads as 10.
     */
    private int mOffsetLevel = 1;

    /**
     * Shown or hidden together with mShowHandsSwitch, both when prefs are loaded and when that
     * switch is toggled.
     */
    @BindView(R.id.panelLayout)
    LinearLayout mPanelLayout;
    /**
     * Made visible by onHandleFeatureVisibility only for context ids 10 and 12; for all other ids
     * it is hidden.
     */
    @BindView(R.id.infoPanel)
    LinearLayout mMoreIndicatorPanel;

    @BindView(R.id.showHandsSwitch)
    Switch mShowHandsSwitch;
    @BindView(R.id.contrastingHandsSwitch)
    Switch mContrastingHandsSwitch;
    @BindView(R.id.showTimeSwitch)
    Switch mShowTimeSwitch;
    @BindView(R.id.showDateSwitch)
    Switch mShowDateSwitch;
    @BindView(R.id.fullAmbientSwitch)
    Switch mFullAmbientSwitch;
    @BindView(R.id.fullAmbientDesc)
    TextView mFullAmbientDesc;
    @BindView(R.id.showMenuSwitch)
    Switch mShowMenuSwitch;
    @BindView(R.id.showShortcutsSwitch)
    Switch mShowShortcutsSwitch;
    @BindView(R.id.showLeftQaSwitch)
    Switch mShowLeftQaSwitch;
    @BindView(R.id.showRightQaSwitch)
    Switch mShowRightQaSwitch;
    @BindView(R.id.showIndicatorLeftSwitch)
    Switch mShowIndicatorLeftSwitch;
    @BindView(R.id.showIndicatorMiddleSwitch)
    Switch mShowIndicatorMiddleSwitch;
    @BindView(R.id.showIndicatorRightSwitch)
    Switch mShowIndicatorRightSwitch;
    @BindView(R.id.showBlackBgSwitch)
    Switch mShowBlackBgSwitch;
    @BindView(R.id.showBlackBgInsteadImageSwitch)
    Switch mShowBlackBgInsteadImageSwitch;
    @BindView(R.id.showBlackBgIndicatorsSwitch)
    Switch mShowBlackBgIndicatorsSwitch;
    @BindView(R.id.showGradientSwitch)
    Switch mShowGradientSwitch;
    @BindView(R.id.showNumbersSwitch)
    Switch mShowNumbersSwitch;
    @BindView(R.id.showMarkersSwitch)
    Switch mShowMarkersSwitch;

    /**
     * Numbered indicator switches. 5, 6 and 7 store under the same keys as the right, middle and
     * left indicator switches. 1, 2, 3, 9, 10 and 11 have keys of their own.
     */
    @BindView(R.id.show9Switch)
    Switch mShow9Switch;
    @BindView(R.id.show11Switch)
    Switch mShow11Switch;
    @BindView(R.id.show3Switch)
    Switch mShow3Switch;
    @BindView(R.id.show2Switch)
    Switch mShow2Switch;
    @BindView(R.id.show5Switch)
    Switch mShow5Switch;
    @BindView(R.id.show6Switch)
    Switch mShow6Switch;
    @BindView(R.id.show7Switch)
    Switch mShow7Switch;
    @BindView(R.id.show10Switch)
    Switch mShow10Switch;
    @BindView(R.id.show1Switch)
    Switch mShow1Switch;

    /**
     * One item serves both time and date text size: context id 7 makes it edit the date size key,
     * and all other ids make it edit the time size key.
     */
    @BindView(R.id.timeDateTextSizeConfig)
    TwoLineConfigItemLayout mTimeDateTextSizeConfig;
    @BindView(R.id.timeDatePositionConfig)
    TwoLineConfigItemLayout mTimeDatePositionConfig;

    /**
     * Its description is filled by readLevels, not by onActivityResult.
     */
    @BindView(R.id.brightnessAmbientConfig)
    TwoLineConfigItemLayout mBrightnessAmbientConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids in the @BindView fields and the @OnClick list all refer to views of this layout.
        setContentView(R.layout.activity_config_ambient);
    }

    /**
     * Opens a sub-screen for the tapped item. The last argument is the request code that
     * onActivityResult later switches on: 823 for date size, 856 for time size, 857 for position
     * and 855 for brightness.
     */
    @OnClick({R.id.brightnessAmbientConfig,
            R.id.timeDateTextSizeConfig,
            R.id.timeDatePositionConfig
    })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.timeDateTextSizeConfig: {
                // Context id 7 edits the date size, as in onSetDataFromPrefs and in the title set
                // by onHandleFeatureVisibility. Request code 823 then routes the result to the
                // date key instead of the time key (856).
                if (getContextId() == 7) {
                    runPostDelayedActivity(DateTextSizeConfigListActivity.class, 0, true, 823);
                }
                else {
                    runPostDelayedActivity(TimeTextSizeConfigListActivity.class, 0, true, 856);
                }
            }
            break;
            case R.id.timeDatePositionConfig: {
                runPostDelayedActivity(TimeDatePositionConfigListActivity.class, 0, true, 857);
            }
            break;

            case R.id.brightnessAmbientConfig: {
                // Request code 855 has no case in onActivityResult. The brightness description is
                // refreshed by readLevels in onResume, which runs again when this activity returns
                // to the front.
                runPostDelayedActivity(BrightnessConfigActivity.class, 3, true, 855);
            }
            break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick changes nothing: no description update and no config change.
        if (resultCode == RESULT_OK) {
            // The id is the picked list entry. It becomes both the shown description and the
            // stored value.
            int id = getIdFromIntent(data);
            Integer value = null;

            // Each case sets mPrefsKey, refreshes the matching item's description, and keeps id as
            // the value to send. For example, picking entry 2 on the position list (857) makes the
            // item show the center text and sends 2 under the time-position key.
            switch (requestCode) {
                case 857: {
                    mPrefsKey = "KEY_CONFIG_AMBIENT_TIME_POSITION";
                    setTimeDatePosition(mTimeDatePositionConfig, id);

                    value = id;
                }
                break;

                case 856: {
                    mPrefsKey = "KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE";
                    setSizeDesc(mTimeDateTextSizeConfig, id);

                    value = id;
                }
                break;

                case 823: {
                    mPrefsKey = "KEY_CONFIG_AMBIENT_DATE_TEXT_SIZE";
                    // The date size shares the time/date size item with the time size, so both
                    // cases update the same layout.
                    setSizeDesc(mTimeDateTextSizeConfig, id);

                    value = id;
                }
                break;

                default:
                    break;
            }

            // Runs for every OK result. For a request code with no case here, value stays null and
            // mPrefsKey keeps whatever it last held.
            propagateConfigChange(mPrefsKey, value);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switches are matched by reference, in a fixed order, and each maps to one key.
        // buttonView.isChecked() gives the new state, the same as the isChecked argument.
        if (buttonView == mShowHandsSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS", buttonView.isChecked());
            // Turning hands off also hides mPanelLayout, and turning them on shows it again.
            handleLayoutVisibility(buttonView.isChecked(), mPanelLayout);
        }
        else if (buttonView == mContrastingHandsSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND", buttonView.isChecked());
        }
        else if (buttonView == mShowTimeSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK", buttonView.isChecked());
        }
        else if (buttonView == mShowDateSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_SHOW_DATE", buttonView.isChecked());
        }
        else if (buttonView == mFullAmbientSwitch) {
            // The full-ambient switch writes the grayscale-for-OLED key, not a key named after the
            // switch.
            propagateConfigChange("KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED", buttonView.isChecked());
        }
        else if (buttonView == mShowMenuSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN", buttonView.isChecked());
        }
        else if (buttonView == mShowShortcutsSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS", buttonView.isChecked());
        }
        else if (buttonView == mShowLeftQaSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED", buttonView.isChecked());
        }
        else if (buttonView == mShowRightQaSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED", buttonView.isChecked());
        }
        else if (buttonView == mShowIndicatorLeftSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR", buttonView.isChecked());
        }
        else if (buttonView == mShowIndicatorMiddleSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR", buttonView.isChecked());
        }
        else if (buttonView == mShowIndicatorRightSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR", buttonView.isChecked());
        }
        else if (buttonView == mShowBlackBgSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_BG_COLOR_DARK", buttonView.isChecked());
            // For the classic face, the indicator dark-background switch can only be changed while
            // the black background switch is on. onSetDataFromPrefs applies the same rule on load.
            if (getContextId() == Const.APP_ID_CLASSIC) {
                mShowBlackBgIndicatorsSwitch.setEnabled(mShowBlackBgSwitch.isChecked());
            }
        }
        else if (buttonView == mShowBlackBgInsteadImageSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_SHOW_BLACK_BG_INSTEAD_OF_IMAGE", buttonView.isChecked());
        }
        else if (buttonView == mShowBlackBgIndicatorsSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR", buttonView.isChecked());
        }
        else if (buttonView == mShowGradientSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_SHOW_GRADIENT", buttonView.isChecked());
        }
        else if (buttonView == mShowNumbersSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_SHOW_NUMBERS", buttonView.isChecked());
        }
        else if (buttonView == mShowMarkersSwitch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_SHOW_MARKERS", buttonView.isChecked());
        }
        else if (buttonView == mShow1Switch) {
            propagateConfigChange("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_1", buttonView.isChecked());
        }
        else if (buttonView == mShow3Switch) {
            propagateConfigChange("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_3", buttonView.isChecked());
        }
        else if (buttonView == mShow5Switch) {
            // Writes the same key as mShowIndicatorRightSwitch. The other switch's checked state
            // is not changed here, only when prefs are loaded again. Switches 6 and 7 below pair
            // the same way with the middle and left indicator switches.
            propagateConfigChange("KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR", buttonView.isChecked());
        }
        else if (buttonView == mShow6Switch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR", buttonView.isChecked());
        }
        else if (buttonView == mShow7Switch) {
            propagateConfigChange("KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR", buttonView.isChecked());
        }
        else if (buttonView == mShow9Switch) {
            propagateConfigChange("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_9", buttonView.isChecked());
        }
        else if (buttonView == mShow11Switch) {
            propagateConfigChange("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_11", buttonView.isChecked());
        }
        else if (buttonView == mShow10Switch) {
            propagateConfigChange("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_10", buttonView.isChecked());
        }
        else if (buttonView == mShow2Switch) {
            propagateConfigChange("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_2", buttonView.isChecked());
        }
    }

    @Override
    protected void onSetDataFromPrefs() {
        // The base class runs first, so its own data is in place before these switches are set.
        super.onSetDataFromPrefs();

        // If the listeners are already attached when this runs, each setChecked that changes a
        // switch's state also calls onCheckedChanged and sends the value back through
        // propagateConfigChange.
        mShowHandsSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS", true));
        // Applies the loaded hands state to the panel directly, as onCheckedChanged does for a
        // user toggle.
        handleLayoutVisibility(mShowHandsSwitch.isChecked(), mPanelLayout);
        mContrastingHandsSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND", false));
        mShowTimeSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK", true));
        mShowDateSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_DATE", true));
        // Grayscale defaults to on, like most flags here. Contrasting hands, the two QA switches
        // and black-background-instead-of-image default to off.
        mFullAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED", true));
        mShowMenuSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN", true));
        mShowShortcutsSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS", true));
        mShowLeftQaSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED", false));
        mShowRightQaSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED", false));
        mShowIndicatorLeftSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR", true));
        mShowIndicatorMiddleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR", true));
        mShowIndicatorRightSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR", true));
        mShowBlackBgSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_BG_COLOR_DARK", true));
        mShowBlackBgInsteadImageSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_BLACK_BG_INSTEAD_OF_IMAGE", false));

        // The default here depends on the context id, through Const, and is not a fixed literal.
        mShowBlackBgIndicatorsSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_DARK_BG_FOR_INDICATOR", Const.getAmbientDefaultUseDarkBgForIndicator(getContextId())));
        // Must come after both the black background and the indicator background switches are set,
        // because it reads mShowBlackBgSwitch's loaded state.
        if (getContextId() == Const.APP_ID_CLASSIC) {
            mShowBlackBgIndicatorsSwitch.setEnabled(mShowBlackBgSwitch.isChecked());
        }

        mShowGradientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_GRADIENT", true));
        mShowNumbersSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_NUMBERS", true));
        mShowMarkersSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_MARKERS", true));

        mShow1Switch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_1", true));
        mShow3Switch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_3", true));
        // These read the same keys as the right, middle and left indicator switches above, so each
        // pair loads the same stored value.
        mShow5Switch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR", true));
        mShow6Switch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR", true));
        mShow7Switch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR", true));
        mShow9Switch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_9", true));
        mShow11Switch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_11", true));
        mShow10Switch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_10", true));
        mShow2Switch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_2", true));

        // The key picked here must match the one onClick and onActivityResult use for the same
        // context id. Otherwise the description would show a different setting from the one being
        // edited.
        if (getContextId() == 7) {
            setSizeDesc(mTimeDateTextSizeConfig, Prefs.getInt("KEY_CONFIG_AMBIENT_DATE_TEXT_SIZE", 1));
        }
        else {
            setSizeDesc(mTimeDateTextSizeConfig, Prefs.getInt("KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE", 1));
        }
        // A missing key defaults to 1, which setTimeDatePosition shows as the top position.
        setTimeDatePosition(mTimeDatePositionConfig, Prefs.getInt("KEY_CONFIG_AMBIENT_TIME_POSITION", 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so a level changed in BrightnessConfigActivity
        // shows on return even though request 855 is never handled.
        readLevels();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Every bound Switch registers this activity. The two-line items get their clicks through
        // @OnClick instead.
        mShowHandsSwitch.setOnCheckedChangeListener(this);
        mContrastingHandsSwitch.setOnCheckedChangeListener(this);
        mShowTimeSwitch.setOnCheckedChangeListener(this);
        mShowDateSwitch.setOnCheckedChangeListener(this);
        mFullAmbientSwitch.setOnCheckedChangeListener(this);
        mShowMenuSwitch.setOnCheckedChangeListener(this);
        mShowShortcutsSwitch.setOnCheckedChangeListener(this);
        mShowLeftQaSwitch.setOnCheckedChangeListener(this);
        mShowRightQaSwitch.setOnCheckedChangeListener(this);
        mShowIndicatorLeftSwitch.setOnCheckedChangeListener(this);
        mShowIndicatorMiddleSwitch.setOnCheckedChangeListener(this);
        mShowIndicatorRightSwitch.setOnCheckedChangeListener(this);
        mShowBlackBgSwitch.setOnCheckedChangeListener(this);
        mShowBlackBgIndicatorsSwitch.setOnCheckedChangeListener(this);
        mShowGradientSwitch.setOnCheckedChangeListener(this);
        mShowNumbersSwitch.setOnCheckedChangeListener(this);
        mShowMarkersSwitch.setOnCheckedChangeListener(this);
        mShowBlackBgInsteadImageSwitch.setOnCheckedChangeListener(this);

        mShow1Switch.setOnCheckedChangeListener(this);
        mShow3Switch.setOnCheckedChangeListener(this);
        mShow5Switch.setOnCheckedChangeListener(this);
        mShow6Switch.setOnCheckedChangeListener(this);
        mShow7Switch.setOnCheckedChangeListener(this);
        mShow9Switch.setOnCheckedChangeListener(this);
        mShow11Switch.setOnCheckedChangeListener(this);
        mShow10Switch.setOnCheckedChangeListener(this);
        mShow2Switch.setOnCheckedChangeListener(this);
    }

    // Shows only the config items that the given watch face supports
    @Override
    protected void onHandleFeatureVisibility(int contextId) {
        super.onHandleFeatureVisibility(contextId);

        // Start state: the time text-size title and no extra indicator panel. Each case below
        // overrides only what differs for its context id. Any id without a case keeps every
        // default.
        String textSizeTitle = getString(R.string.config_hands_time_text_size);
        boolean showMoreIndicatorPanel = false;

        // The menu and brightness values are never changed below, so the menu switch and the
        // brightness item are visible for every context id.
        int timeDateTextSizeVisibility = View.VISIBLE;
        int positionVisibility = View.VISIBLE;
        int brightnessVisibility = View.VISIBLE;

        int showHandsVisibility = View.VISIBLE;
        int contrastVisibility = View.VISIBLE;
        int timeVisibility = View.VISIBLE;
        int dateVisibility = View.VISIBLE;
        int fullAmbientVisibility = View.VISIBLE;
        int menuVisibility = View.VISIBLE;
        int shortcutsVisibility = View.VISIBLE;
        int leftQaVisibility = View.VISIBLE;
        int rightQaVisibility = View.VISIBLE;
        int leftVisibility = View.VISIBLE;
        int middleVisibility = View.VISIBLE;
        int rightVisibility = View.VISIBLE;
        int bgVisibility = View.VISIBLE;
        // These options exist only for some faces, so they start hidden and are turned on per
        // case.
        int bgInsteadImageVisibility = View.GONE;
        int bgIndicatorsVisibility = View.GONE;
        int gradientVisibility = View.GONE;
        int numbersVisibility = View.GONE;
        int markersVisibility = View.GONE;

        // Indicators 2 and 10 replace 5, 6 and 7 only in case 12. mShow1, mShow3, mShow9 and
        // mShow11 get no visibility call here; only the labels of 3 and 9 change.
        int indicator2Visibility = View.GONE;
        int indicator10Visibility = View.GONE;
        int indicator7Visibility = View.VISIBLE;
        int indicator6Visibility = View.VISIBLE;
        int indicator5Visibility = View.VISIBLE;

        // Labels for indicators 3 and 9. Case 12 switches them from the middle to the bottom
        // variants.
        int indicator3TextId = R.string.config_ambient_right_middle;
        int indicator9TextId = R.string.config_ambient_left_middle;

        switch (contextId) {
            case 1: {
                // Context 1 keeps every default except the black background switch.
                bgVisibility = View.GONE;
            }
            break;

            case 2: {
                gradientVisibility = View.VISIBLE;
                numbersVisibility = View.VISIBLE;
                markersVisibility = View.VISIBLE;
            }
            break;

            case 3: {
                numbersVisibility = View.VISIBLE;
                markersVisibility = View.VISIBLE;
                bgIndicatorsVisibility = View.VISIBLE;
            }
            break;

            // Date-only context: hides the hands, time, date, position and quick-action items. It
            // keeps the size item, retitled for the date, and shows the indicator dark-background
            // switch.
            case 7: {
                positionVisibility = View.GONE;
                showHandsVisibility = View.GONE;
                contrastVisibility = View.GONE;
                timeVisibility = View.GONE;
                dateVisibility = View.GONE;
                leftQaVisibility = View.GONE;
                rightQaVisibility = View.GONE;
                bgIndicatorsVisibility = View.VISIBLE;
                textSizeTitle = getString(R.string.config_ambient_date_size);
            }
            break;

            case 8: {
                markersVisibility = View.VISIBLE;
                numbersVisibility = View.VISIBLE;
            }
            break;

            case 9: {
                bgInsteadImageVisibility = View.VISIBLE;
                bgVisibility = View.GONE;
            }
            break;

            // Hides nearly all items and shows the extra indicator panel instead. What stays
            // visible is brightness, menu, the optional background switches still at their
            // defaults, and anything inside that panel.
            case 10: {
                showMoreIndicatorPanel = true;
                timeDateTextSizeVisibility = View.GONE;
                positionVisibility = View.GONE;
                showHandsVisibility = View.GONE;
                contrastVisibility = View.GONE;
                timeVisibility = View.GONE;
                dateVisibility = View.GONE;
                fullAmbientVisibility = View.GONE;
                shortcutsVisibility = View.GONE;
                leftQaVisibility = View.GONE;
                rightQaVisibility = View.GONE;
                leftVisibility = View.GONE;
                middleVisibility = View.GONE;
                rightVisibility = View.GONE;
                bgVisibility = View.GONE;
            }
            break;

            // Like case 10 it hides text size, position, hands, time, date and full ambient. It
            // keeps shortcuts, quick actions and the three indicator switches, does not show the
            // extra panel, and swaps the black background switch for the instead-of-image switch.
            case 11: {
                timeDateTextSizeVisibility = View.GONE;
                positionVisibility = View.GONE;
                showHandsVisibility = View.GONE;
                contrastVisibility = View.GONE;
                timeVisibility = View.GONE;
                dateVisibility = View.GONE;
                fullAmbientVisibility = View.GONE;
                bgVisibility = View.GONE;
                bgInsteadImageVisibility = View.VISIBLE;
            }
            break;

            // Uses the extra panel with indicators 2 and 10 in place of 5, 6 and 7, and relabels 3
            // and 9 as bottom positions. Most other items are hidden, as in case 10.
            case 12: {
                indicator2Visibility = View.VISIBLE;
                indicator10Visibility = View.VISIBLE;
                indicator7Visibility = View.GONE;
                indicator6Visibility = View.GONE;
                indicator5Visibility = View.GONE;
                indicator3TextId = R.string.config_ambient_right_bottom;
                indicator9TextId = R.string.config_ambient_left_bottom;
                shortcutsVisibility = View.GONE;
                timeDateTextSizeVisibility = View.GONE;
                positionVisibility = View.GONE;
                leftQaVisibility = View.GONE;
                rightQaVisibility = View.GONE;
                showHandsVisibility = View.GONE;
                contrastVisibility = View.GONE;
                timeVisibility = View.GONE;
                dateVisibility = View.GONE;
                fullAmbientVisibility = View.GONE;
                leftVisibility = View.GONE;
                middleVisibility = View.GONE;
                rightVisibility = View.GONE;
                bgVisibility = View.GONE;
                showMoreIndicatorPanel = true;
            }
            break;

            default:
                break;
        }

        // All results are applied only after the switch, so each view gets exactly one visibility
        // call based on the final value.
        mTimeDateTextSizeConfig.setVisibility(timeDateTextSizeVisibility);
        mTimeDatePositionConfig.setVisibility(positionVisibility);
        mBrightnessAmbientConfig.setVisibility(brightnessVisibility);
        mShowHandsSwitch.setVisibility(showHandsVisibility);
        mContrastingHandsSwitch.setVisibility(contrastVisibility);
        mShowTimeSwitch.setVisibility(timeVisibility);
        mShowDateSwitch.setVisibility(dateVisibility);
        mFullAmbientSwitch.setVisibility(fullAmbientVisibility);
        // The description text under the full-ambient switch follows the switch's visibility.
        mFullAmbientDesc.setVisibility(fullAmbientVisibility);
        mShowMenuSwitch.setVisibility(menuVisibility);
        mShowShortcutsSwitch.setVisibility(shortcutsVisibility);
        mShowLeftQaSwitch.setVisibility(leftQaVisibility);
        mShowRightQaSwitch.setVisibility(rightQaVisibility);
        mShowIndicatorLeftSwitch.setVisibility(leftVisibility);
        mShowIndicatorMiddleSwitch.setVisibility(middleVisibility);
        mShowIndicatorRightSwitch.setVisibility(rightVisibility);
        mShowBlackBgSwitch.setVisibility(bgVisibility);
        mShowBlackBgInsteadImageSwitch.setVisibility(bgInsteadImageVisibility);
        mShowBlackBgIndicatorsSwitch.setVisibility(bgIndicatorsVisibility);
        mShowGradientSwitch.setVisibility(gradientVisibility);
        mShowNumbersSwitch.setVisibility(numbersVisibility);
        mShowMarkersSwitch.setVisibility(markersVisibility);

        // Shown only when case 10 or 12 set the flag; every other id hides the panel.
        handleLayoutVisibility(showMoreIndicatorPanel, mMoreIndicatorPanel);

        mTimeDateTextSizeConfig.setTitle(textSizeTitle);
        // Set on every call, so moving from context 12 to another id restores the middle labels.
        mShow9Switch.setText(indicator9TextId);
        mShow3Switch.setText(indicator3TextId);
        mShow2Switch.setVisibility(indicator2Visibility);
        mShow10Switch.setVisibility(indicator10Visibility);
        mShow7Switch.setVisibility(indicator7Visibility);
        mShow6Switch.setVisibility(indicator6Visibility);
        mShow5Switch.setVisibility(indicator5Visibility);
    }

    /**
     * getSize turns the stored list id into the text shown under the size item. A null layout is
     * skipped without error.
     */
    private void setSizeDesc(TwoLineConfigItemLayout layout, int id) {
        if (null != layout) {
            layout.setDesc(getSize(id));
        }
    }

    /**
     * Shows level minus mOffsetLevel: a stored level of 11 with an offset of 1 appears as 10 in
     * the night-mode-level string.
     */
    private void setLevel(TwoLineConfigItemLayout layout, int level) {
        if (null != layout) {
            layout.setDesc(getString(R.string.config_night_mode_level, String.valueOf(level - mOffsetLevel)));
        }
    }

    private void readLevels() {
        // A missing brightness key defaults to 11, which shows as 10.
        setLevel(mBrightnessAmbientConfig, Prefs.getInt("KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT", 11));
    }

    /**
     * Maps position id 1 to the top text and 2 to the center text.
     */
    private void setTimeDatePosition(TwoLineConfigItemLayout layout, int id) {
        if (null != layout) {
            String desc = null;

            switch (id) {
                case 1: {
                    desc = getString(R.string.position_top);
                }
                break;

                case 2: {
                    desc = getString(R.string.position_center);
                }
                break;

                default:
                    break;
            }

            // For any other id, desc stays null, TextUtils.isEmpty returns true, and the item
            // keeps its previous description.
            if (!TextUtils.isEmpty(desc)) {
                layout.setDesc(desc);
            }
        }
    }
}
