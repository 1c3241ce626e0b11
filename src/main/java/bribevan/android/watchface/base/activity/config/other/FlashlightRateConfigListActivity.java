/*
 * Offers three flashlight blink choices under a header and, when one is tapped, passes its id to
 * setResultInt through postDelayedAnimation. onInitViews creates the adapter and attaches it to
 * the recycler view, and onInitListeners registers the click handler on that adapter, so the view
 * setup has to come first. The header title is also stored in the inherited mTitle field.
 */
package bribevan.android.watchface.base.activity.config.other;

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

public class FlashlightRateConfigListActivity extends BaseWearConfigActivity {

  /**
   * Null until onInitViews; the listener setup needs it in place.
   */
  private BaseConfigAdapter mAdapter;
  @BindView(R.id.listRecyclerView)
  WearableRecyclerView mWearableRecyclerView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_base_config);
  }

  @Override
  protected void onInitListeners() {
    super.onInitListeners();

    mAdapter.setOnItemClickListener(
        new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
          @Override
          public void onRecyclerViewItemClicked(int position, final int id, String key) {
            // The id is the value stored on the row, so tapping the fast row passes 250.
            postDelayedAnimation(new Runnable() {
              @Override
              public void run() {
                setResultInt(id);
              }
            });
          }
        }
    );
  }

  @Override
  protected void onInitViews() {
    super.onInitViews();

    mAdapter = new BaseConfigAdapter(getDataToPopulateAdapter());
    mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mWearableRecyclerView.setHasFixedSize(true);
    mWearableRecyclerView.setAdapter(mAdapter);
  }

  /**
   * Builds an {@link java.util.ArrayList} of {@link bribevan.android.watchface.base.list.adapter.BaseConfigAdapter.ConfigItemType}
   * items to populate {@link #mWearableRecyclerView}.
   */
  private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
    // Stored before the header is created so the header shows the same title.
    mTitle = getString(R.string.config_other_flashlight_blink);

    ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();
    ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
    settingsConfigData.add(configItem);

    OneLineConfigItem rate = new OneLineConfigItem(getString(R.string.rate_normal), R.drawable.ic_menu_w_flashlight);
    // The ids are the result values themselves, listed on screen as normal, fast, slow, which is
    // not sorted by value: 500, 250, 1000. The fast row holds half the normal value and the slow
    // row double it.
    rate.setId(500);
    settingsConfigData.add(rate);

    rate = new OneLineConfigItem(getString(R.string.rate_fast), R.drawable.ic_menu_w_flashlight);
    rate.setId(250);
    settingsConfigData.add(rate);

    rate = new OneLineConfigItem(getString(R.string.rate_slow), R.drawable.ic_menu_w_flashlight);
    rate.setId(1000);
    settingsConfigData.add(rate);

    return settingsConfigData;
  }

}
