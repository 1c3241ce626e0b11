/*
 * Wires LocalizationConfigActivity's switch, language row and panel layout to their view ids, and
 * routes clicks on the language row to the activity's onClick. The row view is kept in
 * localizationConfigView so that unbind can remove its click listener after clearing the three
 * fields. Binding fails if a required view is missing or has the wrong type.
 */
package bribevan.android.watchface.base.activity.config.localization;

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

public class LocalizationConfigActivity_ViewBinding implements Unbinder {
  private LocalizationConfigActivity target;

  private View localizationConfigView;

  @UiThread
  public LocalizationConfigActivity_ViewBinding(LocalizationConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalizationConfigActivity_ViewBinding(final LocalizationConfigActivity target,
      View source) {
    this.target = target;

    target.mEnableSwitch = Utils.findRequiredViewAsType(source, R.id.enableSwitch, "field 'mEnableSwitch'", Switch.class);
    View view;
    // The row is looked up once and then cast, because the same view is both the bound field and
    // the click target.
    view = Utils.findRequiredView(source, R.id.localizationConfig, "field 'mLocalizationConfig' and method 'onClick'");
    target.mLocalizationConfig = Utils.castView(view, R.id.localizationConfig, "field 'mLocalizationConfig'", TwoLineConfigItemLayout.class);
    localizationConfigView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens the list
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.panelLayout, "field 'mPanelLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalizationConfigActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnableSwitch = null;
    target.mLocalizationConfig = null;
    target.mPanelLayout = null;

    localizationConfigView.setOnClickListener(null);
    localizationConfigView = null;
  }
}
