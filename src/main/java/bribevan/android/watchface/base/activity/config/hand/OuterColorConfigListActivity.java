/*
 * Shows a scrolling list for picking the outer hand color: dark gray (id 1), light gray (id 2) or
 * white (id 3). onCreate sets the layout. onInitViews builds the rows with
 * getDataToPopulateAdapter and attaches them to the bound recycler view. onInitListeners then
 * hooks clicks on that same adapter, so it needs onInitViews to have run first. A click hands the
 * row's id, not its position, to setResultInt inside a Runnable given to postDelayedAnimation.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.graphics.Color;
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

public class OuterColorConfigListActivity extends BaseWearConfigActivity {
    /**
     * Created in onInitViews and read in onInitListeners, so the listener call hits null if
     * onInitViews has not run yet.
     */
    private BaseConfigAdapter mAdapter;
    /**
     * Filled by OuterColorConfigListActivity_ViewBinding, which looks the view up by id, so the
     * content view from onCreate must already be set.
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
                // id is final so the anonymous Runnable can capture it; the reported value is the
                // item id, never the adapter position.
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
        // Tells RecyclerView that adapter changes do not alter its own size; the rows are fixed
        // once built here.
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);

    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        // Side effect: sets the inherited mTitle, which the header row below also shows.
        mTitle = getString(R.string.config_hands_outer_color);

        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        // The header takes position 0, so DG lands at position 1, LG at 2 and WT at 3.
        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(configItem);

        // DG
        OneLineConfigItem optionItemDG = new OneLineConfigItem(getString(R.string.color_dg), R.drawable.ic_menu_w_color);
        optionItemDG.setId(1);
        // Pairs the row with Color.DKGRAY through setFgColor; a click on it still reports the id
        // 1, not this color int.
        this.setFgColor(optionItemDG, Color.DKGRAY);
        settingsConfigData.add(optionItemDG);

        // LG
        OneLineConfigItem optionItemLG = new OneLineConfigItem(getString(R.string.color_lg), R.drawable.ic_menu_w_color);
        optionItemLG.setId(2);
        this.setFgColor(optionItemLG, Color.LTGRAY);
        settingsConfigData.add(optionItemLG);

        // WT
        OneLineConfigItem optionItemWT = new OneLineConfigItem(getString(R.string.color_white), R.drawable.ic_menu_w_color);
        optionItemWT.setId(3);
        this.setFgColor(optionItemWT, Color.WHITE);
        settingsConfigData.add(optionItemWT);

        return settingsConfigData;
    }
}
