/*
 * Connects a TextColorConfigListActivity to its layout by finding listRecyclerView and storing it
 * in mWearableRecyclerView. unbind clears that field again and may be called only once.
 */
package bribevan.android.watchface.base.activity.config.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class TextColorConfigListActivity_ViewBinding implements Unbinder {
    private TextColorConfigListActivity target;

    @UiThread
    public TextColorConfigListActivity_ViewBinding(TextColorConfigListActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TextColorConfigListActivity_ViewBinding(TextColorConfigListActivity target, View source) {
        this.target = target;

        // Throws with a message naming mWearableRecyclerView if the view is absent or has another
        // type.
        target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextColorConfigListActivity target = this.target;
        // Clearing target first makes any second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWearableRecyclerView = null;
    }
}
