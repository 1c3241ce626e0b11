/*
 * Lets the user pick one of two shortcut sizes and returns the choice as an integer id.
 * onInitViews builds a header plus two rows and installs the adapter. onInitListeners then
 * attaches a click handler to that adapter, which runs setResultInt with the tapped row's id
 * through postDelayedAnimation.
 */
package bribevan.android.watchface.base.activity.config.topshortcuts;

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

public class TopShortcutsConfigSizeListActivity extends BaseWearConfigActivity {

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
        // Needs mAdapter from onInitViews, so that method must run before this one.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, final String key) {
                TopShortcutsConfigSizeListActivity.this.postDelayedAnimation(new Runnable() {
                    @Override
                    public void run() {
                        // Passes the row id rather than its position, so the normal row yields 1
                        // and the large row yields 2.
                        TopShortcutsConfigSizeListActivity.this.setResultInt(id);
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

        // The title is fixed here, unlike the slot-dependent title in the shortcut action list.
        mTitle = this.getString(R.string.config_top_shortcuts_size);

        final ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();
        final ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(configItem);

        // Ids 1 and 2 are the values returned to the caller, so changing them changes what is
        // stored as the result.
        OneLineConfigItem item1 = new OneLineConfigItem(this.getString(R.string.size_normal), R.drawable.ic_menu_w_shortcut_size_normal);
        item1.setId(1);
        settingsConfigData.add(item1);

        OneLineConfigItem item2 = new OneLineConfigItem(this.getString(R.string.size_large), R.drawable.ic_menu_w_shortcut_size);
        item2.setId(2);
        settingsConfigData.add(item2);

        return settingsConfigData;
    }


}
