/*
 * Lists two positions for the time and date, top (id 1) and center (id 2), below a header.
 * onCreate sets the layout and onInitViews builds and attaches the adapter. onInitListeners, which
 * must come after onInitViews because it uses that adapter, reports a tapped row's id through
 * setResultInt inside a Runnable passed to postDelayedAnimation.
 */
package bribevan.android.watchface.base.activity.config.hand;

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

public class TimeDatePositionConfigListActivity extends BaseWearConfigActivity {
    /**
     * Holds the adapter from onInitViews; it is null until then, and onInitListeners uses it.
     */
    private BaseConfigAdapter mAdapter;
    /**
     * Assigned by TimeDatePositionConfigListActivity_ViewBinding from the layout set in onCreate.
     */
    @BindView(R.id.listRecyclerView) WearableRecyclerView mWearableRecyclerView;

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
                // The captured id is 1 or 2, while the positions are 1 and 2 only because the
                // header fills position 0.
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

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        // Stores the title in the inherited mTitle as well as using it for the header.
        mTitle = getString(R.string.config_hands_time_date_position);

        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        // Header first, so the top row is at position 1 and the center row at position 2.
        settingsConfigData.add(configItem);

        // 01 TOP
        OneLineConfigItem optionItemTop = new OneLineConfigItem(getString(R.string.position_top), R.drawable.ic_menu_w_date_position);
        // Both rows share the ic_menu_w_date_position icon; only the label and the id tell them
        // apart.
        optionItemTop.setId(1);
        settingsConfigData.add(optionItemTop);

        // 02 CENTER
        OneLineConfigItem optionItemCenter = new OneLineConfigItem(getString(R.string.position_center), R.drawable.ic_menu_w_date_position);
        optionItemCenter.setId(2);
        settingsConfigData.add(optionItemCenter);

        return settingsConfigData;
    }
}
