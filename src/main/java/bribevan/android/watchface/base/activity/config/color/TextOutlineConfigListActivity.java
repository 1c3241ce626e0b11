/*
 * Shows a header and three outline options, then returns the id of the tapped option as the
 * activity result. ColorConfigActivity starts it with request code 842 and passes the id to
 * setOutline, where 1 is black, 2 is white and 3 falls to no outline. onInitViews must build the
 * adapter before onInitListeners attaches the click listener to it.
 */
package bribevan.android.watchface.base.activity.config.color;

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

public class TextOutlineConfigListActivity extends BaseWearConfigActivity {

    @BindView(R.id.listRecyclerView)
    WearableRecyclerView mWearableRecyclerView;

    /**
     * Null until onInitViews builds it.
     */
    private BaseConfigAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_config);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // The result uses the item's id argument, not its list position, because position 0 is the
        // header.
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
        // getDataToPopulateAdapter also sets mTitle, which the header item shows.
        mAdapter = new BaseConfigAdapter(getDataToPopulateAdapter());
        mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The item list is built once here and this class never changes it.
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        mTitle = getString(R.string.config_color_text_outline);
        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(configItem);

        // Ids 1, 2 and 3 are what setResultInt returns and what the caller stores under
        // KEY_CONFIG_SELECTED_OUTLINE; all three share one icon.
        OneLineConfigItem blackItem = new OneLineConfigItem(getString(R.string.text_outline_black), R.drawable.ic_menu_w_text_size_extra_large);
        blackItem.setId(1);
        settingsConfigData.add(blackItem);

        OneLineConfigItem whiteItem = new OneLineConfigItem(getString(R.string.text_outline_white), R.drawable.ic_menu_w_text_size_extra_large);
        whiteItem.setId(2);
        settingsConfigData.add(whiteItem);

        OneLineConfigItem noOutlineItem = new OneLineConfigItem(getString(R.string.text_outline_no_outline), R.drawable.ic_menu_w_text_size_extra_large);
        noOutlineItem.setId(3);
        settingsConfigData.add(noOutlineItem);

        return settingsConfigData;
    }
}
