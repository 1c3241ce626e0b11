/*
 * Shows five event-marker styles under a title header and returns the tapped style's numeric id as
 * the activity's result. onCreate sets the shared list layout. onInitViews builds the rows through
 * getDataToPopulateAdapter and attaches them to the bound WearableRecyclerView. onInitListeners
 * then hooks taps on that adapter, so it needs onInitViews to have run first. The ids 1 to 5
 * assigned to the style rows are the values this screen hands back.
 */
package bribevan.android.watchface.base.activity.config.calendar;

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

public class EventMarkerStyleConfigListActivity extends BaseWearConfigActivity {

    /**
     * Assigned by EventMarkerStyleConfigListActivity_ViewBinding from R.id.listRecyclerView and
     * set back to null by its unbind.
     */
    @BindView(R.id.listRecyclerView)
    WearableRecyclerView mWearableRecyclerView;

    /**
     * Created in onInitViews and dereferenced in onInitListeners, which would throw
     * NullPointerException if it ran first.
     */
    private BaseConfigAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity_base_config layout must contain listRecyclerView, or the binding lookup for
        // mWearableRecyclerView fails.
        setContentView(R.layout.activity_base_config);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        // Position and key are ignored, so the result is the id each row was given in
        // getDataToPopulateAdapter; for example, tapping the plain solid row passes 4.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, String key) {
                // The result is set inside the runnable handed to postDelayedAnimation rather than
                // at once, so it takes effect only when that helper runs the runnable.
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

        // The rows are built once here and are not changed afterwards.
        mAdapter = new BaseConfigAdapter(getDataToPopulateAdapter());
        mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nothing in this class adds or removes rows after creation, so the list never changes the
        // view's own size.
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Also sets the inherited mTitle as a side effect, and the header row reads that same value.
     */
    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {

        mTitle = getString(R.string.config_calendar_marker_style);

        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData =
                new ArrayList<>();

        //header
        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(
                mTitle,
                null);

        settingsConfigData.add(configItem);

        // Style ids run 1 to 5 in list order below the header, and changing any of them changes
        // what the caller receives.
        settingsConfigData.add(addToConfig(
                1,
                getString(R.string.marker_style_colored_solid),
                R.drawable.ic_menu_w_event_marker_color_solid));

        settingsConfigData.add(addToConfig(
                2,
                getString(R.string.marker_style_colored_dashed),
                R.drawable.ic_menu_w_event_marker_color_dashed));

        settingsConfigData.add(addToConfig(
                3,
                getString(R.string.marker_style_solid_dashed),
                R.drawable.ic_menu_w_event_marker_solid_dashed));

        settingsConfigData.add(addToConfig(
                4,
                getString(R.string.marker_style_solid),
                R.drawable.ic_menu_w_event_marker_solid));

        settingsConfigData.add(addToConfig(
                5,
                getString(R.string.marker_style_colored),
                R.drawable.ic_menu_w_event_marker_color));


        return settingsConfigData;
    }

    /**
     * Gives each style row its icon, setColored(true) and its id, so all five style rows are
     * configured alike.
     */
    private OneLineConfigItem addToConfig(int id, String text, int iconId) {
        OneLineConfigItem item = new OneLineConfigItem(text, iconId);
        item.setColored(true);
        item.setId(id);

        return item;
    }


}
