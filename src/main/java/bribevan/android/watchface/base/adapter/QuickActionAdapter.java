/*
 * Shows AssetItems, each a bitmap and an identifier, in RowAdapter rows. It is the one adapter
 * whose data can be swapped after construction, through setData.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.R;

import java.util.List;

/**
 * Spinner adapter of the watch's apps and actions (quick actions, launch bar, indicators): one row
 * an item with its icon. setData swaps the list when the watch's package list arrives.
 */
public class QuickActionAdapter extends RowAdapter<AssetItem> {

    private final float mIconSize;

    /**
     * layoutRes: a row with an ImageView "icon" and a TextView "title"
     * (R.layout.inc_spinner_row_with_image); iconSize in px.
     */
    public QuickActionAdapter(Context context, int layoutRes, List<AssetItem> data, float iconSize) {
        super(context, layoutRes, data);
        mIconSize = iconSize;
    }

    /**
     * Replaces every row; a null list empties the adapter.
     */
    public void setData(List<AssetItem> data) {
        // setList turns null into an empty list; notifyDataSetChanged then makes the spinner
        // recount and rebind its rows from the new data.
        setList(data);
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View row, AssetItem item) {
        // The row must hold an ImageView with id icon; a row without one fails on the calls below.
        ImageView icon = row.findViewById(R.id.icon);
        icon.setImageBitmap(item.bitmap);
        // The bitmaps come from the watch at its size; the row shows them at mIconSize.
        icon.getLayoutParams().width = (int) mIconSize;
        // The cast truncates: an mIconSize of 47.9 px gives 47.
        icon.getLayoutParams().height = (int) mIconSize;
        ((TextView) row.findViewById(R.id.title)).setText(item.identifier);
    }
}
