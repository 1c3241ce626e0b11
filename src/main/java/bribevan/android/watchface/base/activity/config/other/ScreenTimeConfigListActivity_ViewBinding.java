/*
 * Binds the screen-time list activity's recycler view field to the view with id listRecyclerView
 * and clears it again on unbind. Until unbind runs, the binding keeps a reference to the activity
 * in target.
 */
package bribevan.android.watchface.base.activity.config.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class ScreenTimeConfigListActivity_ViewBinding implements Unbinder {
    private ScreenTimeConfigListActivity target;

    @UiThread
    public ScreenTimeConfigListActivity_ViewBinding(ScreenTimeConfigListActivity target) {
        // Looks up views in the window's decor view, so the activity must already have its layout
        // set, or the required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScreenTimeConfigListActivity_ViewBinding(ScreenTimeConfigListActivity target, View source) {
        this.target = target;

        target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScreenTimeConfigListActivity target = this.target;
        // A second call to unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWearableRecyclerView = null;
    }
}
