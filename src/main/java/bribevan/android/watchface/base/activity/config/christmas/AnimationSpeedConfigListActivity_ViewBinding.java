/*
 * Connects an AnimationSpeedConfigListActivity to its layout by looking up listRecyclerView into
 * mWearableRecyclerView. unbind releases that reference and may be called only once per instance.
 */
package bribevan.android.watchface.base.activity.config.christmas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class AnimationSpeedConfigListActivity_ViewBinding implements Unbinder {
    private AnimationSpeedConfigListActivity target;

    @UiThread
    public AnimationSpeedConfigListActivity_ViewBinding(AnimationSpeedConfigListActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnimationSpeedConfigListActivity_ViewBinding(AnimationSpeedConfigListActivity target, View source) {
        this.target = target;

        // Fails with an exception naming the field if listRecyclerView is missing or is not a
        // WearableRecyclerView.
        target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnimationSpeedConfigListActivity target = this.target;
        // target is set to null before the field is cleared, so calling unbind a second time
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWearableRecyclerView = null;
    }
}
