/*
 * Shows a scrollable list with a header and two launcher grid choices, and returns the chosen
 * item's id to the screen that opened it. onInitViews builds the adapter from
 * getDataToPopulateAdapter and attaches it to the bound recycler view. onInitListeners then hooks
 * item clicks, so it relies on mAdapter already existing.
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

public class LauncherModeConfigListActivity extends BaseWearConfigActivity {

    /**
     * Null until onInitViews runs, so any use before then fails.
     */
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

        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, String key) {
                // The result is set only after the delayed animation runs, not at the moment of
                // the click.
                postDelayedAnimation(new Runnable() {
                    @Override
                    public void run() {
                        // The item id is the value the caller stores. Here it is 1 or 2, as set in
                        // getDataToPopulateAdapter.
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
        mTitle = getString(R.string.config_other_launcher_mode);

        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(configItem);

        OneLineConfigItem item = new OneLineConfigItem(getString(R.string.config_other_launcher_grid_32), R.drawable.ic_menu_w_launcher_mode);
        // PremiumOtherConfigActivity.setLMDesc maps id 1 back to the grid_32 text and id 2 to the
        // grid_22 text, so these ids must stay in step with it.
        item.setId(1);
        settingsConfigData.add(item);

        item = new OneLineConfigItem(getString(R.string.config_other_launcher_grid_22), R.drawable.ic_menu_w_launcher_mode22);
        item.setId(2);
        settingsConfigData.add(item);

        return settingsConfigData;
    }
}
