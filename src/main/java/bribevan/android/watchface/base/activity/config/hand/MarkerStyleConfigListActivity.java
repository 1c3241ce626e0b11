/*
 * Shows the marker styles a watch face supports and returns the chosen style number to the caller.
 * getDataToPopulateAdapter builds a header and entries 1 to 4, and adds entries 5 and 6 only for
 * some context ids. onInitViews wraps that list in a BaseConfigAdapter on the recycler view.
 * onInitListeners then puts the click handler on that same adapter, so onInitViews has to run
 * first. A click posts a delayed runnable that passes the entry's id to setResultInt.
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

public class MarkerStyleConfigListActivity extends BaseWearConfigActivity {

    /**
     * ButterKnife fills this field from R.id.listRecyclerView through
     * MarkerStyleConfigListActivity_ViewBinding. It must be bound after setContentView and before
     * onInitViews, or onInitViews dereferences null.
     */
    @BindView(R.id.listRecyclerView) WearableRecyclerView mWearableRecyclerView;

    private BaseConfigAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The recycler view that the binding looks up lives in activity_base_config, so this
        // layout has to be set before any binding or view setup happens.
        setContentView(R.layout.activity_base_config);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        // mAdapter is only assigned in onInitViews; if this ran before it, the call would throw a
        // NullPointerException.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, final String key) {
                postDelayedAnimation(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The item id is returned, not the row position. For context id 8
                                // the rows are the header, 1, 2, 3, 4 and the hide entry, so
                                // tapping row 5 returns 6.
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

        // The list is built once and never changed afterwards, so a fixed size is declared.
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {

        // mTitle is assigned here as a side effect, and the header built below reads it.
        mTitle = getString(R.string.config_hands_markers_style);

        // context ids of the watch faces that offer marker style 5
        boolean isStyle5 = false;
        // Context id 3 matches both switches, so that face gets style 5 and the hide entry.
        // Context ids other than 2, 3 and 8 get only styles 1 to 4.
        switch (getContextId()) {
            case 2:
            case 3:
                isStyle5 = true;
                break;
        }

        // context ids of the watch faces that allow hiding the markers
        boolean isStyle6 = false;
        switch (getContextId()) {
            case 3:
            case 8:
                isStyle6 = true;
                break;
        }

        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        // The header takes row 0, so the first style sits at row 1.
        ActivityHeaderConfigItem activityHeader = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(activityHeader);

        OneLineConfigItem entry = new OneLineConfigItem(getString(R.string.style_1), R.drawable.ic_menu_w_markers);
        entry.setId(1);
        settingsConfigData.add(entry);

        entry = new OneLineConfigItem(getString(R.string.style_2), R.drawable.ic_menu_w_markers);
        entry.setId(2);
        settingsConfigData.add(entry);

        entry = new OneLineConfigItem(getString(R.string.style_3), R.drawable.ic_menu_w_markers);
        entry.setId(3);
        settingsConfigData.add(entry);

        entry = new OneLineConfigItem(getString(R.string.style_4), R.drawable.ic_menu_w_markers);
        entry.setId(4);
        settingsConfigData.add(entry);

        // Ids stay tied to styles whichever optional entries appear. With both present the list
        // has seven rows: the header plus ids 1 to 6.
        if (isStyle5) {
            entry = new OneLineConfigItem(getString(R.string.style_5), R.drawable.ic_menu_w_markers);
            entry.setId(5);
            settingsConfigData.add(entry);
        }

        if (isStyle6) {
            entry = new OneLineConfigItem(getString(R.string.style_hide_markers), R.drawable.ic_menu_w_ambient);
            entry.setId(6);
            settingsConfigData.add(entry);
        }

        return settingsConfigData;
    }

}
