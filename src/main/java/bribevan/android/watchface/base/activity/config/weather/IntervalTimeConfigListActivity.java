/*
 * Offers weather refresh intervals in hours and returns the chosen count as an integer. Each row
 * is added through addToConfig with the hour count itself as its id, so the caller gets 1, 2, 4,
 * 8, 12 or 24 directly without any lookup. onInitViews must create the adapter before
 * onInitListeners attaches the click handler that calls setResultInt.
 */
package bribevan.android.watchface.base.activity.config.weather;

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

public class IntervalTimeConfigListActivity extends BaseWearConfigActivity {

    private BaseConfigAdapter mAdapter;

    @BindView(R.id.listRecyclerView)
    WearableRecyclerView mWearableRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_config);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Reads mAdapter, so this relies on onInitViews having already created it.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, final String key) {
                IntervalTimeConfigListActivity.this.postDelayedAnimation(new Runnable() {
                    @Override
                    public void run() {
                        // Example: tapping the row labelled with hour_8 passes 8, because that
                        // row's id was set to 8.
                        IntervalTimeConfigListActivity.this.setResultInt(id);
                    }
                });
            }
        });
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();

        mAdapter = new BaseConfigAdapter(
                getDataToPopulateAdapter());
        mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {

        mTitle = this.getString(R.string.config_weather_interval_short);

        final ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();
        final ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(configItem);

        // Rows appear in this call order after the header at position 0, from the shortest
        // interval to the longest.
        addToConfig(1, this.getString(R.string.hour_1), settingsConfigData);
        addToConfig(2, this.getString(R.string.hour_2), settingsConfigData);
        addToConfig(4, this.getString(R.string.hour_4), settingsConfigData);
        addToConfig(8, this.getString(R.string.hour_8), settingsConfigData);
        addToConfig(12, this.getString(R.string.hour_12), settingsConfigData);
        addToConfig(24, this.getString(R.string.hour_24), settingsConfigData);

        return settingsConfigData;
    }

    /**
     * Appends one row whose id is val and whose label is text; every interval row uses the same
     * icon.
     */
    private void addToConfig(int val, String text, ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData) {
        OneLineConfigItem item1 = new OneLineConfigItem(text, R.drawable.ic_menu_w_hands);
        item1.setId(val);
        settingsConfigData.add(item1);
    }
}
