/*
 * Binds QaConfigActivity's views for three quick-action rows and the title. The left and right
 * rows are stored in fields and made clickable, the middle row is only made clickable and gets no
 * field, and the title is stored but gets no listener. The three listeners all call the activity's
 * single onClick, so that method must branch on the clicked view's id. The row views are kept here
 * so unbind can detach their listeners.
 */
package bribevan.android.watchface.base.activity.config.qa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.ActivityTitleLayout;
import bribevan.android.watchface.base.ui.SingleLineConfigItemLayout;

/**
 * Puts the title and the left and right rows into QaConfigActivity's fields and sends clicks on the
 * three quick action rows to onClick. unbind undoes this.
 */
public class QaConfigActivity_ViewBinding implements Unbinder {
    private QaConfigActivity target;

    private View leftQaConfigView;

    private View middleQaConfigView;

    private View rightQaConfigView;

    @UiThread
    public QaConfigActivity_ViewBinding(QaConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QaConfigActivity_ViewBinding(final QaConfigActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.leftQaConfig, "field 'mLeftQaConfig' and method 'onClick'");
        target.mLeftQaConfig = Utils.castView(view, R.id.leftQaConfig, "field 'mLeftQaConfig'", SingleLineConfigItemLayout.class);
        leftQaConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The middle row has no field in the activity, so it is looked up without a type check and
        // is kept here only for unbind.
        view = Utils.findRequiredView(source, R.id.middleQaConfig, "method 'onClick'");
        middleQaConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rightQaConfig, "field 'mRightQaConfig' and method 'onClick'");
        target.mRightQaConfig = Utils.castView(view, R.id.rightQaConfig, "field 'mRightQaConfig'", SingleLineConfigItemLayout.class);
        rightQaConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType both finds and casts, and it throws if the title is missing or is
        // not an ActivityTitleLayout; no listener is set, so unbind only clears the field.
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", ActivityTitleLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QaConfigActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw here, instead of
        // calling setOnClickListener on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftQaConfig = null;
        target.mRightQaConfig = null;
        target.mTitleLayout = null;

        leftQaConfigView.setOnClickListener(null);
        leftQaConfigView = null;
        middleQaConfigView.setOnClickListener(null);
        middleQaConfigView = null;
        rightQaConfigView.setOnClickListener(null);
        rightQaConfigView = null;
    }
}
