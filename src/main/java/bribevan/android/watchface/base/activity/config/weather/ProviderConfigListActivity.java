/*
 * Picks a weather data provider and returns its numeric code. Two rows follow the header: a
 * two-line entry with id 101 and a one-line entry with id 100, so the listed order is the reverse
 * of the numeric order. onInitViews fills and installs the adapter. onInitListeners then sets the
 * click handler that returns the row id through setResultInt.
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
import bribevan.android.watchface.base.list.configItem.TwoLineConfigItem;

import java.util.ArrayList;

public class ProviderConfigListActivity extends BaseWearConfigActivity {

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
        // Depends on mAdapter from onInitViews, so that method must run first.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, final String key) {
                ProviderConfigListActivity.this.postDelayedAnimation(new Runnable() {
                    @Override
                    public void run() {
                        // Returns 101 or 100 as assigned below, not the row position, which would
                        // be 1 or 2.
                        ProviderConfigListActivity.this.setResultInt(id);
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

        mTitle = this.getString(R.string.config_weather_provider_short);

        final ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();
        final ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(configItem);

        // Uses a TwoLineConfigItem to show a second text line; the result depends only on the id,
        // not on the row type.
        TwoLineConfigItem item1 = new TwoLineConfigItem(this.getString(R.string.provider_yr_first_line), this.getString(R.string.provider_yr_sec_line), R.drawable.ic_menu_w_weather);
        item1.setId(101);
        settingsConfigData.add(item1);

        // Id 100 is listed after 101, so the first provider row does not carry the lowest code.
        OneLineConfigItem item2 = new OneLineConfigItem(this.getString(R.string.provider_open_weather), R.drawable.ic_menu_w_weather);
        item2.setId(100);
        settingsConfigData.add(item2);

        return settingsConfigData;
    }
}
