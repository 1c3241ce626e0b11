/*
 * Connects ChristmasConfigActivity's annotated fields to the views of its layout and routes clicks
 * on four rows to its onClick. The constructor looks up each view by id in the source view, which
 * defaults to the activity's decor view, casts it to the field's type and assigns it; a required
 * view that is absent or of the wrong type fails right there. The clickable rows get a
 * DebouncingOnClickListener and are also kept in this class's fields so that unbind can detach
 * them. unbind clears every field and listener it set and can run only once.
 */
package bribevan.android.watchface.base.activity.config.christmas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

public class ChristmasConfigActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as released.
   */
  private ChristmasConfigActivity target;

  /**
   * Each of these four fields holds one clickable row so that unbind can still remove its listener
   * after the activity's own field is nulled.
   */
  private View view2131361994;

  private View view2131362043;

  private View view2131361877;

  private View view2131361839;

  @UiThread
  public ChristmasConfigActivity_ViewBinding(ChristmasConfigActivity target) {
    // Binding against the decor view searches the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChristmasConfigActivity_ViewBinding(final ChristmasConfigActivity target, View source) {
    this.target = target;

    View view;
    // The description text goes into the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.indicatorLevelConfig, "field 'mIndicatorLevelConfig' and method 'onClick'");
    target.mIndicatorLevelConfig = Utils.castView(view, R.id.indicatorLevelConfig, "field 'mIndicatorLevelConfig'", TwoLineConfigItemLayout.class);
    view2131361994 = view;
    // The debouncing listener ignores repeated clicks in quick succession and passes the view to
    // the activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newYearDayConfig, "field 'mNewYearDayConfig' and method 'onClick'");
    target.mNewYearDayConfig = Utils.castView(view, R.id.newYearDayConfig, "field 'mNewYearDayConfig'", TwoLineConfigItemLayout.class);
    view2131362043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.christmasDayConfig, "field 'mChristmasDayConfig' and method 'onClick'");
    target.mChristmasDayConfig = Utils.castView(view, R.id.christmasDayConfig, "field 'mChristmasDayConfig'", TwoLineConfigItemLayout.class);
    view2131361877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only need a field; the switches get their listeners from the activity's
    // onInitListeners.
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.panelLayout, "field 'mPanelLayout'", LinearLayout.class);
    target.mEnableAnimationSwitch = Utils.findRequiredViewAsType(source, R.id.enableAnimationSwitch, "field 'mEnableAnimationSwitch'", Switch.class);
    target.mCometSwitch = Utils.findRequiredViewAsType(source, R.id.cometSwitch, "field 'mCometSwitch'", Switch.class);
    target.mSmokeSwitch = Utils.findRequiredViewAsType(source, R.id.smokeSwitch, "field 'mSmokeSwitch'", Switch.class);
    target.mReindeerSwitch = Utils.findRequiredViewAsType(source, R.id.reindeerSwitch, "field 'mReindeerSwitch'", Switch.class);
    target.mSnowmanSwitch = Utils.findRequiredViewAsType(source, R.id.snowmanSwitch, "field 'mSnowmanSwitch'", Switch.class);
    target.mStarSwitch = Utils.findRequiredViewAsType(source, R.id.starSwitch, "field 'mStarSwitch'", Switch.class);
    target.mTreeLightSwitch = Utils.findRequiredViewAsType(source, R.id.treeLightSwitch, "field 'mTreeLightSwitch'", Switch.class);
    target.mWaterSwitch = Utils.findRequiredViewAsType(source, R.id.waterSwitch, "field 'mWaterSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.animationSpeedConfig, "field 'mAnimationSpeedConfig' and method 'onClick'");
    target.mAnimationSpeedConfig = Utils.castView(view, R.id.animationSpeedConfig, "field 'mAnimationSpeedConfig'", TwoLineConfigItemLayout.class);
    view2131361839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChristmasConfigActivity target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicatorLevelConfig = null;
    target.mNewYearDayConfig = null;
    target.mChristmasDayConfig = null;
    target.mPanelLayout = null;
    target.mEnableAnimationSwitch = null;
    target.mCometSwitch = null;
    target.mSmokeSwitch = null;
    target.mReindeerSwitch = null;
    target.mSnowmanSwitch = null;
    target.mStarSwitch = null;
    target.mTreeLightSwitch = null;
    target.mWaterSwitch = null;
    target.mAnimationSpeedConfig = null;

    // Listeners come off through the stored views because the activity's own fields were nulled
    // above.
    view2131361994.setOnClickListener(null);
    view2131361994 = null;
    view2131362043.setOnClickListener(null);
    view2131362043 = null;
    view2131361877.setOnClickListener(null);
    view2131361877 = null;
    view2131361839.setOnClickListener(null);
    view2131361839 = null;
  }
}
