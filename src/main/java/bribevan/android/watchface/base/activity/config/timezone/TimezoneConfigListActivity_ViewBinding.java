/*
 * Assigns TimezoneConfigListActivity's recycler view field from the layout and clears it again in
 * unbind. The one-argument constructor searches the window's decor view, so setContentView must
 * run first. No click listener is attached, so unbinding only nulls the field.
 */
package bribevan.android.watchface.base.activity.config.timezone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class TimezoneConfigListActivity_ViewBinding implements Unbinder {
    private TimezoneConfigListActivity target;

    @UiThread
    public TimezoneConfigListActivity_ViewBinding(TimezoneConfigListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimezoneConfigListActivity_ViewBinding(TimezoneConfigListActivity target, View source) {
        this.target = target;

        target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TimezoneConfigListActivity target = this.target;
        // Calling unbind twice throws, since target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWearableRecyclerView = null;
    }
}
