/*
 * Butter Knife binding that fills mTitleLayout and mSeekBar by view id from the activity's view
 * tree, and clears both on unbind. findRequiredViewAsType throws if either view is missing or has
 * the wrong type.
 */
package bribevan.android.watchface.base.activity.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.ActivityTitleLayout;

public class BrightnessConfigActivity_ViewBinding implements Unbinder {
  private BrightnessConfigActivity target;

  @UiThread
  public BrightnessConfigActivity_ViewBinding(BrightnessConfigActivity target) {
    // Looks up views in the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrightnessConfigActivity_ViewBinding(BrightnessConfigActivity target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", ActivityTitleLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.brightnessSeekBar, "field 'mSeekBar'", AppCompatSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrightnessConfigActivity target = this.target;
    // Nulls target before clearing the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mSeekBar = null;
  }
}
