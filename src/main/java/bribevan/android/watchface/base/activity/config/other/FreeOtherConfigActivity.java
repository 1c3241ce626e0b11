/*
 * Lets the user toggle eight on/off watch face options, each stored under a fixed preference key.
 * onSetDataFromPrefs loads every switch from Prefs, onInitListeners routes all eight switches to
 * onCheckedChanged, and that method forwards the new state to propagateConfigChange under the
 * matching key. onHandleFeatureVisibility hides switches according to an app id. The key strings
 * read on load and written on change must stay identical, or a switch shows one value and saves
 * under another.
 */
package bribevan.android.watchface.base.activity.config.other;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.shared.Const;

public class FreeOtherConfigActivity extends BaseWearConfigActivity implements CompoundButton.OnCheckedChangeListener {

  /**
   * These switch fields are filled by the binding class; they are null before binding and after
   * unbind.
   */
  @BindView(R.id.enableTouchFeedbackSwitch) Switch mEnableTouchFeedbackSwitch;
  @BindView(R.id.showShadowSwitch)  Switch mShowShadowSwitch;
  @BindView(R.id.showTimeSwitch)  Switch mShowTimeSwitch;
  @BindView(R.id.showDateSwitch)  Switch mShowDateSwitch;
  @BindView(R.id.showIndicatorLeftSwitch)  Switch mShowIndicatorLeftSwitch;
  @BindView(R.id.showIndicatorMiddleSwitch)  Switch mShowIndicatorMiddleSwitch;
  @BindView(R.id.showIndicatorRightSwitch)  Switch mShowIndicatorRightSwitch;
  @BindView(R.id.showGradientSwitch)  Switch mShowGradientSwitch;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_config_other_free);
  }

  @Override
  public void onCheckedChanged(CompoundButton v, boolean isChecked) {
    if(v == mEnableTouchFeedbackSwitch) {
      propagateConfigChange("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK", v.isChecked());
    } else if(v == mShowShadowSwitch) {
      propagateConfigChange("KEY_CONFIG_ENABLE_HANDS_SHADOW", v.isChecked());
    } else if(v == mShowTimeSwitch) {
      propagateConfigChange("KEY_CONFIG_SHOW_DIGITAL_CLOCK", v.isChecked());
    } else if(v == mShowDateSwitch) {
      propagateConfigChange("KEY_CONFIG_SHOW_DATE", v.isChecked());
    } else if(v == mShowIndicatorLeftSwitch) {
      propagateConfigChange("KEY_CONFIG_SHOW_LEFT_INDICATOR", v.isChecked());
    } else if(v == mShowIndicatorMiddleSwitch) {
      propagateConfigChange("KEY_CONFIG_SHOW_MID_INDICATOR", v.isChecked());
    } else if(v == mShowIndicatorRightSwitch) {
      propagateConfigChange("KEY_CONFIG_SHOW_RIGHT_INDICATOR", v.isChecked());
    } else if(v == mShowGradientSwitch) {
      propagateConfigChange("KEY_CONFIG_SHOW_GRADIENT", v.isChecked());
    }
  }

  @Override
  protected void onSetDataFromPrefs() {
    super.onSetDataFromPrefs();

    // Touch feedback falls back to a constant from Const, while every other switch defaults to on
    // when nothing is stored. Switch.setChecked notifies an attached listener when the state
    // changes, so if listeners were already set, loading would also call propagateConfigChange.
    mEnableTouchFeedbackSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK", Const.DEFAULT_ENABLE_TOUCH_FEEDBACK));
    mShowShadowSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_HANDS_SHADOW", true));
    mShowTimeSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_DIGITAL_CLOCK", true));
    mShowDateSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_DATE", true));
    mShowIndicatorLeftSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_LEFT_INDICATOR", true));
    mShowIndicatorMiddleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_MID_INDICATOR", true));
    mShowIndicatorRightSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_RIGHT_INDICATOR", true));
    mShowGradientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_GRADIENT", true));
  }

  @Override
  protected void onInitListeners() {
    super.onInitListeners();

    // All eight switches share this activity as their listener, which is why onCheckedChanged has
    // to dispatch on the view.
    mEnableTouchFeedbackSwitch.setOnCheckedChangeListener(this);
    mShowShadowSwitch.setOnCheckedChangeListener(this);
    mShowTimeSwitch.setOnCheckedChangeListener(this);
    mShowDateSwitch.setOnCheckedChangeListener(this);
    mShowIndicatorLeftSwitch.setOnCheckedChangeListener(this);
    mShowIndicatorMiddleSwitch.setOnCheckedChangeListener(this);
    mShowIndicatorRightSwitch.setOnCheckedChangeListener(this);
    mShowGradientSwitch.setOnCheckedChangeListener(this);
  }

  @Override
  protected void onHandleFeatureVisibility(int appId) {
    super.onHandleFeatureVisibility(appId);

    // hide switches for features the given watch face doesn't support; only the gradient switch
    // starts hidden
    int shadowVisibility = View.VISIBLE;
    int timeVisibility = View.VISIBLE;
    int dateVisibility = View.VISIBLE;
    int leftIndicatorVisibility = View.VISIBLE;
    int middleIndicatorVisibility = View.VISIBLE;
    int rightIndicatorVisibility = View.VISIBLE;
    int gradientVisibility = View.GONE;

    // Traced by id: 2 shows all eight switches. 7, 10 or 12 hide everything except touch feedback,
    // which this method never touches. 11 keeps the three indicator switches and touch feedback
    // and hides the other four. Any other id shows all but the gradient switch.
    switch(appId) {
      default:
        break;
      case 2:
        gradientVisibility = View.VISIBLE;
        break;
      case 7:
      case 10:
      case 12:
        shadowVisibility = View.GONE;
        timeVisibility = View.GONE;
        dateVisibility = View.GONE;
        leftIndicatorVisibility = View.GONE;
        middleIndicatorVisibility = View.GONE;
        rightIndicatorVisibility = View.GONE;
        gradientVisibility = View.GONE;
        break;
      case 11:
        shadowVisibility = View.GONE;
        timeVisibility = View.GONE;
        dateVisibility = View.GONE;
        gradientVisibility = View.GONE;
        break;
    }

    // GONE also removes a switch from the layout, so hidden rows leave no gap.
    mShowShadowSwitch.setVisibility(shadowVisibility);
    mShowTimeSwitch.setVisibility(timeVisibility);
    mShowDateSwitch.setVisibility(dateVisibility);
    mShowIndicatorLeftSwitch.setVisibility(leftIndicatorVisibility);
    mShowIndicatorMiddleSwitch.setVisibility(middleIndicatorVisibility);
    mShowIndicatorRightSwitch.setVisibility(rightIndicatorVisibility);
    mShowGradientSwitch.setVisibility(gradientVisibility);

  }

}
