/*
 * Offers two indicator sizes, normal and large, below a header titled config_indicator_size.
 * onInitViews builds the adapter from getDataToPopulateAdapter and onInitListeners attaches the
 * click handler to it, so the views step must run first. A click hands the row's numeric id to
 * setResultInt after postDelayedAnimation.
 */
package bribevan.android.watchface.base.activity.config.indicator;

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

public class IndicatorSizeConfigListActivity extends BaseWearConfigActivity {

    /**
     * Set only in onInitViews; onInitListeners dereferences it.
     */
    private BaseConfigAdapter mAdapter;

    @BindView(R.id.listRecyclerView)
    WearableRecyclerView mWearableRecyclerView;


    /**
     * Activity overrides
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_config);
    }


    /**
     * Business logic
     */
    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, String key) {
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



    /**
     * Private methods
     */
    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        // The title is fixed here, unlike the indicator list, where it depends on the slot id.
        mTitle = getString(R.string.config_indicator_size);
        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<BaseConfigAdapter.ConfigItemType>();
        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(configItem);

        OneLineConfigItem item = new OneLineConfigItem(getString(R.string.size_normal), R.drawable.ic_menu_w_shortcut_size_normal);
        // Ids 1 for normal and 2 for large are the values the click handler returns; the header
        // row is given no id here.
        item.setId(1);
        settingsConfigData.add(item);

        item = new OneLineConfigItem(getString(R.string.size_large), R.drawable.ic_menu_w_shortcut_size);
        item.setId(2);
        settingsConfigData.add(item);

        return settingsConfigData;
    }


}
