/*
 * Shows a list for choosing the second hand color, with rows that depend on getContextId(). For
 * Const.APP_ID_CLASSIC it offers black (id 0) and white (id 1). Context id 2 offers black, white
 * and accent (id 2). Any other context offers white (id 1) and accent (id 2). onInitViews builds
 * the rows and binds them to the recycler view. onInitListeners then sets a click handler on that
 * same adapter, which passes the row's id to setResultInt through a Runnable given to
 * postDelayedAnimation.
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
import bribevan.android.watchface.shared.Const;

import java.util.ArrayList;

public class SecondColorConfigListActivity extends BaseWearConfigActivity {
    /**
     * Set in onInitViews and dereferenced in onInitListeners, so it depends on onInitViews running
     * first.
     */
    private BaseConfigAdapter mAdapter;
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
                // Ids are not positions here: in the classic list, black sits at position 1 (after
                // the header) but reports id 0.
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
        // Also sets the inherited mTitle, which the header row below displays.
        mTitle = getString(R.string.config_hands_second_hand_color);

        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(configItem);

        // getContextId() is read up to twice; a context that is neither Const.APP_ID_CLASSIC nor 2
        // ends in the final else with the white and accent rows.
        if (getContextId() == Const.APP_ID_CLASSIC) {
            // BK - ID 0
            OneLineConfigItem optionItemBK = new OneLineConfigItem(getString(R.string.color_black), R.drawable.ic_menu_w_color);
            optionItemBK.setId(0);
            this.setFgColor(optionItemBK, Color.BLACK);
            settingsConfigData.add(optionItemBK);

            // WT - ID 1
            OneLineConfigItem optionItemWT = new OneLineConfigItem(getString(R.string.color_white), R.drawable.ic_menu_w_color);
            optionItemWT.setId(1);
            this.setFgColor(optionItemWT, Color.WHITE);
            settingsConfigData.add(optionItemWT);
        } else {
            // Repeats the classic branch's black and white rows, then adds an accent row with id
            // 2.
            if (getContextId() == 2) {
                // BK - ID 0
                OneLineConfigItem optionItemBK = new OneLineConfigItem(getString(R.string.color_black), R.drawable.ic_menu_w_color);
                optionItemBK.setId(0);
                this.setFgColor(optionItemBK, Color.BLACK);
                settingsConfigData.add(optionItemBK);

                // WT - ID 1
                OneLineConfigItem optionItemWT = new OneLineConfigItem(getString(R.string.color_white), R.drawable.ic_menu_w_color);
                optionItemWT.setId(1);
                this.setFgColor(optionItemWT, Color.WHITE);
                settingsConfigData.add(optionItemWT);

                // ACC - ID 2
                OneLineConfigItem optionItemAC = new OneLineConfigItem(getString(R.string.color_accent), R.drawable.ic_menu_w_color);
                optionItemAC.setId(2);
                // Unlike black and white, the accent row gets no setFgColor call; a click on it
                // still reports id 2.
                settingsConfigData.add(optionItemAC);
            } else {
                // There is no black row in this branch, so white sits at position 1 with id 1, and
                // accent at position 2 with id 2.
                OneLineConfigItem optionItemWT = new OneLineConfigItem(getString(R.string.color_white), R.drawable.ic_menu_w_color);
                optionItemWT.setId(1);
                this.setFgColor(optionItemWT, Color.WHITE);
                settingsConfigData.add(optionItemWT);

                OneLineConfigItem optionItemAC = new OneLineConfigItem(getString(R.string.color_accent), R.drawable.ic_menu_w_color);
                optionItemAC.setId(2);
                settingsConfigData.add(optionItemAC);
            }
        }

        return settingsConfigData;
    }
}
