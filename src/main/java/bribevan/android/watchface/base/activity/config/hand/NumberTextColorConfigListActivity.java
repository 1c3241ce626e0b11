/*
 * Lets the user pick the text color for the hand numbers and returns the color id to the caller.
 * getDataToPopulateAdapter uses the context id to choose either the classic title with black and
 * white, or the default title with white and accent. onInitViews places that list in a
 * BaseConfigAdapter. onInitListeners needs that adapter to exist, and on a click it sends the item
 * id back through setResultInt after a delayed animation.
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

public class NumberTextColorConfigListActivity extends BaseWearConfigActivity {

    /**
     * Filled from R.id.listRecyclerView by NumberTextColorConfigListActivity_ViewBinding, and must
     * be set before onInitViews uses it.
     */
    @BindView(R.id.listRecyclerView) WearableRecyclerView mWearableRecyclerView;

    private BaseConfigAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before the recycler view can be bound from it.
        setContentView(R.layout.activity_base_config);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        // This depends on onInitViews having already assigned mAdapter; otherwise it throws a
        // NullPointerException.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, final String key) {
                postDelayedAnimation(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The id is sent back rather than the row. In the classic list
                                // black is row 1 with id 0; in the default list accent is row 2
                                // with id 2. White is id 1 in both.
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

        // The built list never changes, so the recycler view is told its size is fixed.
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {

        boolean isClassic = false;
        // Only context id 3 counts as classic. Every other id, including unknown ones, gets the
        // default title and colors.
        switch (getContextId()) {
            case 3:
                isClassic = true;
                break;
        }

        // The title is chosen before the header is built, because the header reads mTitle.
        mTitle = isClassic ? getString(R.string.config_hands_numbers_text_color_classic) : getString(R.string.config_hands_numbers_text_color);

        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        ActivityHeaderConfigItem activityHeader = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(activityHeader);

        // item ids: 0 = black, 1 = white, 2 = accent
        OneLineConfigItem entry;
        if (isClassic) {
            entry = new OneLineConfigItem(getString(R.string.color_black), R.drawable.ic_menu_w_color);
            entry.setId(0);
            setFgColor(entry, Color.BLACK);
            settingsConfigData.add(entry);

            entry = new OneLineConfigItem(getString(R.string.color_white), R.drawable.ic_menu_w_color);
            entry.setId(1);
            setFgColor(entry, Color.WHITE);
            settingsConfigData.add(entry);
        } else {
            // The default list has no black entry, so id 0 cannot be returned from it.
            entry = new OneLineConfigItem(getString(R.string.color_white), R.drawable.ic_menu_w_color);
            entry.setId(1);
            setFgColor(entry, Color.WHITE);
            settingsConfigData.add(entry);

            entry = new OneLineConfigItem(getString(R.string.color_accent), R.drawable.ic_menu_w_color);
            entry.setId(2);
            settingsConfigData.add(entry);
        }

        return settingsConfigData;
    }

}
