package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bribevan.android.watchface.shared.model.CustomTimeZone;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter of the second time zone: one two-line row a zone (getRow1, getRow2), in the
 * order of the list given, so a position is an index into that list.
 */
public class TimeZoneAdapter extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutRes;
    private final List<CustomTimeZone> mData;

    /**
     * layoutRes: a row with android.R.id.text1 and text2, e.g. android.R.layout.simple_list_item_2.
     */
    public TimeZoneAdapter(Context context, int layoutRes, List<CustomTimeZone> data) {
        mContext = context;
        mLayoutRes = layoutRes;
        mData = data != null ? data : new ArrayList<CustomTimeZone>();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CustomTimeZone getItem(int position) {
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
        CustomTimeZone item = getItem(position);
        TextView text1 = convertView.findViewById(android.R.id.text1);
        TextView text2 = convertView.findViewById(android.R.id.text2);
        if (item != null) {
            if (text1 != null) {
                text1.setText(item.getRow1());
            }
            if (text2 != null) {
                text2.setText(item.getRow2());
            }
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
