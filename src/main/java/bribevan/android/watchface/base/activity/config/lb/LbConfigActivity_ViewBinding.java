package bribevan.android.watchface.base.activity.config.lb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

/**
 * Puts the five launch bar rows into LbConfigActivity's fields and sends their clicks to onClick.
 * unbind undoes this.
 */
public class LbConfigActivity_ViewBinding implements Unbinder {
    private LbConfigActivity target;

    private View lb1ConfigView;

    private View lb2ConfigView;

    private View lb3ConfigView;

    private View lb4ConfigView;

    private View lb5ConfigView;

    @UiThread
    public LbConfigActivity_ViewBinding(LbConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LbConfigActivity_ViewBinding(final LbConfigActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lb1Config, "field 'mLb1Config' and method 'onClick'");
        target.mLb1Config = Utils.castView(view, R.id.lb1Config, "field 'mLb1Config'", TwoLineConfigItemLayout.class);
        lb1ConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lb2Config, "field 'mLb2Config' and method 'onClick'");
        target.mLb2Config = Utils.castView(view, R.id.lb2Config, "field 'mLb2Config'", TwoLineConfigItemLayout.class);
        lb2ConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lb3Config, "field 'mLb3Config' and method 'onClick'");
        target.mLb3Config = Utils.castView(view, R.id.lb3Config, "field 'mLb3Config'", TwoLineConfigItemLayout.class);
        lb3ConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lb4Config, "field 'mLb4Config' and method 'onClick'");
        target.mLb4Config = Utils.castView(view, R.id.lb4Config, "field 'mLb4Config'", TwoLineConfigItemLayout.class);
        lb4ConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lb5Config, "field 'mLb5Config' and method 'onClick'");
        target.mLb5Config = Utils.castView(view, R.id.lb5Config, "field 'mLb5Config'", TwoLineConfigItemLayout.class);
        lb5ConfigView = view;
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
        LbConfigActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLb1Config = null;
        target.mLb2Config = null;
        target.mLb3Config = null;
        target.mLb4Config = null;
        target.mLb5Config = null;

        lb1ConfigView.setOnClickListener(null);
        lb1ConfigView = null;
        lb2ConfigView.setOnClickListener(null);
        lb2ConfigView = null;
        lb3ConfigView.setOnClickListener(null);
        lb3ConfigView = null;
        lb4ConfigView.setOnClickListener(null);
        lb4ConfigView = null;
        lb5ConfigView.setOnClickListener(null);
        lb5ConfigView = null;
    }
}
