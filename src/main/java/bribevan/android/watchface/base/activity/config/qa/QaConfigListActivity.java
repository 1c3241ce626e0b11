/*
 * Lists every quick-action item that LauncherManager provides so the user can pick one for a
 * shortcut. getDataToPopulateAdapter builds the rows: a title header first, then one icon row per
 * item, keyed by its identifier. onInitViews hands these rows to a BaseConfigAdapter on a vertical
 * list. A tap on any row passes that row's key to setResultString once the delayed animation runs.
 */
package bribevan.android.watchface.base.activity.config.qa;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.wearable.view.WearableRecyclerView;

import butterknife.BindView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.shared.model.LauncherItem;

import java.util.ArrayList;
import java.util.List;

public class QaConfigListActivity extends BaseWearConfigActivity {

    @BindView(R.id.listRecyclerView)
    WearableRecyclerView mWearableRecyclerView;

    private BaseConfigAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_config);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        mAdapter = new BaseConfigAdapter(getDataToPopulateAdapter());
        mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // The listener is set on mAdapter, which exists only after onInitViews has run.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, int type, final String key) {
                postDelayedAnimation(new Runnable() {
                    @Override
                    public void run() {
                        setResultString(key);
                    }
                });
            }
        });
    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        // mId is the shortcut number 1 to 4 from the detail screen and only picks the header
        // title; any other value keeps the inherited mTitle.
        switch (mId) {
            case 1:
                mTitle = getString(R.string.config_qa_1);
                break;
            case 2:
                mTitle = getString(R.string.config_qa_2);
                break;
            case 3:
                mTitle = getString(R.string.config_qa_3);
                break;
            case 4:
                mTitle = getString(R.string.config_qa_4);
                break;
        }

        final ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();
        final ActivityHeaderConfigItem configItem =
                new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(configItem);
        // A null or empty list still yields the header row alone, so the adapter never gets an
        // empty list.
        final List<LauncherItem> data = LauncherManager.getInstance().getQAData();
        // Icon size is 40dp converted to pixels, so icons keep the same physical size across
        // screen densities.
        float px = convertDpToPixel(40.0F);
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                LauncherItem launcherItem = data.get(i);
                final OneLineConfigItem item =
                        new OneLineConfigItem(launcherItem.getAppName(),
                                launcherItem.getBitmap(px, false, getApplicationContext()));
                // Only app entries are marked colored; other quick actions keep the adapter's
                // default look.
                if (launcherItem.isApp()) {
                    item.setColored(true);
                }
                // The identifier, not the displayed name, is the key that a tap passes to
                // setResultString.
                item.setKey(launcherItem.getIdentifier());
                settingsConfigData.add(item);
            }
        }
        return settingsConfigData;
    }

}
