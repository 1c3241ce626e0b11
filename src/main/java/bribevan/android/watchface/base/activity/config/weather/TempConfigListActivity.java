/*
 * Shows a wearable list for picking the temperature unit, made of a title header row and two
 * selectable rows with ids 1 (Celsius) and 2 (Fahrenheit). onInitViews builds the list data and
 * adapter, and onInitListeners then attaches a click listener to that adapter. Because
 * onInitListeners dereferences mAdapter, which is only assigned in onInitViews, it relies on the
 * base class calling onInitViews first. A click returns the row's id to the caller as the activity
 * result.
 */
package bribevan.android.watchface.base.activity.config.weather;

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

/**
 * THis activity shows options for config of Temp
 */
public class TempConfigListActivity extends BaseWearConfigActivity {

    /**
     * Assigned by the generated binding class from the view with id listRecyclerView, and set back
     * to null when it unbinds.
     */
    @BindView(R.id.listRecyclerView)
    WearableRecyclerView mWearableRecyclerView;

    /**
     * Stays null until onInitViews runs.
     */
    private BaseConfigAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain a view with id listRecyclerView for the binding to find.
        setContentView(R.layout.activity_base_config);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, String key) {
                // The row id is returned rather than the position, so the list order can change
                // without changing the result the caller receives.
                postDelayedAnimation(new Runnable() {
                    @Override
                    public void run() {
                        // WeatherConfigActivity reads id 1 as Celsius and treats any other id as
                        // Fahrenheit.
                        setResultInt(id);
                    }
                });
            }
        });
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();

        // Building the data also sets mTitle as a side effect.
        mAdapter = new BaseConfigAdapter(getDataToPopulateAdapter());
        mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Improves performance if
        // changes in content do not
        // change the layout size of the RecyclerView
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Generates ArrayList data to populate the Adapter
     * as well as provide titles for our view.
     */
    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {

        mTitle = getString(R.string.config_weather_temp_unit);

        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        // The header goes first so it sits above the two unit rows.
        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(configItem);

        OneLineConfigItem item = new OneLineConfigItem(getString(R.string.unit_temp_celsius), R.drawable.ic_menu_w_temp);
        // These ids become the activity result; the caller only checks for 1.
        item.setId(1);
        settingsConfigData.add(item);
        item = new OneLineConfigItem(getString(R.string.unit_temp_fahrenheit), R.drawable.ic_menu_w_temp);
        item.setId(2);
        settingsConfigData.add(item);

        return settingsConfigData;
    }

}
