/*
 * Stand-in for android.support.wearable.view.DefaultOffsettingHelper (wearable support library), which
 * no registry here serves. Written from its callers in this tree (ComplicationConfigActivity extends it
 * and overrides updateChild(View, WearableRecyclerView), calling super first). The helper is never
 * attached to a list in this tree; the default keeps each child where the list put it.
 */
package android.support.wearable.view;

import android.view.View;

public class DefaultOffsettingHelper {

    public DefaultOffsettingHelper() {
    }

    /**
     * Does nothing, unlike the library's helper, which offsets each child along a curve.
     */
    public void updateChild(View child, WearableRecyclerView parent) {
    }
}
