/*
 * Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads), which no registry here serves.
 * Written from its callers in this tree (ConfigActivity, ConfigActivity_ViewBinding): only the type is
 * used, a view that a layout inflates by this class name. No ads are served: the view stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View, not a ViewGroup like the library's AdView, and it has no ad size, ad unit or
 * loadAd.
 */
public final class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * No ad is loaded, so wrap_content wraps nothing (a plain View would take all the room).
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }
}
