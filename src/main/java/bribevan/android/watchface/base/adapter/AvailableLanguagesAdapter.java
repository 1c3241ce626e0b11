package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bribevan.android.watchface.shared.model.LocaleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter of the languages the app offers: one row a language (its label), in the order
 * of the list given, so a position is an index into that list.
 */
public class AvailableLanguagesAdapter extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutRes;
    private final List<LocaleItem> mData;

    /**
     * layoutRes: a row with android.R.id.text1, e.g. android.R.layout.simple_list_item_1.
     */
    public AvailableLanguagesAdapter(Context context, int layoutRes, List<LocaleItem> data) {
        mContext = context;
        mLayoutRes = layoutRes;
        mData = data != null ? data : new ArrayList<LocaleItem>();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public LocaleItem getItem(int position) {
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
        LocaleItem item = getItem(position);
        TextView text1 = convertView.findViewById(android.R.id.text1);
        if (item != null && text1 != null) {
            text1.setText(item.getLabel());
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
