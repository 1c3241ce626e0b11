/*
 * Connects DonationConfigActivity to its layout by finding each required view by id and storing it
 * in the activity's field. It attaches debounced click listeners to the three two-line items that
 * forward to onClick, and unbind reverses all of this. The activity needs its content view in
 * place before construction, and unbind may run only once.
 */
package bribevan.android.watchface.base.activity.config.donation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.SingleLineConfigItemLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

public class DonationConfigActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private DonationConfigActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View view2131361936;

  private View view2131361938;

  private View view2131361934;

  @UiThread
  public DonationConfigActivity_ViewBinding(DonationConfigActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DonationConfigActivity_ViewBinding(final DonationConfigActivity target, View source) {
    this.target = target;

    View view;
    target.mDonation1SLConfig = Utils.findRequiredViewAsType(source, R.id.donation1SLConfig, "field 'mDonation1SLConfig'", SingleLineConfigItemLayout.class);
    target.mDonation5SLConfig = Utils.findRequiredViewAsType(source, R.id.donation5SLConfig, "field 'mDonation5SLConfig'", SingleLineConfigItemLayout.class);
    target.mDonation10SLConfig = Utils.findRequiredViewAsType(source, R.id.donation10SLConfig, "field 'mDonation10SLConfig'", SingleLineConfigItemLayout.class);
    // The view is fetched and cast in two steps because the same reference is also stored for
    // listener cleanup; the message names both the field and the method for the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.donation1TLConfig, "field 'mDonation1TLConfig' and method 'onClick'");
    target.mDonation1TLConfig = Utils.castView(view, R.id.donation1TLConfig, "field 'mDonation1TLConfig'", TwoLineConfigItemLayout.class);
    view2131361936 = view;
    // DebouncingOnClickListener ignores further clicks until the next main-loop pass, so a fast
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.donation5TLConfig, "field 'mDonation5TLConfig' and method 'onClick'");
    target.mDonation5TLConfig = Utils.castView(view, R.id.donation5TLConfig, "field 'mDonation5TLConfig'", TwoLineConfigItemLayout.class);
    view2131361938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.donation10TLConfig, "field 'mDonation10TLConfig' and method 'onClick'");
    target.mDonation10TLConfig = Utils.castView(view, R.id.donation10TLConfig, "field 'mDonation10TLConfig'", TwoLineConfigItemLayout.class);
    view2131361934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views only need field assignment, with no listener; a missing or wrongly typed
    // view here throws just like those above.
    target.mThanksTv = Utils.findRequiredViewAsType(source, R.id.thanksTv, "field 'mThanksTv'", TextView.class);
    target.mDonationMadeTv = Utils.findRequiredViewAsType(source, R.id.donationMadeTv, "field 'mDonationMadeTv'", TextView.class);
    target.mDonationInfoTv = Utils.findRequiredViewAsType(source, R.id.donationInfoTv, "field 'mDonationInfoTv'", TextView.class);
    target.mDonationChooseTv = Utils.findRequiredViewAsType(source, R.id.donationChooseTv, "field 'mDonationChooseTv'", TextView.class);
    target.mDonateThanksLayout = Utils.findRequiredViewAsType(source, R.id.donateThanksLayout, "field 'mDonateThanksLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DonationConfigActivity target = this.target;
    // Unbinding twice fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mDonation1SLConfig = null;
    target.mDonation5SLConfig = null;
    target.mDonation10SLConfig = null;
    target.mDonation1TLConfig = null;
    target.mDonation5TLConfig = null;
    target.mDonation10TLConfig = null;
    target.mThanksTv = null;
    target.mDonationMadeTv = null;
    target.mDonationInfoTv = null;
    target.mDonationChooseTv = null;
    target.mDonateThanksLayout = null;

    // Removing the listeners breaks the link from each view back to the activity, which each
    // anonymous listener holds through target.
    view2131361936.setOnClickListener(null);
    view2131361936 = null;
    view2131361938.setOnClickListener(null);
    view2131361938 = null;
    view2131361934.setOnClickListener(null);
    view2131361934 = null;
  }
}
