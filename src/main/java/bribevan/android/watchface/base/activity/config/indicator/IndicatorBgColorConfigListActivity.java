/*
 * Shows a two-choice list for the indicator background colour and returns the chosen entry as an
 * integer result. onInitViews builds the adapter from a header plus two one-line items with ids 1
 * and 2. onInitListeners then attaches a click listener that, after a delayed animation, passes
 * the clicked item's id to setResultInt. onInitViews must run before onInitListeners, because the
 * listener is set on mAdapter, which stays null until then.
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

public class IndicatorBgColorConfigListActivity extends BaseWearConfigActivity {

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
                // The item's id, not its list position, becomes the result. The header sits at
                // position 0, so the accent item at position 1 returns 1 and the white item at
                // position 2 returns 2.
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
        // Fixed size fits here because the item list is built once and never changed in this
        // class.
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {

        // Sets the inherited mTitle as a side effect before the header is built from it.
        mTitle = getString(R.string.config_indicator_bg);
        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();
        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(configItem);
        OneLineConfigItem item = new OneLineConfigItem(getString(R.string.color_accent), R.drawable.ic_menu_w_color);
        // These ids are what the click listener passes to setResultInt; the header is given none.
        item.setId(1);
        settingsConfigData.add(item);
        OneLineConfigItem item2 = new OneLineConfigItem(getString(R.string.color_white), R.drawable.ic_menu_w_color);
        item2.setId(2);
        settingsConfigData.add(item2);

        return settingsConfigData;
    }

}
