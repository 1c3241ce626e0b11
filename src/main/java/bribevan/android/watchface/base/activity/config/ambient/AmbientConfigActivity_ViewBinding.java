/*
 * Connects an AmbientConfigActivity to the views in its layout. The constructor looks up each
 * required view by resource id, casts it and stores it in the matching activity field, and it
 * wires three config rows to the activity's onClick. unbind reverses this by nulling the fields
 * and detaching those listeners, and it may run only once per binding object. Binding must happen
 * after the activity's content view is set, since every lookup is required and the views must
 * already exist under the given root.
 */
package bribevan.android.watchface.base.activity.config.ambient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

public class AmbientConfigActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private AmbientConfigActivity target;

  /**
   * Keeps the clickable row views so unbind can remove their listeners. view2131362189,
   * view2131362188 and view2131361857 hold the views found for timeDateTextSizeConfig,
   * timeDatePositionConfig and brightnessAmbientConfig, in that order.
   */
  private View view2131362189;

  private View view2131362188;

  private View view2131361857;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window.
   */
  @UiThread
  public AmbientConfigActivity_ViewBinding(AmbientConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each lookup throws, naming the field and, where present, the
   * method, if the id is missing under source or the view has the wrong type. A layout lacking any
   * of these ids therefore cannot be bound at all.
   */
  @UiThread
  public AmbientConfigActivity_ViewBinding(final AmbientConfigActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and onClick, so an error for a missing view points at
    // both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.timeDateTextSizeConfig, "field 'mTimeDateTextSizeConfig' and method 'onClick'");
    target.mTimeDateTextSizeConfig = Utils.castView(view, R.id.timeDateTextSizeConfig, "field 'mTimeDateTextSizeConfig'", TwoLineConfigItemLayout.class);
    view2131362189 = view;
    // All three rows forward to the same target.onClick, which must tell them apart by the view
    // passed in. The debouncing listener ignores a click that arrives before an earlier debounced
    // click has been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeDatePositionConfig, "field 'mTimeDatePositionConfig' and method 'onClick'");
    target.mTimeDatePositionConfig = Utils.castView(view, R.id.timeDatePositionConfig, "field 'mTimeDatePositionConfig'", TwoLineConfigItemLayout.class);
    view2131362188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brightnessAmbientConfig, "field 'mBrightnessAmbientConfig' and method 'onClick'");
    target.mBrightnessAmbientConfig = Utils.castView(view, R.id.brightnessAmbientConfig, "field 'mBrightnessAmbientConfig'", TwoLineConfigItemLayout.class);
    view2131361857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views only get fields, with no listeners. Each lookup throws if the found view
    // is not the requested Switch, TextView or LinearLayout.
    target.mShowHandsSwitch = Utils.findRequiredViewAsType(source, R.id.showHandsSwitch, "field 'mShowHandsSwitch'", Switch.class);
    target.mContrastingHandsSwitch = Utils.findRequiredViewAsType(source, R.id.contrastingHandsSwitch, "field 'mContrastingHandsSwitch'", Switch.class);
    target.mShowTimeSwitch = Utils.findRequiredViewAsType(source, R.id.showTimeSwitch, "field 'mShowTimeSwitch'", Switch.class);
    target.mShowDateSwitch = Utils.findRequiredViewAsType(source, R.id.showDateSwitch, "field 'mShowDateSwitch'", Switch.class);
    target.mFullAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.fullAmbientSwitch, "field 'mFullAmbientSwitch'", Switch.class);
    target.mFullAmbientDesc = Utils.findRequiredViewAsType(source, R.id.fullAmbientDesc, "field 'mFullAmbientDesc'", TextView.class);
    target.mShowMenuSwitch = Utils.findRequiredViewAsType(source, R.id.showMenuSwitch, "field 'mShowMenuSwitch'", Switch.class);
    target.mShowShortcutsSwitch = Utils.findRequiredViewAsType(source, R.id.showShortcutsSwitch, "field 'mShowShortcutsSwitch'", Switch.class);
    target.mShowLeftQaSwitch = Utils.findRequiredViewAsType(source, R.id.showLeftQaSwitch, "field 'mShowLeftQaSwitch'", Switch.class);
    target.mShowRightQaSwitch = Utils.findRequiredViewAsType(source, R.id.showRightQaSwitch, "field 'mShowRightQaSwitch'", Switch.class);
    target.mShowIndicatorLeftSwitch = Utils.findRequiredViewAsType(source, R.id.showIndicatorLeftSwitch, "field 'mShowIndicatorLeftSwitch'", Switch.class);
    target.mShowIndicatorMiddleSwitch = Utils.findRequiredViewAsType(source, R.id.showIndicatorMiddleSwitch, "field 'mShowIndicatorMiddleSwitch'", Switch.class);
    target.mShowIndicatorRightSwitch = Utils.findRequiredViewAsType(source, R.id.showIndicatorRightSwitch, "field 'mShowIndicatorRightSwitch'", Switch.class);
    target.mShowBlackBgSwitch = Utils.findRequiredViewAsType(source, R.id.showBlackBgSwitch, "field 'mShowBlackBgSwitch'", Switch.class);
    target.mShowBlackBgInsteadImageSwitch = Utils.findRequiredViewAsType(source, R.id.showBlackBgInsteadImageSwitch, "field 'mShowBlackBgInsteadImageSwitch'", Switch.class);
    target.mShowBlackBgIndicatorsSwitch = Utils.findRequiredViewAsType(source, R.id.showBlackBgIndicatorsSwitch, "field 'mShowBlackBgIndicatorsSwitch'", Switch.class);
    target.mShowGradientSwitch = Utils.findRequiredViewAsType(source, R.id.showGradientSwitch, "field 'mShowGradientSwitch'", Switch.class);
    target.mShowNumbersSwitch = Utils.findRequiredViewAsType(source, R.id.showNumbersSwitch, "field 'mShowNumbersSwitch'", Switch.class);
    target.mShowMarkersSwitch = Utils.findRequiredViewAsType(source, R.id.showMarkersSwitch, "field 'mShowMarkersSwitch'", Switch.class);
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.panelLayout, "field 'mPanelLayout'", LinearLayout.class);
    // mMoreIndicatorPanel is read from R.id.infoPanel, so a change to that id in the layout has to
    // be matched here.
    target.mMoreIndicatorPanel = Utils.findRequiredViewAsType(source, R.id.infoPanel, "field 'mMoreIndicatorPanel'", LinearLayout.class);
    target.mShow1Switch = Utils.findRequiredViewAsType(source, R.id.show1Switch, "field 'mShow1Switch'", Switch.class);
    target.mShow3Switch = Utils.findRequiredViewAsType(source, R.id.show3Switch, "field 'mShow3Switch'", Switch.class);
    target.mShow5Switch = Utils.findRequiredViewAsType(source, R.id.show5Switch, "field 'mShow5Switch'", Switch.class);
    target.mShow6Switch = Utils.findRequiredViewAsType(source, R.id.show6Switch, "field 'mShow6Switch'", Switch.class);
    target.mShow7Switch = Utils.findRequiredViewAsType(source, R.id.show7Switch, "field 'mShow7Switch'", Switch.class);
    target.mShow9Switch = Utils.findRequiredViewAsType(source, R.id.show9Switch, "field 'mShow9Switch'", Switch.class);
    target.mShow11Switch = Utils.findRequiredViewAsType(source, R.id.show11Switch, "field 'mShow11Switch'", Switch.class);
    target.mShow10Switch = Utils.findRequiredViewAsType(source, R.id.show10Switch, "field 'mShow10Switch'", Switch.class);
    target.mShow2Switch = Utils.findRequiredViewAsType(source, R.id.show2Switch, "field 'mShow2Switch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmbientConfigActivity target = this.target;
    // Because target is cleared before any field, a repeated unbind fails fast here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views. Any use of them after
    // unbind then surfaces as a NullPointerException rather than acting on stale views.
    target.mTimeDateTextSizeConfig = null;
    target.mTimeDatePositionConfig = null;
    target.mBrightnessAmbientConfig = null;
    target.mShowHandsSwitch = null;
    target.mContrastingHandsSwitch = null;
    target.mShowTimeSwitch = null;
    target.mShowDateSwitch = null;
    target.mFullAmbientSwitch = null;
    target.mFullAmbientDesc = null;
    target.mShowMenuSwitch = null;
    target.mShowShortcutsSwitch = null;
    target.mShowLeftQaSwitch = null;
    target.mShowRightQaSwitch = null;
    target.mShowIndicatorLeftSwitch = null;
    target.mShowIndicatorMiddleSwitch = null;
    target.mShowIndicatorRightSwitch = null;
    target.mShowBlackBgSwitch = null;
    target.mShowBlackBgInsteadImageSwitch = null;
    target.mShowBlackBgIndicatorsSwitch = null;
    target.mShowGradientSwitch = null;
    target.mShowNumbersSwitch = null;
    target.mShowMarkersSwitch = null;
    target.mPanelLayout = null;
    target.mMoreIndicatorPanel = null;
    target.mShow1Switch = null;
    target.mShow3Switch = null;
    target.mShow5Switch = null;
    target.mShow6Switch = null;
    target.mShow7Switch = null;
    target.mShow9Switch = null;
    target.mShow11Switch = null;
    target.mShow10Switch = null;
    target.mShow2Switch = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable. The three stored view fields are then cleared as well.
    view2131362189.setOnClickListener(null);
    view2131362189 = null;
    view2131362188.setOnClickListener(null);
    view2131362188 = null;
    view2131361857.setOnClickListener(null);
    view2131361857 = null;
  }
}
