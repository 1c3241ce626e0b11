/*
 * Binds WeatherConfigActivity's five controls: the test button and the interval, provider, speed
 * and temperature rows. Each is found under the root, type-checked, stored in the activity's field
 * and given a click listener that calls onClick with the clicked view. The views are also kept
 * here, so unbind can first null the activity's fields and then detach each listener. The
 * activity's onClick is the only click path for all five, so a new row needs a case there as well
 * as its binding here.
 */
package bribevan.android.watchface.base.activity.config.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

/**
 * Puts the four weather rows and the test button into WeatherConfigActivity's fields and sends
 * their clicks to onClick. unbind undoes this.
 */
public class WeatherConfigActivity_ViewBinding implements Unbinder {
    private WeatherConfigActivity target;

    private View testButtonView;

    private View intervalConfigView;

    private View providerConfigView;

    private View speedConfigView;

    private View tempConfigView;

    @UiThread
    public WeatherConfigActivity_ViewBinding(WeatherConfigActivity target) {
        // With only the activity given, lookup starts at the window's decor view, so
        // setContentView must have run before this constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeatherConfigActivity_ViewBinding(final WeatherConfigActivity target, View source) {
        this.target = target;

        View view;
        // The test button is a plain Button, unlike the four rows below, which must be
        // TwoLineConfigItemLayout; castView throws for a view of any other type.
        view = Utils.findRequiredView(source, R.id.testButton, "field 'mTestButton' and method 'onClick'");
        target.mTestButton = Utils.castView(view, R.id.testButton, "field 'mTestButton'", Button.class);
        testButtonView = view;
        // DebouncingOnClickListener drops further clicks, on this view or on any other debounced
        // view, until the main thread has moved past the current click, so a fast double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.intervalConfig, "field 'mIntervalConfig' and method 'onClick'");
        target.mIntervalConfig = Utils.castView(view, R.id.intervalConfig, "field 'mIntervalConfig'", TwoLineConfigItemLayout.class);
        intervalConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.providerConfig, "field 'mProviderConfig' and method 'onClick'");
        target.mProviderConfig = Utils.castView(view, R.id.providerConfig, "field 'mProviderConfig'", TwoLineConfigItemLayout.class);
        providerConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.speedConfig, "field 'mSpeedConfig' and method 'onClick'");
        target.mSpeedConfig = Utils.castView(view, R.id.speedConfig, "field 'mSpeedConfig'", TwoLineConfigItemLayout.class);
        speedConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tempConfig, "field 'mTempConfig' and method 'onClick'");
        target.mTempConfig = Utils.castView(view, R.id.tempConfig, "field 'mTempConfig'", TwoLineConfigItemLayout.class);
        tempConfigView = view;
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
        WeatherConfigActivity target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these fields are null, so the activity must not read them once its views
        // are gone.
        target.mTestButton = null;
        target.mIntervalConfig = null;
        target.mProviderConfig = null;
        target.mSpeedConfig = null;
        target.mTempConfig = null;

        testButtonView.setOnClickListener(null);
        testButtonView = null;
        intervalConfigView.setOnClickListener(null);
        intervalConfigView = null;
        providerConfigView.setOnClickListener(null);
        providerConfigView = null;
        speedConfigView.setOnClickListener(null);
        speedConfigView = null;
        tempConfigView.setOnClickListener(null);
        tempConfigView = null;
    }
}
