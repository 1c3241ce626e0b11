/*
 * Lists three time text sizes, normal (id 1), large (id 2) and extra large (id 3), each with its
 * own icon, below a header. onCreate sets the layout. onInitViews creates the adapter from
 * getDataToPopulateAdapter and attaches it. onInitListeners relies on that adapter already
 * existing, and it passes a tapped row's id to setResultInt through a Runnable handed to
 * postDelayedAnimation.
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

public class TimeTextSizeConfigListActivity extends BaseWearConfigActivity {
    /**
     * Created in onInitViews; onInitListeners reads it and would fail on null if called first.
     */
    private BaseConfigAdapter mAdapter;
    /**
     * Set by TimeTextSizeConfigListActivity_ViewBinding from the view tree of the layout applied
     * in onCreate.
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
                // id is captured final for the Runnable; for example, a tap on the extra large row
                // reports 3.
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
        // Attaching the adapter here, after setting the layout manager, gives the list its linear
        // arrangement from the first layout pass.
        mWearableRecyclerView.setAdapter(mAdapter);

    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        // Also assigns the inherited mTitle, which the header row shows.
        mTitle = getString(R.string.config_hands_time_text_size);

        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        // The header holds position 0, so normal, large and extra large sit at positions 1, 2 and
        // 3.
        settingsConfigData.add(configItem);

        // NORMAL
        OneLineConfigItem optionItemSizeNormal = new OneLineConfigItem(getString(R.string.size_normal), R.drawable.ic_menu_w_text_size_normal);
        optionItemSizeNormal.setId(1);
        settingsConfigData.add(optionItemSizeNormal);

        // LARGE
        OneLineConfigItem optionItemSizeLarge = new OneLineConfigItem(getString(R.string.size_large), R.drawable.ic_menu_w_text_size_large);
        optionItemSizeLarge.setId(2);
        settingsConfigData.add(optionItemSizeLarge);

        // EXTRA LARGE
        OneLineConfigItem optionItemSizeExtraLarge = new OneLineConfigItem(getString(R.string.size_extra_large), R.drawable.ic_menu_w_text_size_extra_large);
        optionItemSizeExtraLarge.setId(3);
        settingsConfigData.add(optionItemSizeExtraLarge);

        return settingsConfigData;
    }
}
