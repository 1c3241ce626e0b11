/*
 * Stand-in for android.support.wearable.view.WearableRecyclerView (wearable support library), which no
 * registry here serves. Written from its callers in this tree (the config list screens bind it with
 * ButterKnife and call setLayoutManager / setHasFixedSize / setAdapter; ComplicationConfigActivity
 * calls setCenterEdgeItems): the support RecyclerView that layouts inflate by this class name. With
 * centred edge items, padding lets the first and the last item scroll to the middle of the list.
 * ComplicationConfigActivity sets no layout manager, so the list comes with a vertical one.
 */
package android.support.wearable.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class WearableRecyclerView extends RecyclerView {

    private boolean mCenterEdgeItems;

    public WearableRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public WearableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public WearableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setCenterEdgeItems(boolean isEnabled) {
        mCenterEdgeItems = isEnabled;
        if (mCenterEdgeItems) {
            setClipToPadding(false);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mCenterEdgeItems && getChildCount() > 0) {
            View child = getChildAt(0);
            int padding = Math.max(0, (getHeight() - child.getHeight()) / 2);
            if (getPaddingTop() != padding || getPaddingBottom() != padding) {
                setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
            }
        }
    }
}
