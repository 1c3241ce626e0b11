package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.model.LauncherItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter of the face's own actions (top shortcuts): one row an action with its icon and
 * label, in the order of the list given, so a position is an index into that list.
 */
public class LauncherAdapter extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutRes;
    private final List<LauncherItem> mData;
    private final float mIconSize;

    /**
     * layoutRes: a row with an ImageView "icon" and a TextView "title"
     * (R.layout.inc_spinner_row_with_image); iconSize in px.
     */
    public LauncherAdapter(Context context, int layoutRes, List<LauncherItem> data, float iconSize) {
        mContext = context;
        mLayoutRes = layoutRes;
        mData = data != null ? data : new ArrayList<LauncherItem>();
        mIconSize = iconSize;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public LauncherItem getItem(int position) {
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
        LauncherItem item = getItem(position);
        ImageView icon = convertView.findViewById(R.id.icon);
        TextView title = convertView.findViewById(R.id.title);
        if (item != null) {
            if (icon != null) {
                icon.setImageBitmap(item.getBitmap(mIconSize, false, mContext));
            }
            if (title != null) {
                title.setText(item.getAppName());
            }
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
