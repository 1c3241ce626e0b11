/*
 * View holder for two-line config rows; all binding comes from BaseViewHolder.
 */
package bribevan.android.watchface.base.list.viewholder;

import android.view.View;

public class ConfigTwoLineViewHolder extends BaseViewHolder {
    public ConfigTwoLineViewHolder(View pView) {
        super(pView);
    }
}
