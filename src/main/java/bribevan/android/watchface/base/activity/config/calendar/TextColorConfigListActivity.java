/*
 * Lets the user pick black or white calendar text under a title header and returns the chosen
 * colour's Const id as the activity result. The layout is set in onCreate, the rows are built and
 * attached in onInitViews, and tap handling is added in onInitListeners. onInitListeners uses the
 * adapter that onInitViews creates, so that order must hold. The two colour rows carry
 * Const.TEXT_COLOR_BLACK and Const.TEXT_COLOR_WHITE as their ids.
 */
package bribevan.android.watchface.base.activity.config.calendar;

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

public class TextColorConfigListActivity extends BaseWearConfigActivity {

    @BindView(R.id.listRecyclerView)
    WearableRecyclerView mWearableRecyclerView;

    /**
     * Null until onInitViews runs, so onInitListeners would throw NullPointerException if called
     * before it.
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

        // Position and key are ignored, so what gets passed on is the tapped row's id, a Const
        // text-colour value.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, String key) {
                // The result is set only when postDelayedAnimation runs this runnable, not at the
                // moment of the tap.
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

        // The rows are built once, and nothing here changes them later.
        mAdapter = new BaseConfigAdapter(getDataToPopulateAdapter());
        mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);

    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        // Sets the inherited mTitle, which the header row below then displays.
        mTitle = getString(R.string.config_calendar_text_color);

        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData =
                new ArrayList<>();

        //header
        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(
                mTitle,
                null);

        settingsConfigData.add(configItem);

        // These rows have no icon and show only a small circle in the foreground color. Their ids
        // are what setResultInt returns.
        OneLineConfigItem item = new OneLineConfigItem(getString(R.string.color_black), null);
        // The id and the Color.BLACK swatch are set separately, so the label, swatch colour and
        // returned id must be kept matching by hand.
        item.setId(Const.TEXT_COLOR_BLACK);
        item.setFgColor(Color.BLACK);
        item.setCircleOnly(true);
        item.setSmallCircle(true);
        settingsConfigData.add(item);

        OneLineConfigItem item2 = new OneLineConfigItem(getString(R.string.color_white), null);
        item2.setFgColor(Color.WHITE);
        item2.setId(Const.TEXT_COLOR_WHITE);
        item2.setCircleOnly(true);
        item2.setSmallCircle(true);
        settingsConfigData.add(item2);

        return settingsConfigData;
    }


}
