/*
 * Looks up the eight switches by id in a view hierarchy, stores them in the activity's fields, and
 * nulls them all on unbind. The one-argument constructor searches the window's decor view, so the
 * views are only found once a layout holding these ids has been set. A binding object serves one
 * target; after unbind it cannot be reused.
 */
package bribevan.android.watchface.base.activity.config.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class FreeOtherConfigActivity_ViewBinding implements Unbinder {
  private FreeOtherConfigActivity target;

  @UiThread
  public FreeOtherConfigActivity_ViewBinding(FreeOtherConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeOtherConfigActivity_ViewBinding(FreeOtherConfigActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent or the view is not a Switch, so the layout must
    // contain all eight ids.
    target.mEnableTouchFeedbackSwitch = Utils.findRequiredViewAsType(source, R.id.enableTouchFeedbackSwitch, "field 'mEnableTouchFeedbackSwitch'", Switch.class);
    target.mShowShadowSwitch = Utils.findRequiredViewAsType(source, R.id.showShadowSwitch, "field 'mShowShadowSwitch'", Switch.class);
    target.mShowTimeSwitch = Utils.findRequiredViewAsType(source, R.id.showTimeSwitch, "field 'mShowTimeSwitch'", Switch.class);
    target.mShowDateSwitch = Utils.findRequiredViewAsType(source, R.id.showDateSwitch, "field 'mShowDateSwitch'", Switch.class);
    target.mShowIndicatorLeftSwitch = Utils.findRequiredViewAsType(source, R.id.showIndicatorLeftSwitch, "field 'mShowIndicatorLeftSwitch'", Switch.class);
    target.mShowIndicatorMiddleSwitch = Utils.findRequiredViewAsType(source, R.id.showIndicatorMiddleSwitch, "field 'mShowIndicatorMiddleSwitch'", Switch.class);
    target.mShowIndicatorRightSwitch = Utils.findRequiredViewAsType(source, R.id.showIndicatorRightSwitch, "field 'mShowIndicatorRightSwitch'", Switch.class);
    target.mShowGradientSwitch = Utils.findRequiredViewAsType(source, R.id.showGradientSwitch, "field 'mShowGradientSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeOtherConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind throw instead of running again.
    this.target = null;

    // The same eight fields the constructor filled are cleared here; a new switch needs a line in
    // both places.
    target.mEnableTouchFeedbackSwitch = null;
    target.mShowShadowSwitch = null;
    target.mShowTimeSwitch = null;
    target.mShowDateSwitch = null;
    target.mShowIndicatorLeftSwitch = null;
    target.mShowIndicatorMiddleSwitch = null;
    target.mShowIndicatorRightSwitch = null;
    target.mShowGradientSwitch = null;
  }
}
