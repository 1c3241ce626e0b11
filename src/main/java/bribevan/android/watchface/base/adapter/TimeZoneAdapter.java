/*
 * Puts each CustomTimeZone's getRow1 and getRow2 into text1 and text2, while RowAdapter inflates
 * or reuses the row. Positions are list indices, so with Const.getTimeZoneList() position p holds
 * id p + 1, and id 15 sits at position 14.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import bribevan.android.watchface.shared.model.CustomTimeZone;

import java.util.List;

/**
 * Spinner adapter of the second time zone: one two-line row a zone (getRow1, getRow2).
 */
public class TimeZoneAdapter extends RowAdapter<CustomTimeZone> {

    /**
     * layoutRes: a row with android.R.id.text1 and text2, e.g. android.R.layout.simple_list_item_2.
     */
    public TimeZoneAdapter(Context context, int layoutRes, List<CustomTimeZone> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void bind(View row, CustomTimeZone item) {
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getRow1());
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.getRow2());
    }
}
