/*
 * Lets the user choose what fills one indicator slot of the watch face. The list shows a header
 * titled from the slot id, then one row per indicator item from LauncherManager. onInitViews
 * builds the adapter and onInitListeners attaches the click handler to it, so the views step must
 * run first. Clicking an ordinary item returns its key through setResultString after
 * postDelayedAnimation. Clicking a complication provider item opens the system provider chooser
 * instead, and onActivityResult turns the chosen provider into a result under the
 * external-provider launcher item.
 */
package bribevan.android.watchface.base.activity.config.indicator;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.wearable.complications.ComplicationHelperActivity;
import android.support.wearable.complications.ComplicationProviderInfo;
import android.support.wearable.view.WearableRecyclerView;

import butterknife.BindView;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.shared.TapAction;
import bribevan.android.watchface.shared.model.LauncherItem;

import java.util.ArrayList;
import java.util.List;

public class IndicatorConfigListActivity extends BaseWearConfigActivity {

    /**
     * Passed to startActivityForResult for the provider chooser; onActivityResult acts only on
     * results that carry this code.
     */
    private static final int PROVIDER_CHOOSER_REQUEST_CODE = 1;

    /**
     * Created only in onInitViews, and onInitListeners dereferences it, so it is null until the
     * views have been initialised.
     */
    private BaseConfigAdapter mAdapter;

    /**
     * Filled in by IndicatorConfigListActivity_ViewBinding from the listRecyclerView view of
     * activity_base_config.
     */
    @BindView(R.id.listRecyclerView)
    WearableRecyclerView mWearableRecyclerView;


    /**
     * Activity overrides
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both indicator list activities use this layout, which must contain the listRecyclerView
        // that the binding looks up.
        setContentView(R.layout.activity_base_config);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the provider chooser result is handled; any result code other than RESULT_OK
            // sets no result here.
            if (requestCode == PROVIDER_CHOOSER_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    // A null data intent throws here, and that exception is caught below like any
                    // other in this block.
                    ComplicationProviderInfo complicationProviderInfo = data.getParcelableExtra("android.support.wearable.complications.EXTRA_PROVIDER_INFO");
                    logMessage("Selected Provider: " + complicationProviderInfo);
                    // The result is reported under the identifier of the
                    // WATCH_ACTION_EXTERNAL_PROVIDER launcher item, not the provider, with the
                    // provider name as the second value; a null provider info falls back to the
                    // provider_empty string.
                    LauncherItem item = TapAction.getItem(getApplicationContext(), "WATCH_ACTION_EXTERNAL_PROVIDER");
                    setResultString(item.getIdentifier(), complicationProviderInfo != null ? complicationProviderInfo.providerName : getString(R.string.provider_empty));
                }
            }
        } catch (Exception e) {
            // Any failure while handling the result, including a missing intent, ends with
            // setResultInt(0).
            setResultInt(0);
        }
    }


    /**
     * Business logic
     */
    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, int id, final String key) {
                // The key is the LauncherItem identifier stored on each row in
                // getDataToPopulateAdapter; when no item matches, the lookup yields null and the
                // click does nothing.
                LauncherItem item = LauncherManager.getInstance().getIndicatorItem(key);
                if (item != null) {
                    if (item.isComplicationsProvider()) {
                        // complications picker
                        if (Build.VERSION.SDK_INT >= 24) {
                            // complications are available only since android 7.0
                            postDelayedAnimation(new Runnable() {
                                @Override
                                public void run() {
                                    // Opens the chooser for this slot (mId) on the watch face
                                    // component, limited to COMPLICATION_SUPPORTED_TYPES; the
                                    // outcome comes back through onActivityResult with
                                    // PROVIDER_CHOOSER_REQUEST_CODE.
                                    startActivityForResult(
                                            ComplicationHelperActivity.createProviderChooserHelperIntent(
                                                    getApplicationContext(),
                                                    ConfigManager.getInstance().getWatchFaceComponent(),
                                                    mId,
                                                    COMPLICATION_SUPPORTED_TYPES
                                            ),
                                            PROVIDER_CHOOSER_REQUEST_CODE
                                    );
                                }
                            });
                        } else {
                            // On API levels below 24 the user only sees the complication_low_api
                            // message and no result is set.
                            showMessage(getString(R.string.complication_low_api));
                            logWarning("onClick() complications are not present on the watches API < 24 API = " + Build.VERSION.SDK_INT);
                        }
                    } else {
                        // common app picker
                        postDelayedAnimation(new Runnable() {
                            @Override
                            public void run() {
                                // Ordinary items return just their key, unlike the provider path,
                                // which also sends the provider name.
                                setResultString(key);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // The adapter must exist before onInitListeners attaches its click listener to it.
        mAdapter = new BaseConfigAdapter(getDataToPopulateAdapter());
        mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }



    /**
     * Private methods
     */
    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<BaseConfigAdapter.ConfigItemType>();

        // mTitle comes from the slot id and is null when getIndicatorTitle has no case for that
        // id; the header row is built with whatever it returns.
        mTitle = getIndicatorTitle(mId);
        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
        settingsConfigData.add(configItem);

        List<LauncherItem> data = LauncherManager.getInstance().getIndicatorData();
        float px = convertDpToPixel(40f);
        // With null or empty data the list holds only the header row.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                LauncherItem l = data.get(i);
                OneLineConfigItem item = new OneLineConfigItem(l.getAppName(), l.getBitmap(px, false, getApplicationContext()));
                // This key is what the click listener receives and passes back to getIndicatorItem
                // to find the item again.
                item.setKey(l.getIdentifier());
                item.setColored(true);
                settingsConfigData.add(item);
            }
        }
        return settingsConfigData;
    }

    /**
     * Picks the slot title by getContextId(): context 10 covers ids 0 to 6, context 12 covers ids
     * 3 to 8, and every other context covers ids 0 to 2. Any id outside the chosen set returns
     * null. For example, id 5 gives left_middle under context 10 but left_bottom under context 12.
     */
    private String getIndicatorTitle(int indicatorId) {
        String title = null;
        switch (getContextId()) {
            case 10:
                switch (indicatorId) {
                    case 6:
                        title = getString(R.string.config_complication_left_top);
                        break;
                    case 5:
                        title = getString(R.string.config_complication_left_middle);
                        break;
                    case 0:
                        title = getString(R.string.config_complication_left_bottom);
                        break;
                    case 1:
                        title = getString(R.string.config_complication_bottom_middle);
                        break;
                    case 2:
                        title = getString(R.string.config_complication_right_bottom);
                        break;
                    case 4:
                        title = getString(R.string.config_complication_right_middle);
                        break;
                    case 3:
                        title = getString(R.string.config_complication_right_top);
                        break;
                }
                break;
            case 12:
                switch (indicatorId) {
                    case 6:
                        title = getString(R.string.config_complication_left_top);
                        break;
                    case 7:
                        title = getString(R.string.config_complication_left_middle);
                        break;
                    case 5:
                        title = getString(R.string.config_complication_left_bottom);
                        break;
                    case 4:
                        title = getString(R.string.config_complication_right_bottom);
                        break;
                    case 8:
                        title = getString(R.string.config_complication_right_middle);
                        break;
                    case 3:
                        title = getString(R.string.config_complication_right_top);
                        break;
                }
                break;
            default:
                switch (indicatorId) {
                    case 0:
                        title = getString(R.string.config_complication_left);
                        break;
                    case 1:
                        title = getString(R.string.config_complication_bottom);
                        break;
                    case 2:
                        title = getString(R.string.config_complication_right);
                        break;
                }
                break;
        }
        return title;
    }

}
