/*
 * Holds the item list and answers BaseAdapter by position. getCount and getItem read the list.
 * getView inflates the layout only when no convertView can be reused and then hands the row to the
 * subclass's bind. getDropDownView shows the same row in the open list.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter base of the phone screen: one row an item, in the order of the list given, so a
 * position is an index into that list. Subclasses fill a row from its item.
 */
public abstract class RowAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    private final int mLayoutRes;
    private List<T> mData;

    protected RowAdapter(Context context, int layoutRes, List<T> data) {
        mContext = context;
        mLayoutRes = layoutRes;
        setList(data);
    }

    protected void setList(List<T> data) {
        // Null becomes an empty list so getCount never has to check; setList(null) gives a count
        // of 0.
        mData = data != null ? data : new ArrayList<T>();
    }

    protected abstract void bind(View row, T item);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id stays with its item only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
        }
        T item = getItem(position);
        // A null entry is skipped, so a reused row keeps whatever the earlier item bound into it.
        if (item != null) {
            bind(convertView, item);
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
