/*
 * Shows a picker of shortcut actions for one top-corner slot and returns the identifier of the
 * tapped action to the caller. onInitViews builds the rows through getDataToPopulateAdapter and
 * installs the adapter. onInitListeners then attaches a click handler to that same adapter, so the
 * adapter must exist before listeners are set. The slot number in mId only chooses the header
 * title, and both slots list the same actions.
 */
package bribevan.android.watchface.base.activity.config.topshortcuts;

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
import bribevan.android.watchface.shared.model.LauncherItem;

import java.util.ArrayList;
import java.util.List;

public class TopShortcutsConfigListActivity extends BaseWearConfigActivity {

    /**
     * Created in onInitViews and read in onInitListeners, so it stays null until onInitViews has
     * run.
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
        // Dereferences mAdapter, so this relies on onInitViews having run first; otherwise this
        // line throws a NullPointerException.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, final String key) {
                TopShortcutsConfigListActivity.this.postDelayedAnimation(new Runnable() {
                    @Override
                    public void run() {
                        // Returns the row's key, which getDataToPopulateAdapter set to the
                        // launcher item's identifier; the position and id arguments are not used
                        // here.
                        TopShortcutsConfigListActivity.this.setResultString(key);
                    }
                });
            }
        });
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();

        mAdapter = new BaseConfigAdapter(
                getDataToPopulateAdapter());
        mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {

        // mId 1 selects the left-slot title and 2 the right-slot title; any other value matches no
        // case and leaves mTitle unchanged.
        switch (this.mId) {
            case 1:
                mTitle = this.getString(R.string.config_top_shortcuts_left);
                break;

            case 2:
                mTitle = this.getString(R.string.config_top_shortcuts_right);
                break;
        }

        final ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();
        // The header is always added first, so action rows start at position 1.
        final ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(configItem);

        final List<LauncherItem> data = Const.getDefaultActionList("ic_w_", getApplicationContext());
        // Converted once and passed to getBitmap as the size for every icon in the loop.
        final float px = convertDpToPixel(40);
        // A null or empty action list leaves the header as the only row.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                LauncherItem l = data.get(i);
                OneLineConfigItem item = new OneLineConfigItem(l.getAppName(), l.getBitmap(px, false, getApplicationContext()));
                // The identifier stored as the key is the value handed back by the click handler
                // above.
                item.setKey(l.getIdentifier());
                settingsConfigData.add(item);
            }
        }

        return settingsConfigData;
    }
}
