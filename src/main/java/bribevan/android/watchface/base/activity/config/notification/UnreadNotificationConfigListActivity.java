package bribevan.android.watchface.base.activity.config.notification;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.wearable.view.WearableRecyclerView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;
import bribevan.android.watchface.shared.Const;

import java.util.ArrayList;

/**
 * Picks the unread-notification indicator's style (mId 1: 1 ring, 2 numbered badge) or the color
 * of its number (mId 2: 1 black, 2 white). The id of the clicked row is returned as an int
 * result.
 */
public class UnreadNotificationConfigListActivity extends BaseWearConfigActivity {

    private WearableRecyclerView mWearableRecyclerView;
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
        mWearableRecyclerView = (WearableRecyclerView) findViewById(R.id.listRecyclerView);
        mAdapter = new BaseConfigAdapter(getDataToPopulateAdapter());
        mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        if (mId == 2) {
            mTitle = getString(R.string.config_un_text_color);
            settingsConfigData.add(new ActivityHeaderConfigItem(mTitle, null));

            OneLineConfigItem black = new OneLineConfigItem(getString(R.string.color_black), null);
            setFgColor(black, Color.BLACK);
            black.setId(Const.TEXT_COLOR_BLACK);
            settingsConfigData.add(black);

            OneLineConfigItem white = new OneLineConfigItem(getString(R.string.color_white), null);
            setFgColor(white, Color.WHITE);
            white.setId(Const.TEXT_COLOR_WHITE);
            settingsConfigData.add(white);
        } else {
            mTitle = getString(R.string.config_un_style);
            settingsConfigData.add(new ActivityHeaderConfigItem(mTitle, null));

            OneLineConfigItem ring = new OneLineConfigItem(getString(R.string.style_1), 0);
            ring.setId(1);
            settingsConfigData.add(ring);

            OneLineConfigItem badge = new OneLineConfigItem(getString(R.string.style_2), 0);
            badge.setId(2);
            settingsConfigData.add(badge);
        }

        return settingsConfigData;
    }
}
