/*
 * Presents a header and two text size choices, normal and large, and on a tap passes the chosen
 * item's id to setResultInt through postDelayedAnimation. onInitViews builds the adapter and binds
 * it to the recycler view, and onInitListeners attaches the click handler to that adapter, so it
 * needs onInitViews to have run first. The title text is also kept in the inherited mTitle field.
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

public class DateTextSizeConfigListActivity extends BaseWearConfigActivity {

  /**
   * Null until onInitViews runs; onInitListeners dereferences it.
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
    // mTitle is set before the header is built so that both carry the same text.
    mTitle = getString(R.string.config_other_date_text_size);

    ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();
    ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
    settingsConfigData.add(configItem);

    OneLineConfigItem item = new OneLineConfigItem(getString(R.string.size_normal), R.drawable.ic_menu_w_text_size_normal);
    // Ids are fixed at 1 for normal and 2 for large; whatever reads the result must use these same
    // numbers.
    item.setId(1);
    settingsConfigData.add(item);

    item = new OneLineConfigItem(getString(R.string.size_large), R.drawable.ic_menu_w_text_size_large);
    item.setId(2);
    settingsConfigData.add(item);

    return settingsConfigData;
  }

}
