/*
 * Lets the user choose what one watch-face complication slot shows. The slot id comes from the
 * INTENT_EXTRA_INT extra and selects both the header text and the config key written when a choice
 * is made. A WearableRecyclerView lists the items from LauncherManager, and tapping a row goes
 * through ItemViewHolder to onItemClick. That method either stores the item's identifier under the
 * key and finishes, or, for a complications-provider item, opens the system provider chooser. In
 * the chooser case onActivityResult stores the external-provider action and finishes. Every store
 * goes both to updateConfigData and, as a DataMap, to ConfigManager.setConfigUpdate.
 */
package bribevan.android.watchface.base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.wearable.complications.ComplicationHelperActivity;
import android.support.wearable.complications.ComplicationProviderInfo;
import android.support.wearable.view.DefaultOffsettingHelper;
import android.support.wearable.view.WearableRecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.wearable.DataMap;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.TapAction;
import bribevan.android.watchface.shared.model.LauncherItem;

import java.util.List;

public class ComplicationConfigActivity extends BaseWearConfigActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "H_WFCompConfAct";

    private static final int PROVIDER_CHOOSER_REQUEST_CODE = 1;

    private WearableRecyclerView mRecyclerView;
    private ConfigurationAdapter mAdapter;
    /**
     * Used to keep track of complication ID for new complication across its setup flow.
     */
    private int mComplicationId;

    /**
     * Preference key for the slot, set from mComplicationId in onCreate; it stays null for an id
     * that has no case there.
     */
    private String mComplicationKey;

    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done before the adapter binds rows and before click handling calls ConfigManager.
        ConfigManager.getInstance().setContext(getApplicationContext());
        setContentView(R.layout.activity_complication_config);

        mHandler = new Handler(Looper.getMainLooper());

        // Default used when the extra is absent. It matches no case below, so complicationName and
        // mComplicationKey stay null and the header keeps its layout text.
        mComplicationId = -258561174;
        if(getIntent().hasExtra("INTENT_EXTRA_INT")) {
            mComplicationId = getIntent().getIntExtra("INTENT_EXTRA_INT", -258561174);
        }
        // Ids 0 to 2 are named by this flag. For example, id 1 shows complication_bottom_middle
        // when the flag is true and complication_bottom when it is false, and it always writes
        // KEY_CONFIG_INDICATOR_SHORTCUT_MID. Ids 3 to 6 have one name each.
        boolean hasMoreComplications = Const.hasMoreComplications(getContextId());
        String complicationName = null;
        switch (mComplicationId) {
            case 0:
                if(hasMoreComplications) {
                    complicationName = getString(R.string.complication_left_bottom);
                } else {
                    complicationName = getString(R.string.complication_left);
                }
                mComplicationKey = "KEY_CONFIG_INDICATOR_SHORTCUT_LEFT";
                break;
            case 1:
                if(hasMoreComplications) {
                    complicationName = getString(R.string.complication_bottom_middle);
                } else {
                    complicationName = getString(R.string.complication_bottom);
                }
                mComplicationKey = "KEY_CONFIG_INDICATOR_SHORTCUT_MID";
                break;
            case 2:
                if(hasMoreComplications) {
                    complicationName = getString(R.string.complication_right_bottom);
                } else {
                    complicationName = getString(R.string.complication_right);
                }
                mComplicationKey = "KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT";
                break;
            case 3:
                complicationName = getString(R.string.complication_right_top);
                mComplicationKey = "KEY_CONFIG_INDICATOR_SHORTCUT_1";
                break;
            case 4:
                complicationName = getString(R.string.complication_right_middle);
                mComplicationKey = "KEY_CONFIG_INDICATOR_SHORTCUT_3";
                break;
            case 5:
                complicationName = getString(R.string.complication_left_middle);
                mComplicationKey = "KEY_CONFIG_INDICATOR_SHORTCUT_9";
                break;
            case 6:
                complicationName = getString(R.string.complication_left_top);
                mComplicationKey = "KEY_CONFIG_INDICATOR_SHORTCUT_11";
                break;
        }

        // The activity is passed as the click listener, so row taps reach onItemClick.
        mAdapter = new ConfigurationAdapter(getApplicationContext(), LauncherManager.getInstance().getIndicatorData(), this);

        mRecyclerView = (WearableRecyclerView) findViewById(R.id.listRecyclerView);
        // The first and last items are not offset to sit at the screen center.
        mRecyclerView.setCenterEdgeItems(false);

        mRecyclerView.setAdapter(mAdapter);

        TextView tvHeader = findViewById(R.id.header);
        if(tvHeader != null && !TextUtils.isEmpty(complicationName)) {
            tvHeader.setText(complicationName);
        }

        new MyOffsettingHelper();

        // After a scroll stops, the item nearest the center is aligned to the center.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any other request code, or a cancelled chooser, leaves the config unchanged and the
        // activity open.
        if (requestCode == PROVIDER_CHOOSER_REQUEST_CODE
                && resultCode == RESULT_OK) {
            ComplicationProviderInfo complicationProviderInfo =
                    data.getParcelableExtra("android.support.wearable.complications.EXTRA_PROVIDER_INFO");

            Log.d(TAG, "Selected Provider: " + complicationProviderInfo);
            // The chosen provider is stored as the external provider action for this complication
            LauncherItem externalProviderItem = TapAction.getItem(getApplicationContext(), "WATCH_ACTION_EXTERNAL_PROVIDER");
            // The selected ComplicationProviderInfo is only logged. The value written is the
            // identifier of the WATCH_ACTION_EXTERNAL_PROVIDER item, so it is the same whichever
            // provider was picked.
            DataMap dataMap = new DataMap();
            dataMap.putString(mComplicationKey, externalProviderItem.getIdentifier());
            updateConfigData(mComplicationKey, externalProviderItem.getIdentifier());
            ConfigManager.getInstance().setConfigUpdate(dataMap);
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LauncherItem item = mAdapter.getItem(position);
        Log.d(TAG, "onClick()");
        if(item != null) {
            if (item.isComplicationsProvider()) {
                // The provider chooser helper needs API 24 (N). Older watches get a message,
                // nothing is stored and the activity stays open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Let the user pick an external provider for this complication id
                    startActivityForResult(
                            ComplicationHelperActivity.createProviderChooserHelperIntent(
                                    getApplicationContext(),
                                    ConfigManager.getInstance().getWatchFaceComponent(),
                                    mComplicationId,
                                    COMPLICATION_SUPPORTED_TYPES),
                            PROVIDER_CHOOSER_REQUEST_CODE);
                }
                else {
                    showMessage(getString(R.string.complication_low_api));
                    Log.w(TAG, "onClick() complications are not present on the watches API < 24 API = " + Build.VERSION.SDK_INT);
                }
            } else {
                Log.d(TAG, "onClick() set the complications to: " + item.getTapAction());
                // Ordinary items are stored at once: the item's identifier goes under the slot
                // key, then the activity closes.
                DataMap dataMap = new DataMap();
                dataMap.putString(mComplicationKey, item.getIdentifier());
                updateConfigData(mComplicationKey, item.getIdentifier());
                ConfigManager.getInstance().setConfigUpdate(dataMap);
                finish();
            }
        }
    }

    /**
     * Binds each LauncherItem to a row showing its icon and app name; the list is kept as passed
     * in and read by position.
     */
    private static class ConfigurationAdapter extends RecyclerView.Adapter {
        private List<LauncherItem> mData;
        private AdapterView.OnItemClickListener onItemClickListener;
        private Context mContext;
        private final LayoutInflater mInflater;

        public ConfigurationAdapter(Context context, List<LauncherItem> data, AdapterView.OnItemClickListener onItemClickListener) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(mContext);
            this.mData = data;
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row is given explicit full-width, wrap-height
            // RecyclerView params here.
            View v = mInflater.inflate(R.layout.inc_simple_list_item, null);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(lp);
            return new ItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder holderX = (ItemViewHolder) holder;
            ImageView imageView = holderX.iconImageView;
            // The icon bitmap is built at 80 dp converted to pixels, using ConfigManager's default
            // icon prefix.
            Bitmap screenShot = mData.get(position).getBitmapToActivity(convertDpToPixel(80), false,
                    mContext, false, ConfigManager.getInstance().getDefaultIconPrefix());
            imageView.setImageBitmap(screenShot);
            TextView textView = holderX.textView;
            textView.setText(mData.get(position).getAppName());
            holder.itemView.setTag(position);
        }

        protected float convertDpToPixel(float dp) {
            // Scale is densityDpi / 160 from the system display metrics, and the result is
            // rounded. At 320 dpi, 80 dp becomes 160 px; at 240 dpi it becomes 120 px.
            final float scale = (Resources.getSystem().getDisplayMetrics().densityDpi / 160f);
            return Math.round(dp * scale);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public LauncherItem getItem(int position) {
            return mData.get(position);
        }

        /**
         * The listener is set on the rowItem view rather than the whole itemView, so only taps on
         * that view are forwarded.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ImageView iconImageView;
            private TextView textView;
            private View row;

            public ItemViewHolder(View itemView) {
                super(itemView);
                iconImageView = (ImageView) itemView.findViewById(R.id.icon);
                textView = (TextView) itemView.findViewById(R.id.title);
                row = itemView.findViewById(R.id.rowItem);
                row.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the row's current adapter position rather than the
                    // one it was bound at.
                    onItemClickListener.onItemClick(null, view, getAdapterPosition(), view.getId());
                }
            }
        }
    }
    /**
     * Shrinks each child according to its distance from the vertical center of the list.
     */
    private class MyOffsettingHelper extends DefaultOffsettingHelper {
        // Determines the maximum icon progression, until the view reaches the center of the screen.
        private static final float MAX_ICON_PROGRESS = 0.65f;

        private float mProgressToCenter;

        public MyOffsettingHelper() {
        }

        @Override
        public void updateChild(View child, WearableRecyclerView parent) {
            super.updateChild(child, parent);

            // Figure out % progress from top to bottom
            float centerOffset = ((float) child.getHeight() / 2.0f) / (float) parent.getHeight();
            // With a parent height of 400 and a child height of 100, centerOffset is 0.125. A
            // child at y 150 gives 0.5, so progress is 0 and scale is 1. A child at y 0 gives
            // 0.125, so progress is 0.375 and scale is 0.625.
            float yRelativeToCenterOffset = (child.getY() / parent.getHeight()) + centerOffset;

            // Normalize for center
            mProgressToCenter = Math.abs(0.5f - yRelativeToCenterOffset);
            // Adjust to the maximum scale
            mProgressToCenter = Math.min(mProgressToCenter, MAX_ICON_PROGRESS);

            // Progress is capped at MAX_ICON_PROGRESS, so the scale never drops below 0.35.
            child.setScaleX(1 - mProgressToCenter);
            child.setScaleY(1 - mProgressToCenter);
        }
    }
}
