/*
 * View holder for activity header rows; it adds nothing to BaseViewHolder's binding.
 */
package bribevan.android.watchface.base.list.viewholder;

import android.view.View;

public class ActivityHeaderViewHolder extends BaseViewHolder {
    public ActivityHeaderViewHolder(View pView) {
        super(pView);
    }
}
