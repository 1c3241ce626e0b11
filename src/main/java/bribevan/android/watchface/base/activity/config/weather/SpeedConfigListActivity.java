/*
 * Lets the user choose between metric and imperial speed units for the weather display and returns
 * the choice as an integer. The header row is followed by two rows with ids 1 and 2, built in
 * getDataToPopulateAdapter. onInitViews installs the adapter, and onInitListeners then attaches a
 * click handler that returns the tapped id through setResultInt.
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

public class SpeedConfigListActivity extends BaseWearConfigActivity {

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
        // Uses mAdapter, which only exists after onInitViews has run.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, final String key) {
                SpeedConfigListActivity.this.postDelayedAnimation(new Runnable() {
                    @Override
                    public void run() {
                        // Passes 1 for the metric row and 2 for the imperial row.
                        SpeedConfigListActivity.this.setResultInt(id);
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

        mTitle = this.getString(R.string.config_weather_speed_unit);

        final ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();
        final ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(configItem);

        // Both unit rows share one icon, so only the label and id tell them apart.
        OneLineConfigItem item1 = new OneLineConfigItem(this.getString(R.string.unit_speed_metric), R.drawable.ic_menu_w_speed);
        item1.setId(1);
        settingsConfigData.add(item1);

        OneLineConfigItem item2 = new OneLineConfigItem(this.getString(R.string.unit_speed_imperial), R.drawable.ic_menu_w_speed);
        item2.setId(2);
        settingsConfigData.add(item2);

        return settingsConfigData;
    }
}
