/*
 * Offers marker colors for the current watch face and returns the chosen color id to the caller.
 * getDataToPopulateAdapter picks the colors from the context id. onInitViews wraps them in a
 * BaseConfigAdapter on the recycler view. onInitListeners then sets the click handler on that
 * adapter, so it depends on onInitViews having run. A click posts a delayed runnable that hands
 * the item id to setResultInt.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.wearable.view.WearableRecyclerView;

import butterknife.BindView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;
import bribevan.android.watchface.shared.Const;

import java.util.ArrayList;

public class MarkersColorConfigListActivity extends BaseWearConfigActivity {

    /**
     * Bound from R.id.listRecyclerView by MarkersColorConfigListActivity_ViewBinding. It has to be
     * filled before onInitViews calls methods on it.
     */
    @BindView(R.id.listRecyclerView) WearableRecyclerView mWearableRecyclerView;

    private BaseConfigAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // activity_base_config holds the recycler view the binding looks for, so it is set right
        // after super.onCreate.
        setContentView(R.layout.activity_base_config);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        // mAdapter is created in onInitViews; running this first would throw a
        // NullPointerException.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, final String key) {
                postDelayedAnimation(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The color id is returned, not the row. Accent is id 2 both at
                                // row 3 in the context-id-2 list and at row 2 in the default list,
                                // so callers can store the value whatever list was shown.
                                setResultInt(id);
                            }
                        });
            }
        });
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();

        mAdapter = new BaseConfigAdapter(getDataToPopulateAdapter());

        mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The list does not change after it is built, so a fixed size is declared.
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {

        // Sets the shared title before the header below reads it.
        mTitle = getString(R.string.config_hands_markers_color);

        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        ActivityHeaderConfigItem activityHeader = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(activityHeader);

        OneLineConfigItem entry;

        // item ids: 0 = black, 1 = white, 2 = accent
        if (getContextId() == Const.APP_ID_CLASSIC) {
            entry = new OneLineConfigItem(getString(R.string.color_black), R.drawable.ic_menu_w_color);
            entry.setId(0);
            setFgColor(entry, Color.BLACK);
            settingsConfigData.add(entry);

            entry = new OneLineConfigItem(getString(R.string.color_white), R.drawable.ic_menu_w_color);
            entry.setId(1);
            setFgColor(entry, Color.WHITE);
            settingsConfigData.add(entry);
        } else if (getContextId() == 2) {
            entry = new OneLineConfigItem(getString(R.string.color_black), R.drawable.ic_menu_w_color);
            entry.setId(0);
            setFgColor(entry, Color.BLACK);
            settingsConfigData.add(entry);

            entry = new OneLineConfigItem(getString(R.string.color_white), R.drawable.ic_menu_w_color);
            entry.setId(1);
            setFgColor(entry, Color.WHITE);
            settingsConfigData.add(entry);

            // Unlike black and white, the accent entry gets no setFgColor call.
            entry = new OneLineConfigItem(getString(R.string.color_accent), R.drawable.ic_menu_w_color);
            entry.setId(2);
            settingsConfigData.add(entry);
        } else {
            entry = new OneLineConfigItem(getString(R.string.color_white), R.drawable.ic_menu_w_color);
            entry.setId(1);
            setFgColor(entry, Color.WHITE);
            settingsConfigData.add(entry);

            entry = new OneLineConfigItem(getString(R.string.color_accent), R.drawable.ic_menu_w_color);
            entry.setId(2);
            settingsConfigData.add(entry);
        }

        return settingsConfigData;
    }

}
