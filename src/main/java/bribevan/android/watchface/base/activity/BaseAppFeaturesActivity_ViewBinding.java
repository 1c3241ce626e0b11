/*
 * Binds the hand-transparency and location views of BaseAppFeaturesActivity and clears them again.
 * The one-argument constructor passes the decor view to the two-argument one, which writes each
 * view straight into the activity's fields. unbind nulls those same fields and drops the target.
 * Construction must come before unbind, and unbind may run only once.
 */
package bribevan.android.watchface.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

/**
 * Fills BaseAppFeaturesActivity's views from the view tree and clears them again on unbind.
 * Subclass bindings (ConfigActivity_ViewBinding) call this constructor first and unbind() last.
 */
public class BaseAppFeaturesActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private BaseAppFeaturesActivity target;

  @UiThread
  public BaseAppFeaturesActivity_ViewBinding(BaseAppFeaturesActivity target) {
    // Searches the window's decor view, so setContentView must have run first. Otherwise the
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain handTransparencyLayout; the other views are optional and stay null when
   * missing.
   */
  @UiThread
  public BaseAppFeaturesActivity_ViewBinding(BaseAppFeaturesActivity target, View source) {
    this.target = target;

    // The only required view: a missing handTransparencyLayout throws IllegalStateException before
    // any later field is set.
    target.mHandTransparencyLayout = Utils.findRequiredView(source, R.id.handTransparencyLayout, "field 'mHandTransparencyLayout'");
    // findOptionalViewAsType leaves the field null when the id is absent, but fails when the view
    // under that id is not an AppCompatSeekBar.
    target.mHandTransparencySeekBar = Utils.findOptionalViewAsType(source, R.id.handTransparencySeekBar, "field 'mHandTransparencySeekBar'", AppCompatSeekBar.class);
    // The plus and minus buttons use plain findViewById, so they come back null when absent and
    // carry no error description.
    target.mHandTransparencyMinusBtn = source.findViewById(R.id.handTransparencyMinusBtn);
    target.mHandTransparencyPlusBtn = source.findViewById(R.id.handTransparencyPlusBtn);
    target.mLocationSearchTv = Utils.findOptionalViewAsType(source, R.id.locationSearchTv, "field 'mLocationSearchTv'", AutoCompleteTextView.class);
    target.mLocationErrorTv = Utils.findOptionalViewAsType(source, R.id.locationErrorTv, "field 'mLocationErrorTv'", TextView.class);
    target.mLocationTv = Utils.findOptionalViewAsType(source, R.id.locationTv, "field 'mLocationTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAppFeaturesActivity target = this.target;
    // Target is cleared on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor touched is nulled, whether or not its view was found.
    target.mHandTransparencyLayout = null;
    target.mHandTransparencySeekBar = null;
    target.mHandTransparencyMinusBtn = null;
    target.mHandTransparencyPlusBtn = null;
    target.mLocationSearchTv = null;
    target.mLocationErrorTv = null;
    target.mLocationTv = null;
  }
}
