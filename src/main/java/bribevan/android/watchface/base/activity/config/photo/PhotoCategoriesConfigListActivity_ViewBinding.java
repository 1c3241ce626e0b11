/*
 * Binds the list, no-data panel, error text and title layout fields of
 * PhotoCategoriesConfigListActivity, and routes the action button to its onClick. Each lookup goes
 * through the given source view. unbind reverses every assignment and removes the click listener.
 */
package bribevan.android.watchface.base.activity.config.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.ActivityTitleLayout;

public class PhotoCategoriesConfigListActivity_ViewBinding implements Unbinder {
    private PhotoCategoriesConfigListActivity target;

    /**
     * Held only so that unbind can remove the listener, because the activity has no field for the
     * action button.
     */
    private View actionButtonView;

    @UiThread
    public PhotoCategoriesConfigListActivity_ViewBinding(PhotoCategoriesConfigListActivity target) {
        // Uses the window's decor view, so it must run after setContentView, or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoCategoriesConfigListActivity_ViewBinding(
            final PhotoCategoriesConfigListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the layout lacks that id or
        // the view has another type.
        target.mWearableRecyclerView = Utils.findRequiredViewAsType(
                source, R.id.listRecyclerView, "field 'mWearableRecyclerView'",
                WearableRecyclerView.class);
        target.mNoDataScrollLayout = Utils.findRequiredViewAsType(
                source, R.id.noDataScrollLayout, "field 'mNoDataScrollLayout'", ScrollView.class);
        target.mErrorTv = Utils.findRequiredViewAsType(
                source, R.id.errorTv, "field 'mErrorTv'", TextView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(
                source, R.id.titleLayout, "field 'mTitleLayout'", ActivityTitleLayout.class);
        view = Utils.findRequiredView(source, R.id.actionButton, "method 'onClick'");
        actionButtonView = view;
        // The listener is debounced, so a fast double tap calls onClick once.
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
        PhotoCategoriesConfigListActivity target = this.target;
        // Unbinding twice throws. The local copy lets the fields be cleared after this.target is
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWearableRecyclerView = null;
        target.mNoDataScrollLayout = null;
        target.mErrorTv = null;
        target.mTitleLayout = null;

        actionButtonView.setOnClickListener(null);
        actionButtonView = null;
    }
}
