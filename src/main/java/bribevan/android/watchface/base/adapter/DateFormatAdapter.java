package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bribevan.android.watchface.shared.model.DateFormatItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter of the date formats: one row a format, showing today's date in it (as the watch
 * list does), in the order of the list given, so a position is an index into that list.
 */
public class DateFormatAdapter extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutRes;
    private final List<DateFormatItem> mData;

    /**
     * layoutRes: a row with android.R.id.text1, e.g. android.R.layout.simple_list_item_1.
     */
    public DateFormatAdapter(Context context, int layoutRes, List<DateFormatItem> data) {
        mContext = context;
        mLayoutRes = layoutRes;
        mData = data != null ? data : new ArrayList<DateFormatItem>();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public DateFormatItem getItem(int position) {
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
        DateFormatItem item = getItem(position);
        TextView text1 = convertView.findViewById(android.R.id.text1);
        if (item != null && text1 != null) {
            text1.setText(item.getDateExample());
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
