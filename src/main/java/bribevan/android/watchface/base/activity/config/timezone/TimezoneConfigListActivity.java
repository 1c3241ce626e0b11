/*
 * Presents every time zone from Const.getTimeZoneList as a tappable list under a header, and
 * returns the tapped zone's id to the caller. onInitViews builds the adapter and attaches it to
 * the recycler view. onInitListeners then hooks item clicks, so it relies on mAdapter already
 * existing. A click sets the result through setResultInt once postDelayedAnimation runs it, and
 * TimezoneConfigActivity reads that id in onActivityResult.
 */
package bribevan.android.watchface.base.activity.config.timezone;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.wearable.view.WearableRecyclerView;

import butterknife.BindView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.TwoLineConfigItem;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.CustomTimeZone;

import java.util.ArrayList;
import java.util.List;

public class TimezoneConfigListActivity extends BaseWearConfigActivity {

    @BindView(R.id.listRecyclerView)
    WearableRecyclerView mWearableRecyclerView;

    /**
     * Created in onInitViews and null until then.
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

        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, String key) {

                // Only the id is returned. Position counts the header row and key is not used.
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
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    //================================================
    //  PRIVATE METHODS
    //================================================

    @SuppressWarnings("ConstantConditions")
    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        // The header takes position 0, so with three zones the adapter holds four items and the
        // zones sit at positions 1 to 3.
        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(getString(R.string.config_time_zone_select), null);
        settingsConfigData.add(configItem);

        List<CustomTimeZone> data = Const.getTimeZoneList();

        // A null or empty list leaves just the header.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {

                CustomTimeZone timezone = data.get(i);

                TwoLineConfigItem twoLineItem =
                        new TwoLineConfigItem(timezone.getRow1(),
                                timezone.getRow2(), R.drawable.ic_menu_w_timezone);

                // The id set here is what the click listener later hands to setResultInt.
                twoLineItem.setId(timezone.getId());
                settingsConfigData.add(twoLineItem);
            }
        }

        return settingsConfigData;
    }
}
