/*
 * Connects ColorConfigActivity's annotated fields to views found by id under a source view, routes
 * clicks on the six config rows to the activity's onClick, and undoes all of it in unbind. Each
 * lookup is required and throws when its id is absent, so construction must follow setting the
 * activity's content view. The row views are kept so that unbind can detach the listeners it
 * installed. After unbind the activity's view fields are null.
 */
package bribevan.android.watchface.base.activity.config.color;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.ActivityTitleLayout;
import bribevan.android.watchface.base.ui.SingleLineConfigItemLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

public class ColorConfigActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here marks the bindings as already released.
     */
    private ColorConfigActivity target;

    /**
     * Kept, like the five row views below, only so unbind can remove the click listener set on it.
     */
    private View predefinedColor1ConfigView;
    private View paletteColorConfigView;
    private View predefinedBgColorConfigView;
    private View predefinedBbColorConfigView;
    private View predefinedSecondColorConfigView;
    private View textOutlineConfigView;

    @UiThread
    public ColorConfigActivity_ViewBinding(ColorConfigActivity target) {
        // Searches from the window's decor view, which covers every id in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ColorConfigActivity_ViewBinding(final ColorConfigActivity target, View source) {
        this.target = target;

        View view;
        // Looked up and cast in one step because this view gets no click handler.
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", ActivityTitleLayout.class);
        // Clickable rows are found, cast into the field, kept and given a listener; the
        // description string names both field and method in the exception raised if the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.predefinedColor1Config, "field 'mPredefinedColorConfig' and method 'onClick'");
        target.mPredefinedColorConfig = Utils.castView(view, R.id.predefinedColor1Config, "field 'mPredefinedColorConfig'", TwoLineConfigItemLayout.class);
        predefinedColor1ConfigView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still
        // pending, so a quick double tap starts one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.paletteColorConfig, "field 'mPaletteColorConfig' and method 'onClick'");
        target.mPaletteColorConfig = Utils.castView(view, R.id.paletteColorConfig, "field 'mPaletteColorConfig'", TwoLineConfigItemLayout.class);
        paletteColorConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.predefinedBgColorConfig, "field 'mPredefinedBgColorConfig' and method 'onClick'");
        target.mPredefinedBgColorConfig = Utils.castView(view, R.id.predefinedBgColorConfig, "field 'mPredefinedBgColorConfig'", SingleLineConfigItemLayout.class);
        predefinedBgColorConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.predefinedBbColorConfig, "field 'mPredefinedBbColorConfig' and method 'onClick'");
        target.mPredefinedBbColorConfig = Utils.castView(view, R.id.predefinedBbColorConfig, "field 'mPredefinedBbColorConfig'", SingleLineConfigItemLayout.class);
        predefinedBbColorConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.predefinedSecondColorConfig, "field 'mPredefinedSecondColorConfig' and method 'onClick'");
        target.mPredefinedSecondColorConfig = Utils.castView(view, R.id.predefinedSecondColorConfig, "field 'mPredefinedSecondColorConfig'", SingleLineConfigItemLayout.class);
        predefinedSecondColorConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textOutlineConfig, "field 'mTextOutlineConfig' and method 'onClick'");
        target.mTextOutlineConfig = Utils.castView(view, R.id.textOutlineConfig, "field 'mTextOutlineConfig'", TwoLineConfigItemLayout.class);
        textOutlineConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three get no listener here; the activity attaches the switch's checked listener
        // itself.
        target.mShowSecondOutlineSwitch = Utils.findRequiredViewAsType(source, R.id.showSecondOutlineSwitch, "field 'mShowSecondOutlineSwitch'", Switch.class);
        target.mSelectedColorIv = Utils.findRequiredViewAsType(source, R.id.selectedColorIv, "field 'mSelectedColorIv'", ImageView.class);
        target.mSelectedColorTitle = Utils.findRequiredViewAsType(source, R.id.selectedColorTitle, "field 'mSelectedColorTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColorConfigActivity target = this.target;
        // A second call throws, because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, setFgColor(int) and setOutline skip work, but a later onSetDataFromPrefs
        // would fail at the switch.
        target.mTitleLayout = null;
        target.mPredefinedColorConfig = null;
        target.mPaletteColorConfig = null;
        target.mPredefinedBgColorConfig = null;
        target.mPredefinedBbColorConfig = null;
        target.mPredefinedSecondColorConfig = null;
        target.mTextOutlineConfig = null;
        target.mShowSecondOutlineSwitch = null;
        target.mSelectedColorIv = null;
        target.mSelectedColorTitle = null;

        // Each listener is removed before the reference is dropped, so the rows stop calling back
        // into the activity.
        predefinedColor1ConfigView.setOnClickListener(null);
        predefinedColor1ConfigView = null;
        paletteColorConfigView.setOnClickListener(null);
        paletteColorConfigView = null;
        predefinedBgColorConfigView.setOnClickListener(null);
        predefinedBgColorConfigView = null;
        predefinedBbColorConfigView.setOnClickListener(null);
        predefinedBbColorConfigView = null;
        predefinedSecondColorConfigView.setOnClickListener(null);
        predefinedSecondColorConfigView = null;
        textOutlineConfigView.setOnClickListener(null);
        textOutlineConfigView = null;
    }
}
