/*
 * Shows a picker list for the map type. onInitViews builds a header plus three one-line items with
 * ids 1, 2 and 3 and sets them on the recycler view. onInitListeners then hooks a click handler
 * onto that adapter. It must therefore run after onInitViews, because mAdapter is null until then.
 * A click returns the item's id through setResultInt, which MapConfigActivity reads back in
 * onActivityResult.
 */
package bribevan.android.watchface.base.activity.config.map;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.wearable.view.WearableRecyclerView;

import butterknife.BindView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;

import java.util.ArrayList;

public class MapTypeConfigListActivity extends BaseWearConfigActivity {


    @BindView(R.id.listRecyclerView)
    WearableRecyclerView mWearableRecyclerView;

    private BaseConfigAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_config);

    }


    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, String key) {
                // The result is set inside the runnable passed to postDelayedAnimation, so the id
                // is returned only when that runnable runs; position and key are not used.
                postDelayedAnimation(new Runnable() {
                    @Override
                    public void run() {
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
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }


    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        // Also sets the base-class field mTitle as a side effect; the same string is passed to the
        // header item.
        mTitle = getString(R.string.config_map_type);
        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();
        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(configItem);

        OneLineConfigItem item = new OneLineConfigItem(getString(R.string.map_type_road),
                R.drawable.ic_menu_w_place);
        // These ids must match getMapType in MapConfigActivity: 1 road, 2 satellite, 3 hybrid.
        item.setId(1);
        settingsConfigData.add(item);

        item = new OneLineConfigItem(getString(R.string.map_type_satellite),
                R.drawable.ic_menu_w_place);
        item.setId(2);
        settingsConfigData.add(item);

        item = new OneLineConfigItem(getString(R.string.map_type_hybrid),
                R.drawable.ic_menu_w_place);
        item.setId(3);
        settingsConfigData.add(item);


        return settingsConfigData;
    }

}
