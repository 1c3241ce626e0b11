/*
 * Binds NmConfigActivity's view fields to the views with matching ids under a given root and sends
 * clicks on the four config items to its onClick. The constructor must run after the layout is
 * set, because each lookup throws when a view is missing or has another type. unbind undoes this
 * once by nulling the fields and click listeners, and it throws on a second call.
 */
package bribevan.android.watchface.base.activity.config.nm;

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

public class NmConfigActivity_ViewBinding implements Unbinder {
  private NmConfigActivity target;

  private View interactiveNmLevelConfigView;
  private View ambientNmLevelConfigView;
  private View endNmConfigView;
  private View startNmConfigView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the activity's whole
   * content.
   */
  @UiThread
  public NmConfigActivity_ViewBinding(NmConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NmConfigActivity_ViewBinding(final NmConfigActivity target, View source) {
    this.target = target;

    View view;
    target.mAutomaticNmSwitch = Utils.findRequiredViewAsType(source, R.id.automaticNmSwitch, "field 'mAutomaticNmSwitch'", Switch.class);
    target.mBrightnessNmSwitch = Utils.findRequiredViewAsType(source, R.id.brightnessNmSwitch, "field 'mBrightnessNmSwitch'", Switch.class);
    // The view is looked up once as a plain View, cast into the field, and kept in this class so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.interactiveNmLevelConfig, "field 'mInteractiveNmLevelConfig' and method 'onClick'");
    target.mInteractiveNmLevelConfig = Utils.castView(view, R.id.interactiveNmLevelConfig, "field 'mInteractiveNmLevelConfig'", TwoLineConfigItemLayout.class);
    interactiveNmLevelConfigView = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so a double
    // tap does not open two screens or two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ambientNmLevelConfig, "field 'mAmbientNmLevelConfig' and method 'onClick'");
    target.mAmbientNmLevelConfig = Utils.castView(view, R.id.ambientNmLevelConfig, "field 'mAmbientNmLevelConfig'", TwoLineConfigItemLayout.class);
    ambientNmLevelConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endNmConfig, "field 'mEndNmConfig' and method 'onClick'");
    target.mEndNmConfig = Utils.castView(view, R.id.endNmConfig, "field 'mEndNmConfig'", TwoLineConfigItemLayout.class);
    endNmConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startNmConfig, "field 'mStartNmConfig' and method 'onClick'");
    target.mStartNmConfig = Utils.castView(view, R.id.startNmConfig, "field 'mStartNmConfig'", TwoLineConfigItemLayout.class);
    startNmConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two panels get no listener; only their fields are set.
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.panelLayout, "field 'mPanelLayout'", LinearLayout.class);
    target.mPanel2Layout = Utils.findRequiredViewAsType(source, R.id.panel2Layout, "field 'mPanel2Layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NmConfigActivity target = this.target;
    // target doubles as the bound flag and is cleared below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutomaticNmSwitch = null;
    target.mBrightnessNmSwitch = null;
    target.mInteractiveNmLevelConfig = null;
    target.mAmbientNmLevelConfig = null;
    target.mEndNmConfig = null;
    target.mStartNmConfig = null;
    target.mPanelLayout = null;
    target.mPanel2Layout = null;

    // Listeners are removed and references are dropped, so the views no longer hold the activity
    // after unbinding.
    interactiveNmLevelConfigView.setOnClickListener(null);
    interactiveNmLevelConfigView = null;
    ambientNmLevelConfigView.setOnClickListener(null);
    ambientNmLevelConfigView = null;
    endNmConfigView.setOnClickListener(null);
    endNmConfigView = null;
    startNmConfigView.setOnClickListener(null);
    startNmConfigView = null;
  }
}
