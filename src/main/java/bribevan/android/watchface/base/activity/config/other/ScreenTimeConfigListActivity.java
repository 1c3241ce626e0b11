/*
 * Lists the keep-screen-awake durations under a header and returns the chosen item's id as the
 * result. onInitViews builds the adapter and attaches it to the recycler view, and onInitListeners
 * hooks clicks onto that adapter, so onInitViews must come first. The caller treats the returned
 * id as seconds.
 */
package bribevan.android.watchface.base.activity.config.other;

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

public class ScreenTimeConfigListActivity extends BaseWearConfigActivity {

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

        // mAdapter must already be set by onInitViews, or this call fails.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, String key) {
                postDelayedAnimation(new Runnable() {
                    @Override
                    public void run() {
                        // Returns the item's seconds value, and PremiumOtherConfigActivity
                        // multiplies it by 1000 before storing it.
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

        mWearableRecyclerView.setLayoutManager(
                new LinearLayoutManager(this));

        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        // Sets the inherited mTitle as a side effect, and the header item reuses it.
        mTitle = getString(R.string.config_other_keep_screen);

        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(configItem);

        // These seconds values must match the cases in PremiumOtherConfigActivity.setTime, or the
        // row there would keep its old description. Item 0 stays 0 after scaling.
        addToConfig(0, getString(R.string.time_0), settingsConfigData);
        addToConfig(5, getString(R.string.time_5), settingsConfigData);
        addToConfig(7, getString(R.string.time_7), settingsConfigData);
        addToConfig(10, getString(R.string.time_10), settingsConfigData);
        addToConfig(15, getString(R.string.time_15), settingsConfigData);
        addToConfig(20, getString(R.string.time_20), settingsConfigData);
        addToConfig(25, getString(R.string.time_25), settingsConfigData);

        return settingsConfigData;
    }

    /**
     * The id carries the seconds value, so the returned result is the duration itself rather than
     * a list position.
     */
    private void addToConfig(int val, String text, ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData) {
        OneLineConfigItem item = new OneLineConfigItem(text, R.drawable.ic_menu_w_hands);
        item.setId(val);
        settingsConfigData.add(item);
    }
}
