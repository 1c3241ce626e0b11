/*
 * Row with a touch ripple that inflates inc_simple_list_item and lets BaseConfigItemLayout bind
 * and color it.
 */
package bribevan.android.watchface.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import bribevan.android.watchface.base.R;

public class SingleLineConfigItemLayout extends BaseConfigItemLayout {

    @Override
    protected int getBaseLayout() {
        return R.layout.inc_simple_list_item;
    }

    /**
     * Returning true means an unlocked row gets the ripple background and a locked row has its
     * background cleared.
     */
    @Override
    protected boolean hasRipple() {
        return true;
    }

    public SingleLineConfigItemLayout(Context context) {
        super(context);
    }

    public SingleLineConfigItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleLineConfigItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
