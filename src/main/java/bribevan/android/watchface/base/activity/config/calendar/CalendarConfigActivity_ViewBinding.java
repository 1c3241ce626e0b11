/*
 * Fills the activity's view fields from a source view and wires six tappable rows so that their
 * clicks call the activity's onClick. Each lookup is required, so a layout missing any of these
 * ids fails at bind time instead of leaving a null field. The clicked views are kept in fields so
 * that unbind can detach their listeners after clearing every bound field. The first unbind
 * releases the activity, and any later call throws.
 */
package bribevan.android.watchface.base.activity.config.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.ActivityTitleLayout;
import bribevan.android.watchface.base.ui.SingleLineConfigItemLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

public class CalendarConfigActivity_ViewBinding implements Unbinder {
  private CalendarConfigActivity target;

  /**
   * Holds the bgColorConfig view so that unbind can remove its click listener. The other view
   * fields do the same for their rows.
   */
  private View view2131361851;

  private View view2131362035;

  private View view2131362034;

  private View view2131362182;

  private View view2131361960;

  private View view2131361916;

  @UiThread
  public CalendarConfigActivity_ViewBinding(CalendarConfigActivity target) {
    // Binds against the window's decor view, so the whole content tree set in onCreate is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarConfigActivity_ViewBinding(final CalendarConfigActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", ActivityTitleLayout.class);
    // One lookup serves both the field assignment and the click wiring. castView checks that the
    // found view has the expected row type.
    view = Utils.findRequiredView(source, R.id.bgColorConfig, "field 'mBgColorConfig' and method 'onClick'");
    target.mBgColorConfig = Utils.castView(view, R.id.bgColorConfig, "field 'mBgColorConfig'", SingleLineConfigItemLayout.class);
    view2131361851 = view;
    // The debouncing listener filters rapid repeated taps before doClick forwards the view to the
    // activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageBarColorConfig, "field 'mMessageBarColorConfig' and method 'onClick'");
    target.mMessageBarColorConfig = Utils.castView(view, R.id.messageBarColorConfig, "field 'mMessageBarColorConfig'", SingleLineConfigItemLayout.class);
    view2131362035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageBarBorderColorConfig, "field 'mMessageBarBorderColorConfig' and method 'onClick'");
    target.mMessageBarBorderColorConfig = Utils.castView(view, R.id.messageBarBorderColorConfig, "field 'mMessageBarBorderColorConfig'", SingleLineConfigItemLayout.class);
    view2131362034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textColorConfig, "field 'mTextColorConfig' and method 'onClick'");
    target.mTextColorConfig = Utils.castView(view, R.id.textColorConfig, "field 'mTextColorConfig'", TwoLineConfigItemLayout.class);
    view2131362182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eventMarkersStyleConfig, "field 'mEventMarkersStyleConfig' and method 'onClick'");
    target.mEventMarkersStyleConfig = Utils.castView(view, R.id.eventMarkersStyleConfig, "field 'mEventMarkersStyleConfig'", TwoLineConfigItemLayout.class);
    view2131361960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Switches are only looked up here. Their change listeners are attached by the activity's
    // onInitListeners.
    target.mShowEventMarkersSwitch = Utils.findRequiredViewAsType(source, R.id.showEventMarkersSwitch, "field 'mShowEventMarkersSwitch'", Switch.class);
    target.mShowAllDayEventsSwitch = Utils.findRequiredViewAsType(source, R.id.showAllDayEventsSwitch, "field 'mShowAllDayEventsSwitch'", Switch.class);
    target.mDiffMessageBarColorSwitch = Utils.findRequiredViewAsType(source, R.id.diffMessageBarColorSwitch, "field 'mDiffMessageBarColorSwitch'", Switch.class);
    target.mDiffMessageBarBorderColorSwitch = Utils.findRequiredViewAsType(source, R.id.diffMessageBarBorderColorSwitch, "field 'mDiffMessageBarBorderColorSwitch'", Switch.class);
    target.mGenerateColorToDefaultColorSwitch = Utils.findRequiredViewAsType(source, R.id.generateColorToDefaultColorSwitch, "field 'mGenerateColorToDefaultColorSwitch'", Switch.class);
    target.mShowCurrentTimeIndicatorSwitch = Utils.findRequiredViewAsType(source, R.id.showCurrentTimeIndicatorSwitch, "field 'mShowCurrentTimeIndicatorSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.currentTimeIndicatorColorConfig, "field 'mCurrentTimeIndicatorColorConfig' and method 'onClick'");
    target.mCurrentTimeIndicatorColorConfig = Utils.castView(view, R.id.currentTimeIndicatorColorConfig, "field 'mCurrentTimeIndicatorColorConfig'", SingleLineConfigItemLayout.class);
    view2131361916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHideEventsAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.hideEventsAmbientSwitch, "field 'mHideEventsAmbientSwitch'", Switch.class);
    target.mHideEventMarkersAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.hideEventMarkersAmbientSwitch, "field 'mHideEventMarkersAmbientSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarConfigActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views. Activity code that touches them afterwards sees
    // null, which is what its null checks guard against.
    target.mTitleLayout = null;
    target.mBgColorConfig = null;
    target.mMessageBarColorConfig = null;
    target.mMessageBarBorderColorConfig = null;
    target.mTextColorConfig = null;
    target.mEventMarkersStyleConfig = null;
    target.mShowEventMarkersSwitch = null;
    target.mShowAllDayEventsSwitch = null;
    target.mDiffMessageBarColorSwitch = null;
    target.mDiffMessageBarBorderColorSwitch = null;
    target.mGenerateColorToDefaultColorSwitch = null;
    target.mShowCurrentTimeIndicatorSwitch = null;
    target.mCurrentTimeIndicatorColorConfig = null;
    target.mHideEventsAmbientSwitch = null;
    target.mHideEventMarkersAmbientSwitch = null;

    // Listeners are removed before each reference is dropped, so the rows no longer call back into
    // the released activity.
    view2131361851.setOnClickListener(null);
    view2131361851 = null;
    view2131362035.setOnClickListener(null);
    view2131362035 = null;
    view2131362034.setOnClickListener(null);
    view2131362034 = null;
    view2131362182.setOnClickListener(null);
    view2131362182 = null;
    view2131361960.setOnClickListener(null);
    view2131361960 = null;
    view2131361916.setOnClickListener(null);
    view2131361916 = null;
  }
}
