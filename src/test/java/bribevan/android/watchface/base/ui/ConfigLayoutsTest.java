/*
 * Inflates the app's layouts under Robolectric and checks them. First, the calendar settings
 * screen must hold views of the types its code casts them to, and a row must take its title from
 * the layout. Second, a BaseConfigAdapter with one OneLineConfigItem must create and bind a row
 * that has the expected id, icon and title.
 */
package bribevan.android.watchface.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConfigLayoutsTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void calendarScreenHoldsTheViewsItsBindingCastsAndRowsReadTheirTitleAttribute() {
        // A null parent inflates the screen on its own; only the view types and texts are checked,
        // not its layout params.
        View screen = LayoutInflater.from(mContext).inflate(R.layout.activity_calendar_config, null);

        // If a layout tag changes type, these checks fail here rather than as a ClassCastException
        // in the activity.
        assertTrue(screen.findViewById(R.id.titleLayout) instanceof ActivityTitleLayout);
        assertTrue(screen.findViewById(R.id.bgColorConfig) instanceof SingleLineConfigItemLayout);
        assertTrue(screen.findViewById(R.id.generateColorToDefaultColorSwitch) instanceof Switch);

        // BaseConfigItemLayout reads the styleable by index: the title must come from app:title
        BaseConfigItemLayout textColorRow = screen.findViewById(R.id.textColorConfig);
        TextView title = textColorRow.findViewById(R.id.title);
        // The row's title view must show the string given in the layout, not a default or an empty
        // text.
        assertEquals(mContext.getString(R.string.config_calendar_text_color), title.getText().toString());
    }

    @Test
    public void adapterRowsInflateWithRowItemTitleAndIcon() {
        ArrayList<BaseConfigAdapter.ConfigItemType> items = new ArrayList<>();
        items.add(new OneLineConfigItem("Weather", R.drawable.ripple));
        BaseConfigAdapter adapter = new BaseConfigAdapter(items);

        // The FrameLayout serves only as the parent for inflation; getItemViewType(0) picks the
        // row type for the single item, and createViewHolder and bindViewHolder call the adapter's
        // own create and bind methods.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(mContext), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);

        // The row's root view must carry the rowItem id.
        assertEquals(R.id.rowItem, holder.itemView.getId());
        assertTrue(holder.itemView.findViewById(R.id.icon) instanceof ImageView);
        assertEquals("Weather", ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
    }
}
