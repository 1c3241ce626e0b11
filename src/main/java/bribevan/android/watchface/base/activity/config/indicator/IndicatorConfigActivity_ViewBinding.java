package bribevan.android.watchface.base.activity.config.indicator;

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
 * Puts the views of IndicatorConfigActivity into its fields and sends clicks on the complication
 * slots, size, background and transparency rows to onClick. unbind undoes this.
 */
public class IndicatorConfigActivity_ViewBinding implements Unbinder {
    private IndicatorConfigActivity target;

    private View complication1ConfigView;

    private View complication2ConfigView;

    private View complication3ConfigView;

    private View complication5ConfigView;

    private View complication6ConfigView;

    private View complication7ConfigView;

    private View complication9ConfigView;

    private View complication10ConfigView;

    private View complication11ConfigView;

    private View complicationSizeConfigView;

    private View complicationBgConfigView;

    private View indicatorLevelConfigView;

    @UiThread
    public IndicatorConfigActivity_ViewBinding(IndicatorConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndicatorConfigActivity_ViewBinding(final IndicatorConfigActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.complication1Config, "field 'mComplication1Config' and method 'onClick'");
        target.mComplication1Config = Utils.castView(view, R.id.complication1Config, "field 'mComplication1Config'", TwoLineConfigItemLayout.class);
        complication1ConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complication2Config, "field 'mComplication2Config' and method 'onClick'");
        target.mComplication2Config = Utils.castView(view, R.id.complication2Config, "field 'mComplication2Config'", TwoLineConfigItemLayout.class);
        complication2ConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complication3Config, "field 'mComplication3Config' and method 'onClick'");
        target.mComplication3Config = Utils.castView(view, R.id.complication3Config, "field 'mComplication3Config'", TwoLineConfigItemLayout.class);
        complication3ConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complication5Config, "field 'mComplication5Config' and method 'onClick'");
        target.mComplication5Config = Utils.castView(view, R.id.complication5Config, "field 'mComplication5Config'", TwoLineConfigItemLayout.class);
        complication5ConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complication6Config, "field 'mComplication6Config' and method 'onClick'");
        target.mComplication6Config = Utils.castView(view, R.id.complication6Config, "field 'mComplication6Config'", TwoLineConfigItemLayout.class);
        complication6ConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complication7Config, "field 'mComplication7Config' and method 'onClick'");
        target.mComplication7Config = Utils.castView(view, R.id.complication7Config, "field 'mComplication7Config'", TwoLineConfigItemLayout.class);
        complication7ConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complication9Config, "field 'mComplication9Config' and method 'onClick'");
        target.mComplication9Config = Utils.castView(view, R.id.complication9Config, "field 'mComplication9Config'", TwoLineConfigItemLayout.class);
        complication9ConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complication10Config, "field 'mComplication10Config' and method 'onClick'");
        target.mComplication10Config = Utils.castView(view, R.id.complication10Config, "field 'mComplication10Config'", TwoLineConfigItemLayout.class);
        complication10ConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complication11Config, "field 'mComplication11Config' and method 'onClick'");
        target.mComplication11Config = Utils.castView(view, R.id.complication11Config, "field 'mComplication11Config'", TwoLineConfigItemLayout.class);
        complication11ConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complicationSizeConfig, "field 'mComplicationSizeConfig' and method 'onClick'");
        target.mComplicationSizeConfig = Utils.castView(view, R.id.complicationSizeConfig, "field 'mComplicationSizeConfig'", TwoLineConfigItemLayout.class);
        complicationSizeConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complicationBgConfig, "field 'mComplicationBgConfig' and method 'onClick'");
        target.mComplicationBgConfig = Utils.castView(view, R.id.complicationBgConfig, "field 'mComplicationBgConfig'", TwoLineConfigItemLayout.class);
        complicationBgConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.indicatorLevelConfig, "field 'mIndicatorLevelConfig' and method 'onClick'");
        target.mIndicatorLevelConfig = Utils.castView(view, R.id.indicatorLevelConfig, "field 'mIndicatorLevelConfig'", TwoLineConfigItemLayout.class);
        indicatorLevelConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mShowNoDataSwitch = Utils.findRequiredViewAsType(source, R.id.showNoDataSwitch, "field 'mShowNoDataSwitch'", Switch.class);
        target.mShowWhiteBgSwitch = Utils.findRequiredViewAsType(source, R.id.showWhiteBgSwitch, "field 'mShowWhiteBgSwitch'", Switch.class);
        target.mShowIndicatorOuterRingSwitch = Utils.findRequiredViewAsType(source, R.id.showIndicatorOuterRingSwitch, "field 'mShowIndicatorOuterRingSwitch'", Switch.class);
        target.mIndicatorTransparencyLayout = Utils.findRequiredViewAsType(source, R.id.indicatorTransparencyLayout, "field 'mIndicatorTransparencyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndicatorConfigActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mComplication1Config = null;
        target.mComplication2Config = null;
        target.mComplication3Config = null;
        target.mComplication5Config = null;
        target.mComplication6Config = null;
        target.mComplication7Config = null;
        target.mComplication9Config = null;
        target.mComplication10Config = null;
        target.mComplication11Config = null;
        target.mComplicationSizeConfig = null;
        target.mComplicationBgConfig = null;
        target.mIndicatorLevelConfig = null;
        target.mShowNoDataSwitch = null;
        target.mShowWhiteBgSwitch = null;
        target.mShowIndicatorOuterRingSwitch = null;
        target.mIndicatorTransparencyLayout = null;

        complication1ConfigView.setOnClickListener(null);
        complication1ConfigView = null;
        complication2ConfigView.setOnClickListener(null);
        complication2ConfigView = null;
        complication3ConfigView.setOnClickListener(null);
        complication3ConfigView = null;
        complication5ConfigView.setOnClickListener(null);
        complication5ConfigView = null;
        complication6ConfigView.setOnClickListener(null);
        complication6ConfigView = null;
        complication7ConfigView.setOnClickListener(null);
        complication7ConfigView = null;
        complication9ConfigView.setOnClickListener(null);
        complication9ConfigView = null;
        complication10ConfigView.setOnClickListener(null);
        complication10ConfigView = null;
        complication11ConfigView.setOnClickListener(null);
        complication11ConfigView = null;
        complicationSizeConfigView.setOnClickListener(null);
        complicationSizeConfigView = null;
        complicationBgConfigView.setOnClickListener(null);
        complicationBgConfigView = null;
        indicatorLevelConfigView.setOnClickListener(null);
        indicatorLevelConfigView = null;
    }
}
