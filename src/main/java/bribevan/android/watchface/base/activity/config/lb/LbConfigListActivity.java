/*
 * Lists every launch-bar item as a pickable row under a header naming the slot, and returns the
 * tapped item's key to the caller. onInitViews builds the adapter from getDataToPopulateAdapter,
 * and onInitListeners attaches the click listener to that adapter. onInitViews therefore has to
 * run first, since mAdapter is only created there. A click hands the item key to setResultString
 * once postDelayedAnimation runs the posted task.
 */
package bribevan.android.watchface.base.activity.config.lb;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.wearable.view.WearableRecyclerView;

import butterknife.BindView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.shared.model.LauncherItem;

import java.util.ArrayList;
import java.util.List;

public class LbConfigListActivity extends BaseWearConfigActivity {

    @BindView(R.id.listRecyclerView) WearableRecyclerView mWearableRecyclerView;
    private BaseConfigAdapter mAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_config);
    }

    @Override protected void onInitListeners() {
        super.onInitListeners();
        // Position and id are unused; only the key of the tapped row matters.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override public void onRecyclerViewItemClicked(int position,
                                                             int id,
                                                             final String key) {
                // key is final so the Runnable can capture it, and the result is set only when the
                // delayed task runs.
                postDelayedAnimation(new Runnable()  {
                    @Override public void run() {
                        setResultString(key);
                    }
                });
            }
        });
    }

    @Override protected void onInitViews() {
        super.onInitViews();
        mAdapter = new BaseConfigAdapter(getDataToPopulateAdapter());
        mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The rows are built once before the adapter is set and are not changed afterwards.
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Returns the collection of Settings Configs
     */
    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {

        // mId picks the title for slots 1 to 5, and any other value leaves mTitle as it was.
        switch (mId){
            case 1:
                mTitle = getString(R.string.config_launch_bar_1);
                break;

            case 2:
                mTitle = getString(R.string.config_launch_bar_2);
                break;

            case 3:
                mTitle = getString(R.string.config_launch_bar_3);
                break;

            case 4:
                mTitle = getString(R.string.config_launch_bar_4);
                break;

            case 5:
                mTitle = getString(R.string.config_launch_bar_5);
                break;
        }

        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();
        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        // The header always takes position 0, so launcher items start at position 1.
        settingsConfigData.add(configItem);

        List<LauncherItem> data = LauncherManager.getInstance().getLauncherBarData();
        // Icon size for each item's getBitmap, converted from 40 dp to pixels.
        float px = convertDpToPixel(40.0F);
        // A null or empty launcher list gives a screen with only the header row.
        if(data != null && data.size() > 0){
            for(int i = 0; i < data.size(); i++){
                LauncherItem l = data.get(i);
                OneLineConfigItem item =
                        new OneLineConfigItem(l.getAppName(), l.getBitmap(px, false,
                                getApplicationContext()));

                // The identifier becomes the row's key, which the click listener returns as the
                // result.
                item.setKey(l.getIdentifier());
                item.setColored(true);
                settingsConfigData.add(item);
            }
        }

        return settingsConfigData;
    }
}
