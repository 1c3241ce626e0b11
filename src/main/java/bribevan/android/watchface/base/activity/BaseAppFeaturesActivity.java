/*
 * Keeps the phone's stored preferences and the watch face in step, and hosts the shared features
 * of the phone settings screen. Local edits go through updateConfigData into SharedPreferences and
 * out over the data layer. Items and messages from the watch come back through the two listener
 * fields into onWearDataChanged and onWearMessageReceived. A last-sync time kept in Prefs is the
 * state both directions move forward, so a resync handshake can tell which side is newer. Views
 * are bound on every content change and then filled by the ordered hook chain. Billing is created
 * in onPostCreate and queried on resume, and the premium result it gives decides ads and the
 * transparency controls.
 */
package bribevan.android.watchface.base.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.wearable.intent.RemoteIntent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.WearableAPIHelper;
import com.ustwo.clockwise.model.AssetItem;
import com.ustwo.clockwise.util.DataMapUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.adapter.GeoNameAutoCompleteAdpater;
import bribevan.android.watchface.base.util.SharedPreferencesUtil;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.billing.BillingConstants;
import bribevan.android.watchface.shared.billing.BillingManager;
import bribevan.android.watchface.shared.model.ConfigItem;
import bribevan.android.watchface.shared.model.geo.GeoNameResult;
import bribevan.android.watchface.shared.util.LogSender;
import bribevan.android.watchface.shared.util.LoggingUtil;
import bribevan.android.watchface.shared.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Base of the phone companion's settings screen (ConfigActivity). It keeps the connection to the
 * watch over the wearable data layer and moves settings both ways: a change made here is stored
 * and sent to the watch face as a one-key "prefs" DataMap on "/WatchFace/Config/KEY" (the face's
 * onDataChanged takes every path that contains "/WatchFace/Config/"), and settings the watch sends
 * on "/WatchFace/ConfigWear2Mobile/" are stored and announced through onConfigChanged. It also owns
 * premium (billing: unpaid unless the store reports the premium purchase), ads and their consent
 * message, presets, the location search, the hand transparency bar, the log request and the
 * snackbar, colour and view helpers.
 * <p>
 * Init order, as BaseWearConfigActivity runs it: setContentView binds the views (ButterKnife), then
 * onInitViews, onSetDataFromPrefs, onInitListeners and onNestedActivityInflated run.
 */
public class BaseAppFeaturesActivity extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ValueChangeThrottler.OnValueChangedFinishedListener,
        BillingManager.BillingUpdatesListener, GeoNameAutoCompleteAdpater.OnSearchErrorListener {

    private static final String TAG = "H_WF BaseAppFeatAct";

    /**
     * The app id whose settings this screen edits (ConfigManager.getApplicationId() of the face).
     */
    private static final int APP_ID = Const.APP_ID_CLASSIC;

    /**
     * The face's store page id, the one the watch side opens (BaseWearActivity.openOnPlay).
     */
    private static final String STORE_PACKAGE_NAME = "bribevan.android.watchface.classic";

    /**
     * A single setting goes on PATH_CONFIG + its key, so quick changes of different keys never
     * replace each other in the data layer; a whole set (preset, reset, resync) goes on
     * PATH_CONFIG + "all".
     */
    private static final String PATH_CONFIG = "/WatchFace/Config/";
    /**
     * Matched with contains in onWearDataChanged, so any path starting with this prefix, whatever
     * follows it, is read as settings sent by the watch.
     */
    private static final String PATH_CONFIG_WEAR_2_MOBILE = "/WatchFace/ConfigWear2Mobile/";
    /**
     * The message paths and the packages, log and weather data paths are compared with equals, so
     * they must match exactly.
     */
    private static final String PATH_CONFIG_RESYNC = "/WatchFace/ConfigResync";
    private static final String PATH_GET_WATCH_PACKAGES = "/WatchFace/GetWatchPackages";
    private static final String PATH_WATCH_PACKAGES_RESPONSE = "/WatchFace/WatchPackagesResponse";
    private static final String PATH_GET_LOG_FROM_WATCH_REQUEST = "/WatchFace/GetLogFromWatchRequest";
    private static final String PATH_GET_LOG_FROM_WATCH_RESPONSE = "/WatchFace/GetLogFromWatchResponse";
    private static final String PATH_WEATHER_INFO = "/WatchFace/WeatherInfo";
    /**
     * The payload of this message is stored as-is in App as the watch's device info.
     */
    private static final String PATH_DEVICE_INFO = "/WearDialer/DeviceInfo";
    /**
     * This message is only logged, since the settings screen that would be opened is already the
     * one showing.
     */
    private static final String PATH_OPEN_PHONE_CONFIG = "/WatchFace/OpenPhoneConfigActivity";

    /**
     * The phone's own time of its last settings change or sync (ms; 0 = never). The watch keeps
     * its own; "ACTION_WEAR_SYNC_CHECK" hands this one to the watch for the comparison.
     */
    private static final String KEY_PHONE_SYNC_LAST_TIME_STAMP = "KEY_PHONE_SYNC_LAST_TIME_STAMP";
    /**
     * Holds the picked place as GeoNameResult JSON; it is written through updateConfigData, so it
     * also reaches the watch.
     */
    private static final String KEY_CONFIG_MANUAL_LOCATION = "KEY_CONFIG_MANUAL_LOCATION";
    /**
     * Both consent keys live only in Prefs and are never sent to the watch; resetConsent removes
     * them together.
     */
    private static final String KEY_GDPR_CONSENT_ASKED = "KEY_GDPR_CONSENT_ASKED";
    private static final String KEY_GDPR_CONSENT_PERSONALIZED = "KEY_GDPR_CONSENT_PERSONALIZED";
    /**
     * A JSON array of preset names; each preset's values sit under KEY_PRESET_ plus its name, as a
     * JSON object.
     */
    private static final String KEY_PRESET_NAMES = "KEY_PRESET_NAMES";
    private static final String KEY_PRESET_PREFIX = "KEY_PRESET_";

    /**
     * Int extra of the sale notification (BaseWearInAppBillingActivity.openFromOnSaleCheck uses
     * the same id on the watch).
     */
    private static final int NOTIFICATION_SALE_ID = 47511;
    /**
     * Upper bound, in characters, on the combined phone and watch log handed to
     * LogSender.getTruncatedLog before upload.
     */
    private static final int MAX_LOG_CHARS = 97280;
    /**
     * Used as the bar's max and as the level when none is stored, so an unset level shows as fully
     * opaque.
     */
    private static final int HAND_TRANSPARENCY_MAX = 10;
    /**
     * Milliseconds the snackbar stays before mHideSnackBarRunnable removes it; every new message
     * restarts the count.
     */
    private static final long SNACKBAR_DURATION = 2750L;

    /**
     * Same cycle as on the watch: the purchases are asked for once, on the first resume, and again
     * on the resume after a purchase flow that this screen started.
     */
    private static final int IN_APP_CHECK_NOT_RUN_YET = 0;
    private static final int IN_APP_CHECKED = 1;
    /**
     * onResume treats REQUESTED like NOT_RUN_YET: both make the next resume query purchases again.
     */
    private static final int IN_APP_REQUESTED = 2;

    // views the subclass or its layout gives
    protected View mPreviewLayout;
    /**
     * Set by setCoordinatorLayout; while it is null, showSnackBarMessage falls back to a toast.
     */
    protected ViewGroup mCoordinatorLayout;
    /**
     * When present, handleInformationViews shows it while no watch is connected and hides it once
     * one is.
     */
    protected TextView mInformationTextView;
    protected Button mRemoteOpenButton;

    // views bound by BaseAppFeaturesActivity_ViewBinding; all but the transparency layout may be
    // missing from a layout
    @BindView(R.id.handTransparencyLayout)
    View mHandTransparencyLayout;
    /**
     * Nullable lets ButterKnife leave the field null when the layout lacks the view instead of
     * failing the bind; every use below checks for null.
     */
    @Nullable
    @BindView(R.id.handTransparencySeekBar)
    AppCompatSeekBar mHandTransparencySeekBar;
    @Nullable
    @BindView(R.id.handTransparencyMinusBtn)
    View mHandTransparencyMinusBtn;
    @Nullable
    @BindView(R.id.handTransparencyPlusBtn)
    View mHandTransparencyPlusBtn;
    @Nullable
    @BindView(R.id.locationSearchTv)
    AutoCompleteTextView mLocationSearchTv;
    @Nullable
    @BindView(R.id.locationErrorTv)
    TextView mLocationErrorTv;
    @Nullable
    @BindView(R.id.locationTv)
    TextView mLocationTv;

    /**
     * True between onResume and onPause.
     */
    protected boolean isVisibleActivity;

    /**
     * Bound to the main looper, so the snackbar hide timer runs on the UI thread; onDestroy clears
     * everything still pending.
     */
    protected Handler mHandler;
    /**
     * Created in onCreate and never replaced; every send path checks it for null before use.
     */
    protected WearableAPIHelper mWearableAPIHelper;
    /**
     * Null until the helper reports a connection; asset reads and listener removal depend on it.
     */
    protected GoogleApiClient mGoogleApiClient;
    /**
     * Null while no watch is known; onNestedActivityInflated shows the information views from
     * this.
     */
    protected Node mConnectedNode;

    /**
     * Replaced on every onContentChanged so the views of a new layout are bound; the previous
     * binding is released first.
     */
    private Unbinder mUnbinder;
    private BillingManager mBillingManager;
    /**
     * Holds one of the IN_APP_ constants; onResume reads it to decide whether to query purchases.
     */
    private int inAppCheckStatus;
    /**
     * False until the store answers, so ad decisions made before then treat the user as not
     * premium.
     */
    private boolean mIsPremium;
    /**
     * Limits the connected-node check in onResume to the first resume of this instance.
     */
    private boolean isStartedOnce;
    /**
     * Makes the sale-notification purchase start at most once per activity instance.
     */
    private boolean mIsOnSaleHandled;
    /**
     * Set when a log request goes to the watch; a log response is used only while this is set, and
     * the first one clears it.
     */
    private boolean mIsLogRequested;
    private GeoNameAutoCompleteAdpater mGeoNameAdapter;
    /**
     * The current snackbar view inside mCoordinatorLayout, reused by later messages until the hide
     * runnable drops it.
     */
    private TextView mSnackBarView;
    /**
     * Serialises the picked GeoNameResult to JSON and reads it back for the location label.
     */
    private final Gson mGson = new Gson();

    private final Runnable mHideSnackBarRunnable = new Runnable() {
        @Override
        public void run() {
            // Removes the view from whatever group holds it; a view without a parent is only
            // dropped.
            if (mSnackBarView != null && mSnackBarView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mSnackBarView.getParent()).removeView(mSnackBarView);
            }
            mSnackBarView = null;
        }
    };

    /**
     * Registered in onResume and unregistered in onPause, so onTimeChanged fires only while the
     * screen is shown.
     */
    private final BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTimeChanged();
        }
    };

    /**
     * Kept as a field so onDestroy removes the same instance that onWearableAPIConnected added;
     * the message listener below is kept the same way.
     */
    private final DataApi.DataListener mDataListener = new DataApi.DataListener() {
        @Override
        public void onDataChanged(DataEventBuffer dataEvents) {
            onWearDataChanged(dataEvents);
        }
    };

    private final MessageApi.MessageListener mMessageListener = new MessageApi.MessageListener() {
        @Override
        public void onMessageReceived(MessageEvent messageEvent) {
            onWearMessageReceived(messageEvent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Main looper, so posted runnables touch views on the UI thread whichever thread posts
        // them.
        mHandler = new Handler(Looper.getMainLooper());
        // Made before the subclass sets its content, so a setting written during the init chain
        // already has a way to the watch (calls wait until the client is connected).
        initialiseWearableAPI();
        // Starting at NOT_RUN_YET makes the first onResume query purchases.
        inAppCheckStatus = IN_APP_CHECK_NOT_RUN_YET;
    }

    /**
     * Billing starts once the subclass has set and bound its views: its answer goes straight to
     * onPremiumFeaturesStateChange, which touches them.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The guard keeps a single BillingManager per instance.
        if (mBillingManager == null) {
            // This activity is the updates listener, so purchase results arrive in
            // onPurchasesUpdated and from there reach onPremiumFeaturesStateChange.
            mBillingManager = new BillingManager(this, constructKey(), this);
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Releases the references to the previous layout's views before binding the new ones.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Bound here rather than in onCreate because onContentChanged follows every
        // setContentView, when the views exist.
        mUnbinder = ButterKnife.bind(this);
        // Runs before the init chain, so snackbars shown during it already have their container.
        setCoordinatorLayout();
        onInflateFinished();
    }

    protected void onInflateFinished() {
        // Order matters: views must exist before prefs fill them, and listeners come last so that
        // filling them writes nothing back.
        onInitViews();
        onSetDataFromPrefs();
        onInitListeners();
        onNestedActivityInflated();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisibleActivity = true;

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(mTimeReceiver, filter);

        // As on the watch: the nodes are asked for on the first resume only; the reconnect button
        // (connectWearGoogleClient) asks again.
        if (!isStartedOnce) {
            // Only asks when the helper has no node yet; a known node skips the lookup.
            if (mWearableAPIHelper != null && !mWearableAPIHelper.isNodeConnected()) {
                mWearableAPIHelper.checkForConnectedNodes();
            }
            isStartedOnce = true;
        }

        // True on the first resume and after startPurchase. If the billing client is not ready,
        // handleInAppRestore asks nothing, but the status still becomes checked, so later resumes
        // skip the query.
        if (inAppCheckStatus != IN_APP_CHECKED) {
            handleInAppRestore();
            inAppCheckStatus = IN_APP_CHECKED;
        }

        // Every resume logs one page-view event, named by getGAPageName.
        Bundle bundle = new Bundle();
        bundle.putString("my_page_name", getGAPageName());
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("my_event_page_view", bundle);
    }

    @Override
    protected void onPause() {
        isVisibleActivity = false;
        // Pairs with the registration in onResume, which the lifecycle always runs before onPause.
        unregisterReceiver(mTimeReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops the pending snackbar hide and any other posted work, so none of it runs after
            // destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
        // The listeners are removed only while the client is still connected.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Wearable.DataApi.removeListener(mGoogleApiClient, mDataListener);
            Wearable.MessageApi.removeListener(mGoogleApiClient, mMessageListener);
        }
        if (mWearableAPIHelper != null) {
            mWearableAPIHelper.onDestroy();
        }
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    /* ****************************************** HOOKS ********************************************** */

    /**
     * The name under which the page view is logged.
     */
    protected String getGAPageName() {
        // Uses the simple class name, so each subclass logs its own page unless it overrides this.
        return getClass().getSimpleName();
    }

    /**
     * The ad view of the layout; null when the screen has none.
     */
    protected AdView getAdView() {
        // With no ad view, setAdsState does nothing.
        return null;
    }

    /**
     * The view the ad sits under (the scrolling content); null when the screen has none.
     */
    protected View getAdContainer() {
        return null;
    }

    /**
     * Fills mCoordinatorLayout, the view snackbars are shown in. Runs right after binding.
     */
    protected void setCoordinatorLayout() {
    }

    /**
     * Sets up only the base views the layout has. The search adapter gets this activity as its
     * error listener, along with the error TextView.
     */
    protected void onInitViews() {
        if (mHandTransparencySeekBar != null) {
            mHandTransparencySeekBar.setMax(HAND_TRANSPARENCY_MAX);
        }
        if (mLocationSearchTv != null) {
            mGeoNameAdapter = new GeoNameAutoCompleteAdpater(this, this, mLocationErrorTv);
            mLocationSearchTv.setAdapter(mGeoNameAdapter);
            // Suggestions start after two typed characters.
            mLocationSearchTv.setThreshold(2);
        }
        if (mLocationErrorTv != null) {
            // The error text starts hidden.
            mLocationErrorTv.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the base's own views from the stored settings. Subclasses call super first.
     */
    protected void onSetDataFromPrefs() {
        if (mHandTransparencySeekBar != null) {
            // Without a stored level the bar starts at max, that is fully opaque.
            int level = Prefs.getInt(Const.KEY_CONFIG_HAND_TRANSPARENCY_LEVEL, HAND_TRANSPARENCY_MAX);
            mHandTransparencySeekBar.setProgress(level);
            // setProgress from code reports fromUser false, so the bar listener would neither
            // preview nor save; the subclass is told directly on the next line instead.
            setPlusMinus(mHandTransparencySeekBar);
            onHandTransparencyUpdated(level);
        }
        // Also refreshes the location label from Prefs, so a location that arrived from the watch
        // shows after a reload.
        showManualLocation();
    }

    /**
     * Subclasses that override it call super, or the base's own controls stay without listeners.
     */
    protected void onInitListeners() {
        if (mHandTransparencySeekBar != null) {
            mHandTransparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags update the preview live; progress set from code is ignored
                    // here.
                    if (fromUser) {
                        onHandTransparencyUpdated(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Saving waits until the finger lifts, so a drag sends one setting to the
                    // watch instead of one per step.
                    saveHandTransparency(seekBar.getProgress());
                }
            });
        }
        // Through onClick, so a subclass sees these clicks too.
        if (mHandTransparencyMinusBtn != null) {
            mHandTransparencyMinusBtn.setOnClickListener(this);
        }
        if (mHandTransparencyPlusBtn != null) {
            mHandTransparencyPlusBtn.setOnClickListener(this);
        }
        if (mLocationSearchTv != null) {
            mLocationSearchTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Takes the item from the adapter by position; a null adapter or item saves
                    // nothing.
                    GeoNameResult result = mGeoNameAdapter != null ? mGeoNameAdapter.getItem(position) : null;
                    if (result != null) {
                        onSaveSearchResult(result);
                    }
                }
            });
        }
    }

    /**
     * Runs after the init chain; subclasses find views of nested layouts here first, then call
     * super. The information text and the remote-open button tell whether the watch is there.
     */
    protected void onNestedActivityInflated() {
        if (mRemoteOpenButton != null) {
            mRemoteOpenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOnWatchPlay();
                }
            });
        }
        // Matches the information views to whatever node is known when the init chain ends.
        handleInformationViews(mConnectedNode != null);
    }

    /**
     * Called after a preset or the defaults were written to the stored settings (and sent).
     */
    protected void onPostApplyPreset() {
        Log.d(TAG, "onPostApplyPreset()");
    }

    /**
     * The watch's app list has arrived in App (App.getListOfWatchPackages).
     */
    protected void onQuickActionPopulated() {
        Log.d(TAG, "onQuickActionPopulated()");
    }

    /**
     * Attaches the listeners of the controls whose lists come from the watch; the base calls it
     * through onQuickActionPopulated's subclass, once the lists are there.
     */
    protected void setIndicatorListeners() {
    }

    /**
     * Switches the colour picker's callbacks on; the base switches them off around every reload of
     * the stored settings, so a reload writes nothing back.
     */
    protected void initColorPickerListener() {
    }

    protected void removeColorPickerListener() {
    }

    /**
     * New weather data went to the watch.
     */
    protected void onLastUpdateDataChanged() {
        Log.d(TAG, "onLastUpdateDataChanged()");
    }

    /**
     * Time tick (every minute) and time or zone changes, while the screen is shown.
     */
    protected void onTimeChanged() {
    }

    /**
     * The screen was opened from the sale notification and premium is not bought yet.
     */
    protected void onOnSalePurchase() {
    }

    /**
     * The log went to the log server under fileName (its tag).
     */
    protected void onLogSend(String fileName) {
        Log.d(TAG, "onLogSend() fileName: " + fileName);
        // A snackbar confirms the upload once it has finished.
        showSnackBarMessage(getString(R.string.log_sent));
    }

    /**
     * progress: hand transparency level 0..10 (10 = opaque), as the face stores it.
     */
    protected void onHandTransparencyUpdated(int progress) {
    }

    /**
     * Result of the billing client: true only when the store reports the premium purchase.
     */
    public void onPremiumFeaturesStateChange(boolean isPremium) {
        Log.d(TAG, "onPremiumFeaturesStateChange() isPremium: " + isPremium);
        // Only stores the flag, which later decides whether ads show; enabling premium controls is
        // left to overrides, for example through onEnableDisablePremium.
        mIsPremium = isPremium;
    }

    /**
     * A place picked in the location search: kept as the manual location the weather uses, and
     * sent to the watch. Subclasses call super first.
     */
    protected void onSaveSearchResult(GeoNameResult result) {
        if (result == null) {
            return;
        }
        // The explicit type ties the JSON to GeoNameResult's fields, the same type
        // showManualLocation reads back.
        String json = mGson.toJson(result, GeoNameResult.class);
        Log.d(TAG, "onSaveSearchResult() " + json);
        // Stored as a String under the manual-location key and sent on its own per-key path.
        updateConfigData(KEY_CONFIG_MANUAL_LOCATION, json);
        if (mLocationSearchTv != null) {
            // Clears the typed text and hides the keyboard once a place is picked.
            mLocationSearchTv.setText("");
            hideKeyboard(mLocationSearchTv, true);
        }
        // The label is refreshed from Prefs, so it shows what was just stored.
        showManualLocation();
    }

    /**
     * The bar's plus/minus steps the value by one within 0..max and stores it. Subclasses call
     * super.
     */
    protected void handlePlusMinus(AppCompatSeekBar bar, boolean isPlus) {
        if (bar == null) {
            return;
        }
        // For example, progress 10 with max 10 plus one gives 11, which is out of range, so
        // nothing changes; progress 0 minus one is likewise refused.
        int progress = bar.getProgress() + (isPlus ? 1 : -1);
        if (progress < 0 || progress > bar.getMax()) {
            return;
        }
        bar.setProgress(progress);
        setPlusMinus(bar);
        // Only the transparency bar is saved here; other bars stepped by a subclass are saved by
        // its override.
        if (bar == mHandTransparencySeekBar) {
            onHandTransparencyUpdated(progress);
            // Unlike a drag, each button step previews, stores and sends at once.
            saveHandTransparency(progress);
        }
    }

    /**
     * Enables the plus and minus buttons of the bar only where a step is possible.
     */
    protected void setPlusMinus(AppCompatSeekBar bar) {
        if (bar != null && bar == mHandTransparencySeekBar) {
            if (mHandTransparencyMinusBtn != null) {
                // A disabled bar turns both buttons off whatever its progress. At 0 minus is off;
                // at max plus is off.
                setViewEnabled(mHandTransparencyMinusBtn, bar.isEnabled() && bar.getProgress() > 0);
            }
            if (mHandTransparencyPlusBtn != null) {
                setViewEnabled(mHandTransparencyPlusBtn, bar.isEnabled() && bar.getProgress() < bar.getMax());
            }
        }
    }

    /* *********************************** LISTENER INTERFACES *************************************** */

    /**
     * Sees every click of the screen first.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Compares view identity; clicks on any other view fall through for subclasses to handle
        // after calling super.
        if (v == mHandTransparencyMinusBtn) {
            handlePlusMinus(mHandTransparencySeekBar, false);
        } else if (v == mHandTransparencyPlusBtn) {
            handlePlusMinus(mHandTransparencySeekBar, true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onValueChangedFinished(int requestId, int newValue) {
        Log.d(TAG, "onValueChangedFinished() requestId: " + requestId + " value: " + newValue);
    }

    /**
     * Settings arrived from the watch and are stored: the screen reloads them on the UI thread.
     * keys is not read here, every change reloads all.
     */
    public void onConfigChanged(final List<String> keys) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread lets the reload touch views whichever thread delivered the change.
                reloadFromPrefs();
            }
        });
    }

    @Override
    public void onError(RetrofitError error) {
        // A failed search is only logged here.
        Log.e(TAG, "location search failed: " + (error != null ? error.getMessage() : null));
    }

    /* ***************************************** WATCH ********************************************** */

    private void initialiseWearableAPI() {
        // The helper owns connecting, node lookup and sending; its callbacks land in this
        // listener.
        mWearableAPIHelper = new WearableAPIHelper(this, new WearableAPIHelper.WearableAPIHelperListener() {
            @Override
            public void onWearableAPIConnected(GoogleApiClient dataLayerClient) {
                Log.d(TAG, "onWearableAPIConnected()");
                // Keeps the client the helper hands over; listener registration, asset reads and
                // listener removal use it.
                mGoogleApiClient = dataLayerClient;
                Wearable.DataApi.addListener(mGoogleApiClient, mDataListener);
                Wearable.MessageApi.addListener(mGoogleApiClient, mMessageListener);
            }

            @Override
            public void onWearableAPIConnectionSuspended(int cause) {
                Log.d(TAG, "onWearableAPIConnectionSuspended() cause: " + cause);
            }

            @Override
            public void onWearableAPIConnectionFailed(ConnectionResult result) {
                Log.e(TAG, "onWearableAPIConnectionFailed() " + result);
            }

            @Override
            public void onNodeConnectionChanged(Node node, boolean isConnected) {
                Log.d(TAG, "onNodeConnectionChanged() isConnected: " + isConnected
                        + (node != null ? " node: " + node.getDisplayName() : ""));
                if (isConnected) {
                    // Connecting goes through onWearConnected, so subclass overrides see it.
                    onWearConnected(node);
                } else {
                    // On disconnect, this screen's node and the app-wide one are both cleared, and
                    // the views are updated, before subclasses hear of it.
                    mConnectedNode = null;
                    App.getInstance().setConnectedNode(null);
                    handleInformationViews(false);
                    onWearDisconnected();
                }
            }
        });
    }

    /**
     * Connects to the data layer if needed and asks again which watch is there (the reconnect
     * button).
     */
    protected void connectWearGoogleClient() {
        if (mWearableAPIHelper != null) {
            // Connects first, then asks for nodes, so the check runs on a client that is already
            // connecting.
            mWearableAPIHelper.connect();
            mWearableAPIHelper.checkForConnectedNodes();
        }
    }

    /**
     * The watch is there (node may be null when its name is unknown). Subclasses call super first:
     * the base remembers the node and asks the watch for its device info.
     */
    protected void onWearConnected(Node node) {
        mConnectedNode = node;
        handleInformationViews(true);
        // Asks for device info; the reply comes back as a PATH_DEVICE_INFO message and is stored
        // in App.
        sendMessage("ACTION_WEAR_DEVICE_INFO", null);
    }

    protected void onWearDisconnected() {
    }

    /**
     * Asks the watch for its list of apps; the answer comes as "/WatchFace/WatchPackagesResponse"
     * and ends in onQuickActionPopulated.
     */
    protected void tryGetWatchPackages() {
        sendMessage(PATH_GET_WATCH_PACKAGES, null);
    }

    protected void lostConnTestRequest() {
        // Asks the watch to run the named test; no answer is read here, and the same holds for the
        // sound and vibration test below.
        sendMessage("ACTION_WEAR_LOST_CONNECTION_TEST", null);
    }

    protected void hourlySoundVibrationTestRequest() {
        sendMessage("ACTION_WEAR_HOURLY_SOUND_VIBRATION_TEST", null);
    }

    /**
     * Asks the watch for its log; with the answer, the phone's log and the watch's go to the log
     * server together and onLogSend gets the tag. Without a watch, the phone's log goes alone.
     */
    protected void sendLogToDeveloper() {
        // With a watch node, the upload waits for the watch's log response; without one, it starts
        // at once.
        if (mWearableAPIHelper != null && mWearableAPIHelper.isNodeConnected()) {
            mIsLogRequested = true;
            sendMessage(PATH_GET_LOG_FROM_WATCH_REQUEST, null);
        } else {
            uploadLog(null);
        }
    }

    /**
     * Stores the value and sends it to the watch face, which applies it. Null values are dropped.
     * Values are Integer, String, Boolean, Long or Double.
     */
    protected void updateConfigData(String key, Object value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        // Stored first, so the phone keeps the value even when no watch receives it.
        SharedPreferencesUtil.putObject(key, value);
        // Every local change moves the sync time, so a later resync sees the phone as the newer
        // side.
        setPhoneSyncLastTimestamp(System.currentTimeMillis());

        DataMap prefsDataMap = new DataMap();
        DataMapUtil.putObject(prefsDataMap, key, value);
        // For example, KEY_CONFIG_HAND_TRANSPARENCY_LEVEL with 7 goes to
        // /WatchFace/Config/KEY_CONFIG_HAND_TRANSPARENCY_LEVEL with prefs holding that key mapped
        // to 7.
        sendConfigToWatch(PATH_CONFIG + key, prefsDataMap);
    }

    /**
     * Asks the watch face to fetch the weather now; it uses the manual location picked here.
     */
    protected void startWeatherManualUpdate() {
        Log.d(TAG, "startWeatherManualUpdate()");
        DataMap prefsDataMap = new DataMap();
        prefsDataMap.putBoolean(Const.ACTION_WEAR_WEATHER_REFRESH_LOCAL, true);
        // Sent like a setting, on a path under /WatchFace/Config/, with a prefs map holding true
        // under the refresh key.
        sendConfigToWatch(PATH_CONFIG + Const.ACTION_WEAR_WEATHER_REFRESH_LOCAL, prefsDataMap);
    }

    /**
     * The DataMap goes under "prefs"; "timestamp" makes every put differ, so the same value sent
     * again still reaches the watch.
     */
    private void sendConfigToWatch(String path, DataMap prefsDataMap) {
        if (mWearableAPIHelper == null) {
            Log.d(TAG, "sendConfigToWatch() no data layer helper, not sent: " + path);
            return;
        }
        DataMap dataMap = new DataMap();
        // The face reads its values from the nested map under this key.
        dataMap.putDataMap(Const.DATA_KEY_CONFIG_PREFS, prefsDataMap);
        dataMap.putLong("timestamp", System.currentTimeMillis());
        Log.d(TAG, "sendConfigToWatch() " + path + " " + prefsDataMap);
        // Null callback: the outcome of the put is not checked.
        mWearableAPIHelper.putDataMap(path, dataMap, null);
    }

    private void sendMessage(final String path, final String payload) {
        if (mWearableAPIHelper == null) {
            return;
        }
        // Encoded with the platform default charset; onWearMessageReceived decodes incoming
        // payloads with the same default.
        byte[] payloadBytes = payload != null ? payload.getBytes() : null;
        Log.d(TAG, "sendMessage " + path + ", payload: " + payload);
        mWearableAPIHelper.putMessage(path, payloadBytes, new ResultCallback<MessageApi.SendMessageResult>() {
            @Override
            public void onResult(MessageApi.SendMessageResult result) {
                // A failed send is only logged; nothing retries.
                if (!result.getStatus().isSuccess()) {
                    Log.e(TAG, "sendMessage not sent " + path + " message: " + result.getStatus().getStatusMessage());
                }
            }
        });
    }

    private void onWearDataChanged(DataEventBuffer dataEvents) {
        for (DataEvent event : dataEvents) {
            // Deletions are skipped; only changed items carry a map to read.
            if (event.getType() != DataEvent.TYPE_CHANGED) {
                continue;
            }
            // Only the path part of the item URI is matched; the node that sent it is ignored.
            String path = event.getDataItem().getUri().getPath();
            if (path == null) {
                continue;
            }
            // The map is decoded before the path is matched, so every changed item is decoded even
            // when no branch uses it.
            DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
            // contains rather than equals, so any suffix after the prefix still matches.
            if (path.contains(PATH_CONFIG_WEAR_2_MOBILE)) {
                Log.d(TAG, "onDataChanged - PATH_CONFIG_WEAR_2_MOBILE");
                if (dataMap.containsKey(Const.DATA_KEY_CONFIG_PREFS)) {
                    // Only the nested prefs map is applied; other keys of the item are ignored.
                    handleConfigFromWatch(dataMap.getDataMap(Const.DATA_KEY_CONFIG_PREFS));
                }
            } else if (path.equals(PATH_WATCH_PACKAGES_RESPONSE)) {
                Log.d(TAG, "onDataChanged - PATH_WATCH_PACKAGES_RESPONSE");
                handleWatchPackages(dataMap);
            } else if (path.equals(PATH_GET_LOG_FROM_WATCH_RESPONSE)) {
                Log.d(TAG, "onDataChanged - PATH_GET_LOG_FROM_WATCH_RESPONSE");
                // Each request uses one response; a response nobody asked for, or a second one, is
                // dropped.
                if (mIsLogRequested) {
                    mIsLogRequested = false;
                    uploadLog(dataMap.getString("KEY_LOG_FROM_WATCH"));
                }
            } else if (path.equals(PATH_WEATHER_INFO)) {
                // The weather item only triggers the hook; its content is not read here.
                onLastUpdateDataChanged();
            }
        }
    }

    private void onWearMessageReceived(MessageEvent messageEvent) {
        String path = messageEvent.getPath();
        String payload = null;
        // Missing or empty data leaves payload null rather than empty.
        if (messageEvent.getData() != null && messageEvent.getData().length > 0) {
            payload = new String(messageEvent.getData());
        }
        // Payloads over 100 characters are logged as their length only.
        Log.d(TAG, "onMessageReceived " + path + ", payload: " + (payload != null && payload.length() > 100 ? payload.length() + " chars" : payload));
        if (PATH_CONFIG_RESYNC.equals(path)) {
            // The watch starts a sync: it compares our time with its own and answers with
            // ACTION_PHONE_TO_WATCH_SYNC_NEEDED, or pushes its settings and then
            // ACTION_CONFIG_SYNC_FINISHED.
            Const.logSync("BaseAppFeaturesActivity ConfigResync, watch: " + payload + " phone: " + getPhoneSyncLastTimestamp());
            // Replies with the phone's stored time as decimal text; with no change recorded it
            // sends "0".
            sendMessage("ACTION_WEAR_SYNC_CHECK", String.valueOf(getPhoneSyncLastTimestamp()));
        } else if ("ACTION_PHONE_TO_WATCH_SYNC_NEEDED".equals(path)) {
            Const.logSync("BaseAppFeaturesActivity ACTION_PHONE_TO_WATCH_SYNC_NEEDED");
            // Sends the whole current set, stored values with defaults for unset keys, in one put
            // on the all path.
            sendConfigToWatch(PATH_CONFIG + "all", getConfigDataMap(false));
            // The finish message carries the phone's time so the watch can record the sync.
            sendMessage("ACTION_CONFIG_SYNC_FINISHED", String.valueOf(getPhoneSyncLastTimestamp()));
        } else if ("ACTION_CONFIG_SYNC_FINISHED".equals(path)) {
            // Only moves forward, as on the watch.
            try {
                if (!TextUtils.isEmpty(payload)) {
                    // For example, stored 500 and payload 800 makes the stored time 800, while
                    // payload 300 leaves 500; text that is not a number is logged and changes
                    // nothing.
                    long lastSync = Long.parseLong(payload);
                    if (getPhoneSyncLastTimestamp() < lastSync) {
                        setPhoneSyncLastTimestamp(lastSync);
                    }
                    Const.logSync("BaseAppFeaturesActivity ACTION_CONFIG_SYNC_FINISHED " + lastSync);
                }
            } catch (NumberFormatException e) {
                Log.e(TAG, "ACTION_CONFIG_SYNC_FINISHED parse long error e:" + e.getMessage());
            }
        } else if (PATH_DEVICE_INFO.equals(path)) {
            // The payload is null when the message had no data; it is stored as-is.
            App.getInstance().setDeviceInfo(payload);
        } else if (PATH_OPEN_PHONE_CONFIG.equals(path)) {
            Log.d(TAG, "the watch asks to open the settings: already open");
        }
    }

    /**
     * Stores each value under its key and announces the keys. One KEY_CONFIG_ key is a change
     * made on the watch just now, so the phone's sync time moves too (as the watch does for a
     * change from the phone).
     */
    private void handleConfigFromWatch(DataMap prefs) {
        if (prefs == null) {
            return;
        }
        List<String> keys = new ArrayList<>();
        for (String key : prefs.keySet()) {
            // Every key in the map is stored, whatever its prefix.
            SharedPreferencesUtil.putObject(key, prefs.get(key));
            keys.add(key);
        }
        // For example, a map with only KEY_CONFIG_X moves the phone's time to now, while a
        // multi-key map, such as a full push, leaves it for the SYNC_FINISHED value to set.
        if (keys.size() == 1 && keys.get(0).contains("KEY_CONFIG_")) {
            setPhoneSyncLastTimestamp(System.currentTimeMillis());
        }
        Log.d(TAG, "handleConfigFromWatch() keys: " + keys);
        // Announced after all keys are stored, so the reload reads the new values.
        onConfigChanged(keys);
    }

    /**
     * COUNT items of IDENTIFIER_n and IMAGE_KEY_n (an icon asset, missing for an app without one),
     * kept in the watch's order.
     */
    private void handleWatchPackages(final DataMap dataMap) {
        // A worker thread, because the asset reads below block on await.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // DataMap.getInt gives 0 for a missing key, so a missing COUNT gives an empty
                // list.
                int count = dataMap.getInt("COUNT");
                final List<AssetItem> items = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    AssetItem item = new AssetItem();
                    item.identifier = dataMap.getString("IDENTIFIER_" + i);
                    Asset asset = dataMap.getAsset("IMAGE_KEY_" + i);
                    if (asset != null) {
                        item.bitmap = loadAssetBitmap(asset);
                    }
                    items.add(item);
                }
                // The list is handed to App, and the hook runs, on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        App.getInstance().setWatchPackages(items);
                        onQuickActionPopulated();
                    }
                });
            }
        }).start();
    }

    private Bitmap loadAssetBitmap(Asset asset) {
        if (mGoogleApiClient == null) {
            return null;
        }
        // Blocks until the descriptor result arrives, which is why the only caller runs this on a
        // worker thread.
        InputStream in = Wearable.DataApi.getFdForAsset(mGoogleApiClient, asset).await().getInputStream();
        if (in == null) {
            return null;
        }
        try {
            // decodeStream gives null for data it cannot decode, leaving the item without an icon.
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                // Closed in finally, whether decoding returned or threw.
                in.close();
            } catch (IOException e) {
                Log.e(TAG, "loadAssetBitmap() close e: " + e.getMessage());
            }
        }
    }

    /**
     * watchLog null: the phone's log alone.
     */
    private void uploadLog(final String watchLog) {
        // The tag is made once, before reading, so the same name goes to the server and to
        // onLogSend.
        final String tag = Util.createUniqueName();
        LoggingUtil.readLog(getApplicationContext(), new LoggingUtil.LogStreamReader.OnLogReadFinishedListener() {
            @Override
            public void onReadFinished(String phoneLog) {
                // The phone log gets a header line; the watch log, when present, follows on a new
                // line.
                String log = "------------------ PHONE --------------\n" + phoneLog;
                if (!TextUtils.isEmpty(watchLog)) {
                    log = log + "\n" + watchLog;
                }
                // The combined text is cut to MAX_LOG_CHARS before it is sent.
                LoggingUtil.sendLogData(getApplicationContext(), tag, LogSender.getTruncatedLog(log, MAX_LOG_CHARS), false,
                        new LogSender.OnCustomSenderEndListener() {
                            @Override
                            public void onSuccess() {
                                // Sender callbacks switch to the UI thread before touching the
                                // snackbar.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onLogSend(tag);
                                    }
                                });
                            }

                            @Override
                            public void onFailed(final String errorMessage) {
                                Log.e(TAG, "uploadLog() failed e: " + errorMessage);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showSnackBarMessage(getString(R.string.log_send_failed));
                                    }
                                });
                            }
                        });
            }
        });
    }

    private long getPhoneSyncLastTimestamp() {
        // 0 when no change or sync has been recorded.
        return Prefs.getLong(KEY_PHONE_SYNC_LAST_TIME_STAMP, 0);
    }

    private void setPhoneSyncLastTimestamp(long timestamp) {
        Prefs.putLong(KEY_PHONE_SYNC_LAST_TIME_STAMP, timestamp);
    }

    /**
     * The settings of the face as one DataMap, like the watch's own resync: with isDefault, the
     * items that can be saved give their defaults; otherwise the stored values, an unset one
     * falling back to its default. Keys with neither are left out.
     */
    private DataMap getConfigDataMap(boolean isDefault) {
        DataMap prefsDataMap = new DataMap();
        // The settings list for this face's app id; a null list gives an empty map.
        List<ConfigItem> configList = Const.getConfigKeyList(APP_ID);
        if (configList != null) {
            for (ConfigItem item : configList) {
                String key = item.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                Object value;
                // For example, isDefault with a savable item takes its default, while an item that
                // cannot be saved keeps its stored value even in default mode.
                if (isDefault && item.canBeSaved()) {
                    value = item.getDefaultValue();
                } else {
                    value = SharedPreferencesUtil.getObject(key);
                }
                if (value == null) {
                    value = item.getDefaultValue();
                }
                if (value != null) {
                    DataMapUtil.putObject(prefsDataMap, key, value);
                }
            }
        }
        return prefsDataMap;
    }

    /**
     * Reloads the screen from the stored settings with the picker's callbacks off.
     */
    private void reloadFromPrefs() {
        removeColorPickerListener();
        onSetDataFromPrefs();
        initColorPickerListener();
    }

    /**
     * The information text and the remote-open button show only while no watch is connected.
     */
    private void handleInformationViews(boolean isConnected) {
        if (mInformationTextView != null) {
            // The text is reset each time, so a watch that connected and then dropped shows the
            // checking message again.
            mInformationTextView.setText(R.string.checking_wear_device);
            mInformationTextView.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        }
        if (mRemoteOpenButton != null) {
            mRemoteOpenButton.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        }
    }

    /* **************************************** PRESETS ********************************************* */

    /**
     * Asks for a name and keeps the current settings under it (the items that can be saved), then
     * applies them: sent to the watch, and onPostApplyPreset.
     */
    protected void openSavePresetDialog() {
        final EditText nameEdt = new EditText(this);
        nameEdt.setSingleLine(true);
        // The default name counts from the presets kept; with 2 saved, the field starts with the
        // name for 3.
        nameEdt.setText(getString(R.string.preset_default_name, getPresetNames().size() + 1));
        new AlertDialog.Builder(this)
                .setTitle(R.string.preset_save_title)
                .setView(nameEdt)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed; a blank name saves nothing.
                        String name = nameEdt.getText().toString().trim();
                        if (!TextUtils.isEmpty(name)) {
                            savePreset(name);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void savePreset(String name) {
        // The current values include defaults for unset keys, so a preset captures every savable
        // setting.
        DataMap current = getConfigDataMap(false);
        List<ConfigItem> configList = Const.getConfigKeyList(APP_ID);
        JSONObject preset = new JSONObject();
        DataMap saved = new DataMap();
        try {
            // Only savable items enter the preset, both the JSON copy kept in Prefs and the map
            // that is applied.
            for (ConfigItem item : configList) {
                if (item.canBeSaved() && current.containsKey(item.getKey())) {
                    Object value = current.get(item.getKey());
                    // JSONObject.put can throw JSONException; then nothing is stored or applied.
                    preset.put(item.getKey(), value);
                    DataMapUtil.putObject(saved, item.getKey(), value);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "savePreset() e: " + e.getMessage());
            return;
        }
        // Saving under an existing name overwrites that preset's values.
        Prefs.putString(KEY_PRESET_PREFIX + name, preset.toString());
        List<String> names = getPresetNames();
        // Each name is listed once; saving again under an old name keeps its place in the list.
        if (!names.contains(name)) {
            names.add(name);
            Prefs.putString(KEY_PRESET_NAMES, new JSONArray(names).toString());
        }
        Log.d(TAG, "savePreset() " + name + ": " + saved.size() + " settings");
        // Applying sends the current values again, and that also moves the sync time.
        applyPreset(saved);
        showSnackBarMessage(getString(R.string.preset_saved, name));
    }

    /**
     * Names of the kept presets, in the order they were saved.
     */
    protected List<String> getPresetNames() {
        List<String> names = new ArrayList<>();
        try {
            // A missing list reads as an empty array.
            JSONArray array = new JSONArray(Prefs.getString(KEY_PRESET_NAMES, "[]"));
            for (int i = 0; i < array.length(); i++) {
                names.add(array.getString(i));
            }
        } catch (JSONException e) {
            // On a parse failure, the names read so far are returned.
            Log.e(TAG, "getPresetNames() e: " + e.getMessage());
        }
        return names;
    }

    /**
     * Writes the defaults of every setting that can be saved back to the stored settings and the
     * watch.
     */
    protected void startResetPresetToDefault() {
        DataMap defaults = new DataMap();
        // Defaults for every key, then filtered to savable items only, so the other settings keep
        // their values.
        DataMap all = getConfigDataMap(true);
        for (ConfigItem item : Const.getConfigKeyList(APP_ID)) {
            if (item.canBeSaved() && all.containsKey(item.getKey())) {
                DataMapUtil.putObject(defaults, item.getKey(), all.get(item.getKey()));
            }
        }
        Log.d(TAG, "startResetPresetToDefault() " + defaults.size() + " settings");
        applyPreset(defaults);
        showSnackBarMessage(getString(R.string.preset_reset_done));
    }

    private void applyPreset(DataMap preset) {
        removeColorPickerListener();
        // Stored before sending, so Prefs and the watch end with the same set.
        for (String key : preset.keySet()) {
            SharedPreferencesUtil.putObject(key, preset.get(key));
        }
        setPhoneSyncLastTimestamp(System.currentTimeMillis());
        // The whole set goes in one put on the all path.
        sendConfigToWatch(PATH_CONFIG + "all", preset);
        onPostApplyPreset();
        initColorPickerListener();
    }

    /* **************************************** BILLING ********************************************* */

    private String constructKey() {
        return "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    }

    /**
     * Asks the store for the owned purchases; the answer goes to onPremiumFeaturesStateChange.
     */
    protected void handleInAppRestore() {
        // Queries only when the billing client reports OK; otherwise nothing is asked and premium
        // stays as it was.
        if (mBillingManager != null && mBillingManager.getBillingClientResponseCode() == BillingClient.BillingResponse.OK) {
            mBillingManager.queryPurchases();
        }
    }

    protected void onPremiumContentUpgradeButtonClicked() {
        startPurchase(BillingConstants.SKU_PREMIUM);
    }

    private void startPurchase(String sku) {
        Const.logBilling("BaseAppFeaturesActivity - startPurchase() sku: " + sku);
        if (mBillingManager != null) {
            // Marks the status so the resume after the purchase flow queries purchases again.
            inAppCheckStatus = IN_APP_REQUESTED;
            mBillingManager.initiatePurchaseFlow(sku, BillingClient.SkuType.INAPP);
        }
    }

    /**
     * Opened from the sale notification (int extra 47511) without premium: the sale purchase
     * starts, once.
     */
    protected void checkOnSaleWatchFaceItem(boolean isPremium) {
        // getIntExtra with default 0, so an intent without the extra never matches the sale id.
        if (!isPremium && !mIsOnSaleHandled && getIntent() != null
                && getIntent().getIntExtra("INTENT_EXTRA_INT", 0) == NOTIFICATION_SALE_ID) {
            mIsOnSaleHandled = true;
            Const.logBilling("BaseAppFeaturesActivity checkOnSaleWatchFaceItem() opened from the sale notification");
            onOnSalePurchase();
        }
    }

    /**
     * Enables the base's own premium controls (the hand transparency bar).
     */
    protected void onEnableDisablePremium(boolean isPremium) {
        if (mHandTransparencySeekBar != null) {
            // The bar and its buttons follow premium; setPlusMinus runs after because it reads the
            // bar's enabled state.
            setViewEnabled(mHandTransparencySeekBar, isPremium);
            setPlusMinus(mHandTransparencySeekBar);
        }
    }

    @Override
    public void onBillingClientSetupFinished() {
        Const.logBilling("BaseAppFeaturesActivity - onBillingClientSetupFinished()");
    }

    @Override
    public void onConsumeFinished(String token, int result) {
        Const.logBilling("BaseAppFeaturesActivity - onConsumeFinished() result: " + result);
    }

    /**
     * Premium is what the store reports as owned, nothing else.
     */
    @Override
    public void onPurchasesUpdated(List<Purchase> purchases, String lastBuySku) {
        boolean isPremium = false;
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // The SKU match ignores case; any matching purchase in the list makes premium
                // true.
                if (purchase != null && BillingConstants.SKU_PREMIUM.equalsIgnoreCase(purchase.getSku())) {
                    isPremium = true;
                }
            }
        }
        Const.logBilling("BaseAppFeaturesActivity - onPurchasesUpdated() isPremium: " + isPremium + " lastBuySku: " + lastBuySku);
        // Premium state is not updated while the activity is finishing.
        if (!isFinishing()) {
            onPremiumFeaturesStateChange(isPremium);
        }
    }

    /* ****************************************** ADS *********************************************** */

    /**
     * Asks once for the ads consent (personalised or not), then shows the ad view.
     */
    protected void handleGDPRMessageAndInitAd() {
        // Once consent was asked, ads follow premium right away, without a dialog.
        if (Prefs.getBoolean(KEY_GDPR_CONSENT_ASKED, false)) {
            setAdsState(!mIsPremium);
            return;
        }
        // Not cancelable, so the screen waits for one of the two answers.
        new AlertDialog.Builder(this)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.consent_personalized, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setConsent(true);
                    }
                })
                .setNegativeButton(R.string.consent_non_personalized, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setConsent(false);
                    }
                })
                .show();
    }

    private void setConsent(boolean isPersonalized) {
        // The asked flag is stored with the answer, so the dialog is not shown again.
        Prefs.putBoolean(KEY_GDPR_CONSENT_ASKED, true);
        Prefs.putBoolean(KEY_GDPR_CONSENT_PERSONALIZED, isPersonalized);
        setAdsState(!mIsPremium);
    }

    /**
     * Forgets the consent answer; the question comes again on the next start.
     */
    protected void resetConsent() {
        Prefs.remove(KEY_GDPR_CONSENT_ASKED);
        Prefs.remove(KEY_GDPR_CONSENT_PERSONALIZED);
    }

    /**
     * The ad view is shown only without premium.
     */
    protected void setAdsState(boolean showAds) {
        AdView adView = getAdView();
        if (adView != null) {
            adView.setVisibility(showAds ? View.VISIBLE : View.GONE);
        }
    }

    /* *************************************** NAVIGATION ******************************************* */

    protected void openWhatsNewDialogFragment() {
        // Inflated without a parent; the dialog supplies the container.
        View content = LayoutInflater.from(this).inflate(R.layout.activity_changelog, null);
        new AlertDialog.Builder(this)
                .setView(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    protected void openOnPlay() {
        goToUrl("market://details?id=" + STORE_PACKAGE_NAME);
    }

    protected void openOnPlayMoreFromDeveloper() {
        goToUrl("market://search?q=pub:YOUR_DEVELOPER_ID");
    }

    /**
     * Offers the three donation levels; a choice starts its purchase.
     */
    protected void openDonateActivity() {
        // skus and labels share their index, so the tapped row selects the matching SKU.
        final String[] skus = {BillingConstants.SKU_DONATION_1, BillingConstants.SKU_DONATION_5, BillingConstants.SKU_DONATION_10};
        String[] labels = {getString(R.string.donation_btn_1, "$1"), getString(R.string.donation_btn_5, "$5"),
                getString(R.string.donation_btn_10, "$10")};
        new AlertDialog.Builder(this)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startPurchase(skus[which]);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    protected void openTranslationRequest() {
        // mailto with no address leaves the recipient to the user.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " - translation");
        startActivitySafely(intent);
    }

    /**
     * The face's store page, opened on the watch.
     */
    private void openOnWatchPlay() {
        // A browsable view intent for the store page, started on the watch through RemoteIntent;
        // the null result receiver means success is not reported.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.parse("market://details?id=" + STORE_PACKAGE_NAME));
        RemoteIntent.startRemoteActivity(getApplicationContext(), intent, null);
    }

    private void goToUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivitySafely(intent);
    }

    /**
     * Catches only the no-handler case: the intent is logged and nothing opens.
     */
    private void startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no activity for " + intent);
        }
    }

    /* ************************************* VIEW HELPERS ******************************************* */

    /**
     * A short message at the bottom of mCoordinatorLayout (a toast without it).
     */
    protected void showSnackBarMessage(String message) {
        Log.d(TAG, "showSnackBarMessage() " + message);
        if (mCoordinatorLayout == null) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            return;
        }
        // Cancels the pending hide, so a new message gets the full duration.
        mHandler.removeCallbacks(mHideSnackBarRunnable);
        // One view is reused while shown; a new one is made only after the hide runnable has
        // cleared it.
        if (mSnackBarView == null) {
            mSnackBarView = new TextView(this);
            // 14 dp, converted to whole pixels, on all four sides.
            int padding = (int) convertDpToPixel(14f);
            mSnackBarView.setPadding(padding, padding, padding, padding);
            mSnackBarView.setBackgroundColor(0xFF323232);
            mSnackBarView.setTextColor(Color.WHITE);
            // Full width, pinned to the bottom of the container.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            mCoordinatorLayout.addView(mSnackBarView, lp);
        }
        mSnackBarView.setText(message);
        mHandler.postDelayed(mHideSnackBarRunnable, SNACKBAR_DURATION);
    }

    private void showManualLocation() {
        if (mLocationTv == null) {
            return;
        }
        // The empty default means no location, and the label is cleared.
        String json = Prefs.getString(KEY_CONFIG_MANUAL_LOCATION, "");
        GeoNameResult result = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Any parse failure leaves result null and the label empty.
                result = mGson.fromJson(json, GeoNameResult.class);
            } catch (Exception e) {
                Log.e(TAG, "showManualLocation() e: " + e.getMessage());
            }
        }
        // For example, row1 Paris and row2 France show as "Paris (France)".
        mLocationTv.setText(result != null ? result.getRow1() + " (" + result.getRow2() + ")" : "");
    }

    private void saveHandTransparency(int level) {
        // The level goes through the same store-and-send path as any setting.
        updateConfigData(Const.KEY_CONFIG_HAND_TRANSPARENCY_LEVEL, level);
    }

    /**
     * dp to px by the system display metrics, rounded to a whole pixel (as on the watch).
     */
    protected float convertDpToPixel(float dp) {
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // For example, densityDpi 320 against DENSITY_DEFAULT 160 scales by 2, so 14 dp becomes 28
        // px.
        float pixels = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(pixels);
    }

    /**
     * Six hex digits RRGGBB, without '#'.
     */
    protected boolean validateColor(String hex) {
        // The whole string must match: "FF8800" passes, while "#FF8800" and "FFF" fail.
        return hex != null && hex.matches("[0-9a-fA-F]{6}");
    }

    /**
     * Six hex digits RRGGBB to an opaque colour.
     */
    protected int parseColor(String hex) {
        // For example, "FF8800" becomes #ffFF8800; Color.parseColor throws
        // IllegalArgumentException on text it cannot parse, and validateColor checks the same
        // six-digit form.
        return Color.parseColor("#ff" + hex);
    }

    protected void hideKeyboard(View v, boolean clearFocus) {
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0: the keyboard is hidden with no extra conditions.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        if (clearFocus) {
            v.clearFocus();
        }
    }

    protected void setTintToImageView(final int forcedColor, final ImageView imageView) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing to tint without a drawable.
                if (imageView.getDrawable() == null) {
                    return;
                }
                // Wrapped and mutated, so the tint changes this view's copy and not state shared
                // with other users of the drawable.
                Drawable drawable = DrawableCompat.wrap(imageView.getDrawable());
                // API 23 and up tint through DrawableCompat; older versions use a SRC_IN colour
                // filter.
                if (Build.VERSION.SDK_INT >= 23) {
                    DrawableCompat.setTint(drawable.mutate(), forcedColor);
                } else {
                    drawable.mutate().setColorFilter(forcedColor, PorterDuff.Mode.SRC_IN);
                }
                // Set back because wrap may return a different drawable object.
                imageView.setImageDrawable(drawable);
                imageView.invalidate();
            }
        });
    }

    /**
     * Disabled views are dimmed to 45% opacity, as on the watch.
     */
    protected void setViewEnabled(View v, boolean enabled) {
        v.setEnabled(enabled);
        v.setAlpha(enabled ? 1.0f : 0.45f);
    }

    /**
     * Toggles the leaf views inside vg; groups keep their own state.
     */
    protected void disableEnableControls(boolean enable, ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            } else {
                // Only leaves are toggled, at any depth, through the recursion above; alpha is not
                // changed, unlike setViewEnabled.
                child.setEnabled(enable);
            }
        }
    }
}
