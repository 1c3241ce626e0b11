/*
 * Binds PremiumOtherConfigActivity's five rows and five switches with Butter Knife. It sends
 * clicks on the rows to the activity's onClick and undoes all of this in unbind. Each row view is
 * kept in a field so that its click listener can be removed later, while the switches are only
 * assigned, because the activity attaches their listeners itself.
 */
package bribevan.android.watchface.base.activity.config.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

public class PremiumOtherConfigActivity_ViewBinding implements Unbinder {
  private PremiumOtherConfigActivity target;

  /**
   * Each row view is held here only so that unbind can detach its click listener.
   */
  private View view2131362004;

  private View view2131361922;

  private View view2131362005;

  private View view2131361968;

  private View view2131361923;

  @UiThread
  public PremiumOtherConfigActivity_ViewBinding(PremiumOtherConfigActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PremiumOtherConfigActivity_ViewBinding(final PremiumOtherConfigActivity target,
      View source) {
    this.target = target;

    View view;
    // Finds the view first, so that the same reference can be cast for the field and also given a
    // listener. A missing id or the wrong type throws.
    view = Utils.findRequiredView(source, R.id.keepScreenAwakeConfig, "field 'mKeepScreenAwakeConfig' and method 'onClick'");
    target.mKeepScreenAwakeConfig = Utils.castView(view, R.id.keepScreenAwakeConfig, "field 'mKeepScreenAwakeConfig'", TwoLineConfigItemLayout.class);
    view2131362004 = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the first one has
    // finished. This prevents several pickers from being launched at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dateFormatConfig, "field 'mDateFormatConfig' and method 'onClick'");
    target.mDateFormatConfig = Utils.castView(view, R.id.dateFormatConfig, "field 'mDateFormatConfig'", TwoLineConfigItemLayout.class);
    view2131361922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.launcherModeConfig, "field 'mLauncherModeConfig' and method 'onClick'");
    target.mLauncherModeConfig = Utils.castView(view, R.id.launcherModeConfig, "field 'mLauncherModeConfig'", TwoLineConfigItemLayout.class);
    view2131362005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flashLightConfig, "field 'mFlashLightConfig' and method 'onClick'");
    target.mFlashLightConfig = Utils.castView(view, R.id.flashLightConfig, "field 'mFlashLightConfig'", TwoLineConfigItemLayout.class);
    view2131361968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dateTextSizeConfig, "field 'mDateTextSizeConfig' and method 'onClick'");
    target.mDateTextSizeConfig = Utils.castView(view, R.id.dateTextSizeConfig, "field 'mDateTextSizeConfig'", TwoLineConfigItemLayout.class);
    view2131361923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only assigned here. The activity's onInitListeners sets their checked-change listeners.
    target.mFitRoundingSwitch = Utils.findRequiredViewAsType(source, R.id.fitRoundingSwitch, "field 'mFitRoundingSwitch'", Switch.class);
    target.mAppInfoSwitch = Utils.findRequiredViewAsType(source, R.id.appInfoSwitch, "field 'mAppInfoSwitch'", Switch.class);
    target.mSmoothSecondSwitch = Utils.findRequiredViewAsType(source, R.id.smoothSecondSwitch, "field 'mSmoothSecondSwitch'", Switch.class);
    target.mAnimationEnabledSwitch = Utils.findRequiredViewAsType(source, R.id.animationEnabledSwitch, "field 'mAnimationEnabledSwitch'", Switch.class);
    target.mBlackOuterRingSwitch = Utils.findRequiredViewAsType(source, R.id.blackOuterRingSwitch, "field 'mBlackOuterRingSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PremiumOtherConfigActivity target = this.target;
    // Bindings can be cleared only once, and a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeepScreenAwakeConfig = null;
    target.mDateFormatConfig = null;
    target.mLauncherModeConfig = null;
    target.mFlashLightConfig = null;
    target.mDateTextSizeConfig = null;
    target.mFitRoundingSwitch = null;
    target.mAppInfoSwitch = null;
    target.mSmoothSecondSwitch = null;
    target.mAnimationEnabledSwitch = null;
    target.mBlackOuterRingSwitch = null;

    // Removing the listeners stops the retained views from holding the anonymous listeners, which
    // reference the target.
    view2131362004.setOnClickListener(null);
    view2131362004 = null;
    view2131361922.setOnClickListener(null);
    view2131361922 = null;
    view2131362005.setOnClickListener(null);
    view2131362005 = null;
    view2131361968.setOnClickListener(null);
    view2131361968 = null;
    view2131361923.setOnClickListener(null);
    view2131361923 = null;
  }
}
