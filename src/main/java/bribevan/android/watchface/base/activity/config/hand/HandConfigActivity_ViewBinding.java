/*
 * Wires the hand configuration screen's views into fields of HandConfigActivity and sends clicks
 * on its twelve configurable rows to the activity's single onClick method. The constructor finds
 * each view by id under a root view, casts it to the expected type and assigns it to the matching
 * activity field. For each clickable row it also installs a debounced click listener and keeps the
 * view privately. Two switches, the third switch and two panels are bound as fields only. unbind
 * may run once; it nulls the activity's fields, detaches every listener and drops the kept views.
 */
package bribevan.android.watchface.base.activity.config.hand;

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

/**
 * Holds the target activity from construction until unbind, plus one private View per clickable
 * row so unbind can reach listeners that were set on views the activity may no longer reference.
 */
public class HandConfigActivity_ViewBinding implements Unbinder {
	/**
	 * Doubles as the bound/unbound marker: non-null from construction until the first unbind, null
	 * afterwards.
	 */
	private HandConfigActivity target;

	@UiThread
	public HandConfigActivity_ViewBinding(HandConfigActivity target) {
		// Uses the window's decor view as the search root, so every id below must exist somewhere
		// in the activity's current content view; setContentView has to have run before this
		// constructor, or the first lookup fails.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HandConfigActivity_ViewBinding(final HandConfigActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent, and the quoted description appears only in
		// that error message; castView then throws if the view is not a TwoLineConfigItemLayout.
		view = Utils.findRequiredView(source, R.id.timeTextSizeConfig, "field 'mTimeTextSizeConfig' and method 'onClick'");
		target.mTimeTextSizeConfig = Utils.castView(view, R.id.timeTextSizeConfig, "field 'mTimeTextSizeConfig'", TwoLineConfigItemLayout.class);
		// Kept separately from the activity field so unbind can still remove this view's listener
		// after it has nulled the field.
		timeTextSizeConfigView = view;
		// The debouncing listener ignores a click that arrives while an earlier debounced click is
		// still pending, so a fast double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every row calls the same target.onClick, which has to tell the rows apart by the
				// id of p0. The anonymous listener captures target, which is why unbind must
				// detach it.
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.numbersShownConfig, "field 'mNumbersShownConfig' and method 'onClick'");
		target.mNumbersShownConfig = Utils.castView(view, R.id.numbersShownConfig, "field 'mNumbersShownConfig'", TwoLineConfigItemLayout.class);
		numbersShownConfigView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.numbersTextColorConfig, "field 'mNumbersTextColorConfig' and method 'onClick'");
		target.mNumbersTextColorConfig = Utils.castView(view, R.id.numbersTextColorConfig, "field 'mNumbersTextColorConfig'", TwoLineConfigItemLayout.class);
		numbersTextColorConfigView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.indicatorColorConfig, "field 'mIndicatorColorConfig' and method 'onClick'");
		target.mIndicatorColorConfig = Utils.castView(view, R.id.indicatorColorConfig, "field 'mIndicatorColorConfig'", TwoLineConfigItemLayout.class);
		indicatorColorConfigView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.markersColorConfig, "field 'mMarkersColorConfig' and method 'onClick'");
		target.mMarkersColorConfig = Utils.castView(view, R.id.markersColorConfig, "field 'mMarkersColorConfig'", TwoLineConfigItemLayout.class);
		markersColorConfigView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.markersStyleConfig, "field 'mMarkersStyleConfig' and method 'onClick'");
		target.mMarkersStyleConfig = Utils.castView(view, R.id.markersStyleConfig, "field 'mMarkersStyleConfig'", TwoLineConfigItemLayout.class);
		markersStyleConfigView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.timeDatePositionConfig, "field 'mTimeDatePositionConfig' and method 'onClick'");
		target.mTimeDatePositionConfig = Utils.castView(view, R.id.timeDatePositionConfig, "field 'mTimeDatePositionConfig'", TwoLineConfigItemLayout.class);
		timeDatePositionConfigView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Switches and panels are looked up and cast in one call and get no listener here, so no
		// private view reference is kept for them.
		target.mBoltDateSwitch = Utils.findRequiredViewAsType(source, R.id.boltDateSwitch, "field 'mBoltDateSwitch'", Switch.class);
		target.mShowHandsSwitch = Utils.findRequiredViewAsType(source, R.id.showHandsSwitch, "field 'mShowHandsSwitch'", Switch.class);
		view = Utils.findRequiredView(source, R.id.transparencyLevelConfig, "field 'mTransparencyLevelConfig' and method 'onClick'");
		target.mTransparencyLevelConfig = Utils.castView(view, R.id.transparencyLevelConfig, "field 'mTransparencyLevelConfig'", TwoLineConfigItemLayout.class);
		transparencyLevelConfigView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// mHandPanel is bound between the row bindings; the order of lookups does not matter,
		// since each one searches the same root.
		target.mHandPanel = Utils.findRequiredViewAsType(source, R.id.handPanel, "field 'mHandPanel'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.handStyleConfig, "field 'mHandStyleConfig' and method 'onClick'");
		target.mHandStyleConfig = Utils.castView(view, R.id.handStyleConfig, "field 'mHandStyleConfig'", TwoLineConfigItemLayout.class);
		handStyleConfigView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.innerColorConfig, "field 'mInnerColorConfig' and method 'onClick'");
		target.mInnerColorConfig = Utils.castView(view, R.id.innerColorConfig, "field 'mInnerColorConfig'", TwoLineConfigItemLayout.class);
		innerColorConfigView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.outerColorConfig, "field 'mOuterColorConfig' and method 'onClick'");
		target.mOuterColorConfig = Utils.castView(view, R.id.outerColorConfig, "field 'mOuterColorConfig'", TwoLineConfigItemLayout.class);
		outerColorConfigView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// If showSecondsSwitch or secondPanel is missing from the layout, the constructor throws
		// at this point, after the earlier fields have already been assigned.
		target.mShowSecondsSwitch = Utils.findRequiredViewAsType(source, R.id.showSecondsSwitch, "field 'mShowSecondsSwitch'", Switch.class);
		target.mSecondPanel = Utils.findRequiredViewAsType(source, R.id.secondPanel, "field 'mSecondPanel'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.secondsColorConfig, "field 'mSecondsColorConfig' and method 'onClick'");
		target.mSecondsColorConfig = Utils.castView(view, R.id.secondsColorConfig, "field 'mSecondsColorConfig'", TwoLineConfigItemLayout.class);
		secondsColorConfigView = view;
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
		// Copied to a local so the field can be nulled first while the fields below are still
		// cleared through the local.
		HandConfigActivity target = this.target;
		// A second unbind call finds target null and throws instead of clearing anything twice.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulls all 17 view fields set in the constructor, so the activity no longer references
		// its views after unbind.
		target.mTimeTextSizeConfig = null;
		target.mNumbersShownConfig = null;
		target.mNumbersTextColorConfig = null;
		target.mIndicatorColorConfig = null;
		target.mMarkersColorConfig = null;
		target.mMarkersStyleConfig = null;
		target.mTimeDatePositionConfig = null;
		target.mBoltDateSwitch = null;
		target.mShowHandsSwitch = null;
		target.mTransparencyLevelConfig = null;
		target.mHandPanel = null;
		target.mHandStyleConfig = null;
		target.mInnerColorConfig = null;
		target.mOuterColorConfig = null;
		target.mShowSecondsSwitch = null;
		target.mSecondPanel = null;
		target.mSecondsColorConfig = null;

		// Removing each listener breaks the view-to-listener-to-activity chain created by the
		// captured target; without it, a view that outlives the activity would keep the activity
		// alive.
		timeTextSizeConfigView.setOnClickListener(null);
		timeTextSizeConfigView = null;
		numbersShownConfigView.setOnClickListener(null);
		numbersShownConfigView = null;
		numbersTextColorConfigView.setOnClickListener(null);
		numbersTextColorConfigView = null;
		indicatorColorConfigView.setOnClickListener(null);
		indicatorColorConfigView = null;
		markersColorConfigView.setOnClickListener(null);
		markersColorConfigView = null;
		markersStyleConfigView.setOnClickListener(null);
		markersStyleConfigView = null;
		timeDatePositionConfigView.setOnClickListener(null);
		timeDatePositionConfigView = null;
		transparencyLevelConfigView.setOnClickListener(null);
		transparencyLevelConfigView = null;
		handStyleConfigView.setOnClickListener(null);
		handStyleConfigView = null;
		innerColorConfigView.setOnClickListener(null);
		innerColorConfigView = null;
		outerColorConfigView.setOnClickListener(null);
		outerColorConfigView = null;
		secondsColorConfigView.setOnClickListener(null);
		secondsColorConfigView = null;
	}

	/**
	 * Set only for the twelve rows that received a click listener; each is nulled in unbind right
	 * after its listener is removed.
	 */
	private View timeTextSizeConfigView;
	private View numbersShownConfigView;
	private View numbersTextColorConfigView;
	private View indicatorColorConfigView;
	private View markersColorConfigView;
	private View markersStyleConfigView;
	private View timeDatePositionConfigView;
	private View transparencyLevelConfigView;
	private View handStyleConfigView;
	private View innerColorConfigView;
	private View outerColorConfigView;
	private View secondsColorConfigView;
}
