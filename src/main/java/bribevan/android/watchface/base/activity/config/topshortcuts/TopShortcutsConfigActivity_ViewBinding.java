/*
 * Wires TopShortcutsConfigActivity's fields to views found in its layout and sends clicks on the
 * left, right and size rows to the activity's single onClick, which switches on the view id. The
 * one-argument constructor searches the window's decor view, so the activity's content must be set
 * before binding. Each clickable row is kept in its own field so unbind can remove its listener.
 * The switch and the container are only assigned, since they get no listener here. unbind reverses
 * everything once and throws if called again.
 */
package bribevan.android.watchface.base.activity.config.topshortcuts;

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

public class TopShortcutsConfigActivity_ViewBinding implements Unbinder {
    private TopShortcutsConfigActivity target;

    /**
     * Held only so unbind can detach the click listeners; all three are null after unbind.
     */
    private View leftShortcutConfigView;
    private View rightShortcutConfigView;
    private View shortcutSizeConfigView;

    @UiThread
    public TopShortcutsConfigActivity_ViewBinding(TopShortcutsConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopShortcutsConfigActivity_ViewBinding(final TopShortcutsConfigActivity target, View source) {
        this.target = target;

        View view;
        target.mEnableTopShortcutsSwitch = Utils.findRequiredViewAsType(source, R.id.enableTopShortcutsSwitch, "field 'mEnableTopShortcutsSwitch'", Switch.class);
        // findRequiredView and castView split the lookup so the same view can both be stored in
        // the field and receive the listener. The description names the field and the method for
        // the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.leftShortcutConfig, "field 'mLeftShortcutConfig' and method 'onClick'");
        target.mLeftShortcutConfig = Utils.castView(view, R.id.leftShortcutConfig, "field 'mLeftShortcutConfig'", TwoLineConfigItemLayout.class);
        leftShortcutConfigView = view;
        // Debounced so a quick double tap starts the picker only once. The clicked view is passed
        // on so onClick can tell the three rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rightShortcutConfig, "field 'mRightShortcutConfig' and method 'onClick'");
        target.mRightShortcutConfig = Utils.castView(view, R.id.rightShortcutConfig, "field 'mRightShortcutConfig'", TwoLineConfigItemLayout.class);
        rightShortcutConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.shortcutSizeConfig, "field 'mShortcutSizeConfig' and method 'onClick'");
        target.mShortcutSizeConfig = Utils.castView(view, R.id.shortcutSizeConfig, "field 'mShortcutSizeConfig'", TwoLineConfigItemLayout.class);
        shortcutSizeConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTopShortcutsLayout = Utils.findRequiredViewAsType(source, R.id.topShortcutsLayout, "field 'mTopShortcutsLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TopShortcutsConfigActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEnableTopShortcutsSwitch = null;
        target.mLeftShortcutConfig = null;
        target.mRightShortcutConfig = null;
        target.mShortcutSizeConfig = null;
        target.mTopShortcutsLayout = null;

        // The rows are reached through this binding's own fields, so their listeners can still be
        // removed after target's fields have been nulled.
        leftShortcutConfigView.setOnClickListener(null);
        leftShortcutConfigView = null;
        rightShortcutConfigView.setOnClickListener(null);
        rightShortcutConfigView = null;
        shortcutSizeConfigView.setOnClickListener(null);
        shortcutSizeConfigView = null;
    }
}
