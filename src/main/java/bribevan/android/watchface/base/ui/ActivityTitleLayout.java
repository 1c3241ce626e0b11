/*
 * Title row for an activity that inflates inc_activity_title_section_list_item and leaves binding
 * and coloring to BaseConfigItemLayout.
 */
package bribevan.android.watchface.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import bribevan.android.watchface.base.R;

public class ActivityTitleLayout extends BaseConfigItemLayout {
    @Override
    protected int getBaseLayout() {
        return R.layout.inc_activity_title_section_list_item;
    }

    /**
     * With no ripple, isPremiumUnlocked never touches this row's background, whether the row is
     * locked or unlocked.
     */
    @Override
    protected boolean hasRipple() {
        return false;
    }

    public ActivityTitleLayout(Context context) {
        super(context);
    }

    public ActivityTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
