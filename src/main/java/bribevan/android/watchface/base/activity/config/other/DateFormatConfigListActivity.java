/*
 * Shows a header followed by one row per date format and, when a row is tapped, passes that
 * format's id to setResultInt inside a runnable given to postDelayedAnimation. onInitViews builds
 * the adapter from getDataToPopulateAdapter and attaches it to the bound recycler view.
 * onInitListeners then hooks the click handler onto that same adapter, so the views must be
 * initialised before the listeners.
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
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.DateFormatItem;

import java.util.ArrayList;
import java.util.List;

public class DateFormatConfigListActivity extends BaseWearConfigActivity {

  /**
   * Assigned only in onInitViews; until then it is null, so onInitListeners relies on that call
   * having happened first.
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
    // The list is built once here and nothing in this class changes it afterwards, which fits the
    // fixed-size hint.
    mWearableRecyclerView.setHasFixedSize(true);
    mWearableRecyclerView.setAdapter(mAdapter);
  }

  /**
   * Builds an {@link java.util.ArrayList} of {@link bribevan.android.watchface.base.list.adapter.BaseConfigAdapter.ConfigItemType}
   * items to populate {@link #mWearableRecyclerView}.
   */
  private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
    ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();
    // The header always comes first, so the adapter holds one item more than the format list;
    // three formats give four rows. The header is never given an id.
    ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(getString(R.string.config_other_date_format), null);
    settingsConfigData.add(configItem);

    List<DateFormatItem> data = Const.getDateFormatList();
    // A null or empty format list leaves only the header, so there is nothing to pick.
    if(data != null && data.size() > 0) {
      for(int i=0; i < data.size(); i++) {
        DateFormatItem dateFormat = data.get(i);
        OneLineConfigItem item = new OneLineConfigItem(dateFormat.getDateExample(), R.drawable.ic_menu_w_date_format);
        // Each row takes the format's own id, which is the value the click handler later returns.
        item.setId(dateFormat.getId());
        settingsConfigData.add(item);
      }
    }

    return settingsConfigData;
  }

}
