/*
 * Attaches QaConfigDetailActivity's seven view fields to the views in its layout and wires the
 * four shortcut rows to the activity's onClick. Each lookup is required, so a missing view, or one
 * of the wrong type, throws during binding instead of leaving a null field. Every row's listener
 * is a DebouncingOnClickListener, which drops clicks that arrive too soon after another, so a
 * double tap starts only one list screen. unbind reverses all of this and may run only once.
 */
package bribevan.android.watchface.base.activity.config.qa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.ActivityTitleLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

public class QaConfigDetailActivity_ViewBinding implements Unbinder {
  private QaConfigDetailActivity target;

  /**
   * The clickable row views are kept apart from the activity's fields so that unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View ltQaConfigView;

  private View rtQaConfigView;

  private View lbQaConfigView;

  private View rbQaConfigView;

  @UiThread
  public QaConfigDetailActivity_ViewBinding(QaConfigDetailActivity target) {
    // Binding from the decor view searches the whole window, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QaConfigDetailActivity_ViewBinding(final QaConfigDetailActivity target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", ActivityTitleLayout.class);
    target.mEnableQaSwitch = Utils.findRequiredViewAsType(source, R.id.enableQaSwitch, "field 'mEnableQaSwitch'", Switch.class);
    View view;
    // The row is looked up once as a plain View for the listener and then cast for the field; the
    // description text names both uses in any failure message.
    view = Utils.findRequiredView(source, R.id.ltQaConfig, "field 'mLtQaConfig' and method 'onClick'");
    target.mLtQaConfig = Utils.castView(view, R.id.ltQaConfig, "field 'mLtQaConfig'", TwoLineConfigItemLayout.class);
    ltQaConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtQaConfig, "field 'mRtQaConfig' and method 'onClick'");
    target.mRtQaConfig = Utils.castView(view, R.id.rtQaConfig, "field 'mRtQaConfig'", TwoLineConfigItemLayout.class);
    rtQaConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbQaConfig, "field 'mLbQaConfig' and method 'onClick'");
    target.mLbQaConfig = Utils.castView(view, R.id.lbQaConfig, "field 'mLbQaConfig'", TwoLineConfigItemLayout.class);
    lbQaConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbQaConfig, "field 'mRbQaConfig' and method 'onClick'");
    target.mRbQaConfig = Utils.castView(view, R.id.rbQaConfig, "field 'mRbQaConfig'", TwoLineConfigItemLayout.class);
    rbQaConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mQaLayout = Utils.findRequiredViewAsType(source, R.id.qaLayout, "field 'mQaLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaConfigDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mEnableQaSwitch = null;
    target.mLtQaConfig = null;
    target.mRtQaConfig = null;
    target.mLbQaConfig = null;
    target.mRbQaConfig = null;
    target.mQaLayout = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener keeps
    // through the captured target.
    ltQaConfigView.setOnClickListener(null);
    ltQaConfigView = null;
    rtQaConfigView.setOnClickListener(null);
    rtQaConfigView = null;
    lbQaConfigView.setOnClickListener(null);
    lbQaConfigView = null;
    rbQaConfigView.setOnClickListener(null);
    rbQaConfigView = null;
  }
}
