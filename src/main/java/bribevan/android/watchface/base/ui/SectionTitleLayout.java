/*
 * Section header row built on BaseConfigItemLayout that inflates inc_section_header_list_item.
 */
package bribevan.android.watchface.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import bribevan.android.watchface.base.R;

public class SectionTitleLayout extends BaseConfigItemLayout {
    @Override
    protected int getBaseLayout() {
        return R.layout.inc_section_header_list_item;
    }

    /**
     * With no ripple, locking or unlocking leaves the header background as its layout defines it.
     */
    @Override
    protected boolean hasRipple() {
        return false;
    }


    public SectionTitleLayout(Context context) {
        super(context);
    }

    public SectionTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
