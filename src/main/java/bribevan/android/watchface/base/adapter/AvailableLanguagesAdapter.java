/*
 * Shows each LocaleItem's label in android.R.id.text1, while RowAdapter handles inflation and
 * reuse. Rows follow the list order, so a spinner position indexes straight into the data list,
 * for example one from Const.getAvailableLanguagesForApp.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import bribevan.android.watchface.shared.model.LocaleItem;

import java.util.List;

/**
 * Spinner adapter of the languages the app offers: one row a language (its label).
 */
public class AvailableLanguagesAdapter extends RowAdapter<LocaleItem> {

    /**
     * layoutRes: a row with android.R.id.text1, e.g. android.R.layout.simple_list_item_1.
     */
    public AvailableLanguagesAdapter(Context context, int layoutRes, List<LocaleItem> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void bind(View row, LocaleItem item) {
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getLabel());
    }
}
