/*
 * Fills the icon and the title of each row from a LauncherItem. RowAdapter inflates or reuses the
 * row and keeps positions equal to list indices, which the position-based lists of
 * Const.getDefaultActionList rely on.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.model.LauncherItem;

import java.util.List;

/**
 * Spinner adapter of the face's own actions (top shortcuts): one row an action with its icon and
 * label.
 */
public class LauncherAdapter extends RowAdapter<LauncherItem> {

    private final float mIconSize;

    /**
     * layoutRes: a row with an ImageView "icon" and a TextView "title"
     * (R.layout.inc_spinner_row_with_image); iconSize in px.
     */
    public LauncherAdapter(Context context, int layoutRes, List<LauncherItem> data, float iconSize) {
        super(context, layoutRes, data);
        // Stored once, so every row asks getBitmap for its icon at the same pixel size, using
        // mContext from RowAdapter.
        mIconSize = iconSize;
    }

    @Override
    protected void bind(View row, LauncherItem item) {
        ((ImageView) row.findViewById(R.id.icon)).setImageBitmap(item.getBitmap(mIconSize, false, mContext));
        ((TextView) row.findViewById(R.id.title)).setText(item.getAppName());
    }
}
