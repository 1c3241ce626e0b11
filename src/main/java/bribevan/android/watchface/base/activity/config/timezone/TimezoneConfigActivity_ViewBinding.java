/*
 * Connects TimezoneConfigActivity's annotated fields to views from its layout and routes clicks on
 * the time zone row to its onClick, then undoes all of that in unbind. The one-argument
 * constructor uses the window's decor view as the search root, so the content view must already be
 * set. Only the row view is kept in a field, because it is the only one with a listener to remove.
 */
package bribevan.android.watchface.base.activity.config.timezone;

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

public class TimezoneConfigActivity_ViewBinding implements Unbinder {
    private TimezoneConfigActivity target;

    private View timezoneConfigView;

    @UiThread
    public TimezoneConfigActivity_ViewBinding(TimezoneConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimezoneConfigActivity_ViewBinding(final TimezoneConfigActivity target, View source) {
        this.target = target;

        View view;
        target.mEnableSwitch = Utils.findRequiredViewAsType(source, R.id.enableSwitch, "field 'mEnableSwitch'", Switch.class);
        target.mIgnoreDstSwitch = Utils.findRequiredViewAsType(source, R.id.ignoreDstSwitch, "field 'mIgnoreDstSwitch'", Switch.class);
        target.mShowLabelSwitch = Utils.findRequiredViewAsType(source, R.id.showLabelSwitch, "field 'mShowLabelSwitch'", Switch.class);
        // The description string names both the field and the method, for the error raised when
        // this required view is missing.
        view = Utils.findRequiredView(source, R.id.timezoneConfig, "field 'mTimezoneConfig' and method 'onClick'");
        target.mTimezoneConfig = Utils.castView(view, R.id.timezoneConfig, "field 'mTimezoneConfig'", TwoLineConfigItemLayout.class);
        timezoneConfigView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the picker
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.panelLayout, "field 'mPanelLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TimezoneConfigActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is already null after
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEnableSwitch = null;
        target.mIgnoreDstSwitch = null;
        target.mShowLabelSwitch = null;
        target.mTimezoneConfig = null;
        target.mPanelLayout = null;

        timezoneConfigView.setOnClickListener(null);
        timezoneConfigView = null;
    }
}
