/*
 * Offers three animation speeds under a title header and returns the chosen one as an integer
 * result: 1 for normal, 2 for fast and 3 for slow. onCreate sets the shared list layout,
 * onInitViews builds and attaches the rows, and onInitListeners wires taps to the adapter.
 * onInitListeners needs the adapter from onInitViews, so it must run after it. Unlike the
 * event-marker list, these rows are not marked as coloured.
 */
package bribevan.android.watchface.base.activity.config.christmas;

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

public class AnimationSpeedConfigListActivity extends BaseWearConfigActivity {

    /**
     * Filled in by AnimationSpeedConfigListActivity_ViewBinding and set back to null when that
     * binding is unbound.
     */
    @BindView(R.id.listRecyclerView)
    WearableRecyclerView mWearableRecyclerView;

    /**
     * Null until onInitViews creates it, and onInitListeners calls it directly.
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

        // Only the row id matters here; position and key are ignored.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, String key) {

                // The id becomes the result only when postDelayedAnimation runs this runnable.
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

        // The rows are fixed once built, and nothing here changes them later.
        mAdapter = new BaseConfigAdapter(getDataToPopulateAdapter());
        mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);

    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {

        // Also sets the inherited mTitle that the header row shows.
        mTitle = getString(R.string.config_christmas_anim_speed_title);

        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData =
                new ArrayList<>();
        //header
        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(
                mTitle,
                null);

        settingsConfigData.add(configItem);

        // The ids do not follow speed order, since fast is 2 and slow is 3, so a reader of the
        // result must map each value rather than compare them as numbers.
        OneLineConfigItem item = new OneLineConfigItem(getString(R.string.rate_normal), R.drawable.ic_menu_w_anim_speed_normal);
        item.setId(1);
        settingsConfigData.add(item);

        OneLineConfigItem item2 = new OneLineConfigItem(getString(R.string.rate_fast), R.drawable.ic_menu_w_anim_speed_plus);
        item2.setId(2);
        settingsConfigData.add(item2);

        OneLineConfigItem item3 = new OneLineConfigItem(getString(R.string.rate_slow), R.drawable.ic_menu_w_anim_speed_minus);
        item3.setId(3);
        settingsConfigData.add(item3);



        return settingsConfigData;
    }



}
