/*
 * Fills android.R.id.text1 with each DateFormatItem's getDateExample text, while inflation, reuse
 * and positions come from RowAdapter. Spinner position p is entry p of the list given; in
 * Const.getDateFormatList(), entry p has id p + 1.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import bribevan.android.watchface.shared.model.DateFormatItem;

import java.util.List;

/**
 * Spinner adapter of the date formats: one row a format, showing today's date in it (as the watch
 * list does).
 */
public class DateFormatAdapter extends RowAdapter<DateFormatItem> {

    /**
     * layoutRes: a row with android.R.id.text1, e.g. android.R.layout.simple_list_item_1.
     */
    public DateFormatAdapter(Context context, int layoutRes, List<DateFormatItem> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void bind(View row, DateFormatItem item) {
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getDateExample());
    }
}
