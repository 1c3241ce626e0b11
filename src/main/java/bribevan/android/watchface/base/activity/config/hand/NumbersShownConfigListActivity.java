/*
 * Offers three fixed entries, minutes, hours and nothing, and returns the chosen id 0, 1 or 2 to
 * the caller. Unlike the sibling lists, the entries do not depend on the context id. onInitViews
 * builds a BaseConfigAdapter from getDataToPopulateAdapter, and onInitListeners attaches the click
 * handler to that adapter, so it needs onInitViews to have run. A click sends the item id through
 * setResultInt after a delayed animation.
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

public class NumbersShownConfigListActivity extends BaseWearConfigActivity {

    /**
     * Bound from R.id.listRecyclerView by NumbersShownConfigListActivity_ViewBinding, before
     * onInitViews uses it.
     */
    @BindView(R.id.listRecyclerView) WearableRecyclerView mWearableRecyclerView;

    private BaseConfigAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_config);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        // Relies on mAdapter from onInitViews; if that has not run, this throws a
        // NullPointerException.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, final String key) {
                postDelayedAnimation(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The row and the id differ by one here. Minutes is row 1 with id
                                // 0, and nothing is row 3 with id 2.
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

        // The three entries never change, so a fixed size is declared.
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {

        mTitle = getString(R.string.config_hands_numbers_shown);

        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        ActivityHeaderConfigItem activityHeader = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(activityHeader);

        OneLineConfigItem entry;

        // Ids start at 0 while rows start at 1, because the header fills row 0.
        entry = new OneLineConfigItem(getString(R.string.numbers_minutes), R.drawable.ic_menu_w_numbers_minutes);
        entry.setId(0);
        settingsConfigData.add(entry);

        entry = new OneLineConfigItem(getString(R.string.numbers_hours), R.drawable.ic_menu_w_numbers);
        entry.setId(1);
        settingsConfigData.add(entry);

        entry = new OneLineConfigItem(getString(R.string.numbers_nothing), R.drawable.ic_menu_w_ambient);
        entry.setId(2);
        settingsConfigData.add(entry);

        return settingsConfigData;
    }

}
