/*
 * Row with a touch ripple that inflates inc_two_line_list_item and otherwise behaves as
 * BaseConfigItemLayout.
 */
package bribevan.android.watchface.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import bribevan.android.watchface.base.R;

public class TwoLineConfigItemLayout extends BaseConfigItemLayout {
    @Override
    protected int getBaseLayout() {
        return R.layout.inc_two_line_list_item;
    }

    /**
     * Same ripple handling as the single-line row: shown while unlocked and removed while locked.
     */
    @Override
    protected boolean hasRipple() {
        return true;
    }

    public TwoLineConfigItemLayout(Context context) {
        super(context);
    }

    public TwoLineConfigItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLineConfigItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
