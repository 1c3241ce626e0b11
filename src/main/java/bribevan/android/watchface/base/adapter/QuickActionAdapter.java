package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter of the watch's apps and actions (quick actions, launch bar, indicators): one row
 * an item with its icon, in the order of the list given, so a position is an index into that list.
 * setData swaps the list when the watch's package list arrives.
 */
public class QuickActionAdapter extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutRes;
    private List<AssetItem> mData;
    private final float mIconSize;

    /**
     * layoutRes: a row with an ImageView "icon" and a TextView "title"
     * (R.layout.inc_spinner_row_with_image); iconSize in px.
     */
    public QuickActionAdapter(Context context, int layoutRes, List<AssetItem> data, float iconSize) {
        mContext = context;
        mLayoutRes = layoutRes;
        mData = data != null ? data : new ArrayList<AssetItem>();
        mIconSize = iconSize;
    }

    /**
     * Replaces every row; a null list empties the adapter.
     */
    public void setData(List<AssetItem> data) {
        mData = data != null ? data : new ArrayList<AssetItem>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public AssetItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
        }
        AssetItem item = getItem(position);
        ImageView icon = convertView.findViewById(R.id.icon);
        TextView title = convertView.findViewById(R.id.title);
        if (item != null) {
            if (icon != null) {
                icon.setImageBitmap(item.bitmap);
                // The bitmaps come from the watch at its size; the row shows them at mIconSize.
                if (icon.getLayoutParams() != null) {
                    icon.getLayoutParams().width = (int) mIconSize;
                    icon.getLayoutParams().height = (int) mIconSize;
                }
            }
            if (title != null) {
                title.setText(item.identifier);
            }
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
