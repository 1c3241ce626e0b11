/*
 * Binds the list's recycler view under the activity's decor view when constructed and clears it on
 * unbind; a second unbind throws IllegalStateException.
 */
package bribevan.android.watchface.base.activity.config.color;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class TextOutlineConfigListActivity_ViewBinding implements Unbinder {
    private TextOutlineConfigListActivity target;

    @UiThread
    public TextOutlineConfigListActivity_ViewBinding(TextOutlineConfigListActivity target) {
        // The content view must already be set, since the required lookup throws if
        // listRecyclerView is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TextOutlineConfigListActivity_ViewBinding(TextOutlineConfigListActivity target, View source) {
        this.target = target;

        target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextOutlineConfigListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWearableRecyclerView = null;
    }
}
