/*
 * Lists the languages available for this app, each with the same localization icon, under a fixed
 * title, and returns the tapped locale code to the caller. The adapter is created in onInitViews
 * from getDataToPopulateAdapter, and onInitListeners then attaches the click handler to it, so
 * onInitViews has to run first. A click returns the key through setResultString once
 * postDelayedAnimation runs the posted task.
 */
package bribevan.android.watchface.base.activity.config.localization;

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
import bribevan.android.watchface.shared.model.LocaleItem;

import java.util.ArrayList;
import java.util.List;

public class LocalizationConfigListActivity extends BaseWearConfigActivity {

    @BindView(R.id.listRecyclerView) WearableRecyclerView mWearableRecyclerView;
    private BaseConfigAdapter mAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_config);
    }

    @Override protected void onInitListeners() {
        super.onInitListeners();
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            // Only the key is used; position and id are ignored.
            @Override public void onRecyclerViewItemClicked(int position,
                                                             int id,
                                                             final String key) {
                // key is final so the Runnable can capture it, and the result is set only when the
                // delayed task runs.
                postDelayedAnimation(new Runnable()  {
                    @Override public void run() {
                        setResultString(key);
                    }
                });
            }
        });
    }

    @Override protected void onInitViews() {
        super.onInitViews();
        mAdapter = new BaseConfigAdapter(getDataToPopulateAdapter());
        mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Returns the collection of Settings Configs
     */
    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();
        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(
                getString(R.string.config_language_options_select_translation_title), null);
        // The header sits at position 0, so language rows start at position 1.
        settingsConfigData.add(configItem);

        // This is the same list LocalizationConfigActivity searches when labelling the current
        // choice, so every code offered here can be shown by its label there.
        List<LocaleItem> data = Const.getAvailableLanguagesForApp(getContextId());
        // A null or empty language list leaves only the header row.
        if(data != null && data.size() > 0){
            for(int i = 0; i < data.size(); i++){
                LocaleItem l = data.get(i);
                OneLineConfigItem item =
                        new OneLineConfigItem(l.getLabel(),
                                R.drawable.ic_menu_w_localization);
                // The locale code, such as "en", is the key handed to setResultString when this
                // row is tapped.
                item.setKey(l.getLocaleCode());
                settingsConfigData.add(item);
            }
        }

        return settingsConfigData;
    }
}
