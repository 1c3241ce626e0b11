/*
 * Binds the recycler view field of PhotoCategoryDetailConfigListActivity to listRecyclerView and
 * clears it on unbind. There are no click bindings here; row taps go through the adapter listener
 * in the activity.
 */
package bribevan.android.watchface.base.activity.config.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class PhotoCategoryDetailConfigListActivity_ViewBinding implements Unbinder {
    private PhotoCategoryDetailConfigListActivity target;

    @UiThread
    public PhotoCategoryDetailConfigListActivity_ViewBinding(
            PhotoCategoryDetailConfigListActivity target) {
        // Looks in the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoCategoryDetailConfigListActivity_ViewBinding(
            PhotoCategoryDetailConfigListActivity target, View source) {
        this.target = target;

        target.mWearableRecyclerView = Utils.findRequiredViewAsType(
                source, R.id.listRecyclerView, "field 'mWearableRecyclerView'",
                WearableRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoCategoryDetailConfigListActivity target = this.target;
        // A second call to unbind throws. The local copy is used to clear the field after
        // this.target is set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWearableRecyclerView = null;
    }
}
