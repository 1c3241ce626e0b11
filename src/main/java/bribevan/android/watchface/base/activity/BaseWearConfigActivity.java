/*
 * Builds the base configuration screen for the watch face and keeps a setting change in step
 * across the local preferences, the running face and the connected phone. onCreate sets up a
 * WearableAPIHelper and a GoogleApiClient, adjusts FCM topic subscriptions, reads the ids passed
 * in the launching intent and may open the change-log screen. Once content is set, ButterKnife
 * binds the views and the hooks run in a fixed order: init views, fill from prefs, init listeners,
 * then feature visibility. propagateConfigChange pushes a value to ConfigManager as a DataMap,
 * then saves it to preferences and sends it to the phone as a data item. Config-change callbacks
 * refill the views on the UI thread, and helpers pass ids and keys between screens as intent
 * extras and results.
 */
package bribevan.android.watchface.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.wearable.playstore.PlayStoreAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.WearableAPIHelper;
import com.ustwo.clockwise.util.DataMapUtil;

import bribevan.android.watchface.base.BaseConfigManager;
import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.list.configItem.BaseConfigItem;
import bribevan.android.watchface.base.ui.BaseConfigItemLayout;
import bribevan.android.watchface.base.util.SharedPreferencesUtil;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.LauncherItem;

import java.util.List;

public class BaseWearConfigActivity extends BaseWearActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        BaseConfigManager.OnConfigChangedListener
 {
    /**
     * Makes the node check in onResume run only once per instance.
     */
    private boolean isStartedOnce;
    protected WearableAPIHelper mWearableAPIHelper;
    /**
     * Built in onCreate, then replaced by the helper's data-layer client when the helper reports a
     * connection; onResume connects whichever one is current.
     */
    protected GoogleApiClient mGoogleApiClient;
    protected String mPrefsKey;
    /**
     * Read from the launching intent; holds -258561174 when the extra is absent, the same value
     * runPostDelayedActivity uses for "no id".
     */
    protected int mId;
    protected int mChildId;
    protected String mTitle;
    private static final String TAG = "H_WF BaseWearConfAct";

    /**
     * Nine complication slots, ids 0 to 8.
     */
    public static final int[] COMPLICATION_IDS = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8};
    public static final int[] COMPLICATION_SUPPORTED_TYPES = {
            android.support.wearable.complications.ComplicationData.TYPE_SHORT_TEXT,
            android.support.wearable.complications.ComplicationData.TYPE_ICON,
            android.support.wearable.complications.ComplicationData.TYPE_SMALL_IMAGE,
            android.support.wearable.complications.ComplicationData.TYPE_RANGED_VALUE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialiseWearableAPI();

        // The topic name comes from the app code for the classic app id.
        FirebaseMessaging.getInstance().subscribeToTopic("app_" + Const.getAppCode(Const.APP_ID_CLASSIC));

        FirebaseMessaging.getInstance().unsubscribeFromTopic("test_device");

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        setAmbientEnabled();
        // Read before checkWhatsNew so the ids are available to the subclass before any delayed
        // screen opens.
        mId =  getIdFromIntent(getIntent());
        mChildId =  getChildIdFromIntent(getIntent());

        checkWhatsNew();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after each setContentView, so view binding and the hook sequence wait until a
        // layout exists and repeat if the content is set again.
        ButterKnife.bind(this);
        onInflateFinished();
    }

    /**
     * Views are set up before preferences are written into them; listeners are registered after
     * that, and feature visibility is decided last from the application id.
     */
    protected void onInflateFinished () {
        onInitViews();
        onSetDataFromPrefs();
        onInitListeners();
        onHandleFeatureVisibility( getContextId());
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d(TAG, "onConnected()");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended(): connection to location client suspended: " + i);

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed(): " + connectionResult);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onInitListeners, so config changes no longer reach a
        // destroyed screen.
        ConfigManager.getInstance().removeOnConfigChangedListener(this);
        if(mWearableAPIHelper != null){
            mWearableAPIHelper.onDestroy();
        }


    }

    protected void runPostDelayedActivity(Class<?> clazz){
        // Passes -258561174 as the id and leaves the child id unset.
        runPostDelayedActivity(clazz, -258561174, false, 0);
    }

    protected void runPostDelayedActivity(final  Class<?> clazz, final int id, boolean isForResult, int requestCode){
        runPostDelayedActivity(clazz, id, -258561174, isForResult, requestCode);

    }

    /**
     * Waits ANIMATION_TIME through postDelayedAnimation, which skips the launch entirely if the
     * handler is null. The id extra is always put, even when it holds -258561174; the child-id
     * extra is put only when it differs from that value.
     */
    protected void runPostDelayedActivity(final  Class<?> clazz, final int id, final int childId, final boolean isForResult, final  int requestCode){
        postDelayedAnimation(new Runnable() {
            @Override
            public void run() {
                final Intent i = new Intent(getApplicationContext(), clazz);
                i.putExtra("INTENT_EXTRA_INT", id);
                if (childId != -258561174) {
                    i.putExtra("INTENT_EXTRA_CHILD_ID", childId);
                }
                if (isForResult) {
                    startActivityForResult(i, requestCode);
                } else {
                    startActivity(i);
                }
            }
        });
    }

    protected void checkWhatsNew(){
        // Needs all three conditions: no companion app recorded, API 24 or later, and a stored
        // value below 18067.
        if (isStandalone() && isAw2() && needToOpenWhatsNewDialog()){
            runPostDelayedActivity(ChangeLogActivity.class);
            // Saved as soon as the screen is queued, so later creates skip it. For example, with
            // no stored value the default -258561174 is below 18067, so the screen opens; after
            // 18067 is stored, 18067 < 18067 is false.
            Prefs.putInt("KEY_WHATS_NEW_LSAT_VERSION_PREF_KEY", 18067);
        }
    }

    private boolean needToOpenWhatsNewDialog(){
        boolean isNeedToBeOpened = false;
        if(Prefs.getInt("KEY_WHATS_NEW_LSAT_VERSION_PREF_KEY", -258561174)  < 18067){
            isNeedToBeOpened = true;
        }
        return isNeedToBeOpened;
    }

    private void initialiseWearableAPI() {
        mWearableAPIHelper = new WearableAPIHelper(this,new WearableAPIHelper.WearableAPIHelperListener() {
            @Override
            public void onWearableAPIConnected(GoogleApiClient dataLayerClient) {
                // From here on, mGoogleApiClient refers to the helper's client rather than the one
                // built in onCreate.
                mGoogleApiClient = dataLayerClient;
            }

            @Override
            public void onWearableAPIConnectionSuspended(int cause) {

            }

            @Override
            public void onWearableAPIConnectionFailed(ConnectionResult result) {

            }

            @Override
            public void onNodeConnectionChanged(Node node, boolean isConnected) {
                // Connection changes are routed to the private hooks, which are empty in this
                // class.
                if (isConnected){
                    onWearConnected(node);
                } else {
                    onWearDisconnected();
                }

                if (node != null){
                    Log.d(TAG, "onNodeConnectionChanged: is any node Connected: " + isConnected + " node name:" + node.getDisplayName());
                }else{
                    Log.d(TAG, "onNodeConnectionChanged: is any node connected: " + isConnected);
                }
            }
        });
    }

    protected void connectWearGoogleClient(){
        if(mWearableAPIHelper != null){
            mWearableAPIHelper.connect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();



        // The node check runs only on the first resume of this instance. The client connects on
        // every resume, as the menus disconnect it in onPause.
        if(!isStartedOnce){
            if(mWearableAPIHelper != null && !mWearableAPIHelper.isNodeConnected()){
                mWearableAPIHelper.checkForConnectedNodes();
            }
            isStartedOnce = true;
        }
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }



    }

     @Override
     protected void onPause() {
         Log.d(TAG, "onPause()");
         super.onPause();
     }

     private void onWearDisconnected() {
    }

    private void onWearConnected(Node node) {
    }

    /**
     * A null value is ignored entirely. Otherwise the value is saved locally and the sync
     * timestamp updated before the phone is told. The current time in the data map makes every put
     * different, even when the same value is written again.
     */
    protected void updateConfigData(String key, Object value) {
        if (value != null) {

            SharedPreferencesUtil.putObject(key, value);
            BaseConfigManager.getInstance().setSyncLastTimestamp();

            if(mWearableAPIHelper != null){

                logMessage("updateConfigData mWearableAPIHelper is not null " + key + ", " + value);

                DataMap prefsDataMap = new DataMap();
                DataMapUtil.putObject(prefsDataMap, key, value);
                DataMap dataMap = new DataMap();
                dataMap.putDataMap("prefs", prefsDataMap);
                dataMap.putLong("timestamp", System.currentTimeMillis());

                // Sent only when the helper exists; the null argument means no result callback.
                mWearableAPIHelper.putDataMap("/WatchFace/ConfigWear2Mobile/", dataMap, null);
            }else{
                logMessage("updateConfigData mWearableAPIHelper is null");
            }
        }
    }


    protected void handleLayoutVisibility(boolean visible, View layout){
        if(layout != null){
            layout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void onSetDataFromPrefs() {

    }

    protected void onInitViews() {

    }

    protected void onInitListeners() {
        ConfigManager.getInstance().addOnConfigChangedListener(this);
    }

    protected void onHandleFeatureVisibility(int appId) {
    }


    protected LauncherItem getShortcutItemByKey(String key){
        LauncherItem selectedShortcutItem = null;
        // Loads the default action list for the "ic_g_" prefix and returns the first entry whose
        // tap action matches the key, ignoring case. It returns null when the key is empty, the
        // list is empty or nothing matches.
        List<LauncherItem> shortcutItems = Const.getDefaultActionList("ic_g_", getApplicationContext());
        if(shortcutItems != null && shortcutItems.size() > 0 && !TextUtils.isEmpty(key)){
            for (int i = 0; i < shortcutItems.size(); i++) {
                LauncherItem shortcutItem = shortcutItems.get(i);
                if(shortcutItem != null && !TextUtils.isEmpty(shortcutItem.getTapAction()) && (shortcutItem.getTapAction()).equalsIgnoreCase(key)){
                    selectedShortcutItem = shortcutItem;
                    break;
                }

            }
        }
        return selectedShortcutItem;
    }


    /**
     * Maps 1, 2 and 3 to the normal, large and extra-large labels; any other value gives null.
     */
    protected String getSize(int val){
        String size = null;
        switch (val) {
            case 1:
                size = getString(bribevan.android.watchface.base.R.string.size_normal);
                break;
            case 2:
                size = getString(bribevan.android.watchface.base.R.string.size_large);
                break;
            case 3:
                size = getString(bribevan.android.watchface.base.R.string.size_extra_large);
                break;
        }
        return size;
    }


    /**
     * Maps 250, 500 and 1000 to the fast, normal and slow labels; any other value gives null.
     */
    protected String getRate(int val){
        String speed = null;
        switch (val){
            case 250:
                speed = getString(bribevan.android.watchface.base.R.string.rate_fast);
                break;
            case 500:
                speed = getString(bribevan.android.watchface.base.R.string.rate_normal);
                break;
            case 1000:
                speed = getString(bribevan.android.watchface.base.R.string.rate_slow);
                break;
        }
        return speed;
    }

    protected int getIdFromIntent(Intent intent) {
        int id = -258561174;
        // Returns -258561174 when the intent is null or lacks the extra.
        if(intent != null && intent.hasExtra("INTENT_EXTRA_INT")){
            id = intent.getIntExtra("INTENT_EXTRA_INT", -258561174);
        }
        return id;
    }

     protected int getChildIdFromIntent(Intent intent) {
         int id = -258561174;
         if(intent != null && intent.hasExtra("INTENT_EXTRA_CHILD_ID")){
             id = intent.getIntExtra("INTENT_EXTRA_CHILD_ID", -258561174);
         }
         return id;
     }

    protected String getKeyFromIntent(Intent intent) {
        String key = null;
        // Returns null when the intent is null or lacks the extra.
        if(intent != null && intent.hasExtra("INTENT_EXTRA_STRING")){
            key = intent.getStringExtra("INTENT_EXTRA_STRING");
        }
        return key;
    }

     protected String getKeyExtraFromIntent(Intent intent) {
         String id = null;
         if(intent != null && intent.hasExtra("INTENT_EXTRA_STRING2")){
             id = intent.getStringExtra("INTENT_EXTRA_STRING2");
         }
         return id;
     }

    protected Intent putKeyToIntent(String key) {
        return new Intent().putExtra("INTENT_EXTRA_STRING", key);
    }

    protected Intent putIdToIntent(int id) {
        return new Intent().putExtra("INTENT_EXTRA_INT", id);
    }

    protected  void setResultInt(int val){
        // Returns the value under the same extra key that getIdFromIntent reads, then closes the
        // screen. The caller gets it through onActivityResult with the request code it passed to
        // runPostDelayedActivity.
        setResult(Activity.RESULT_OK,putIdToIntent(val));
        finish();
    }

    protected void setResultString(String val){
        setResult(Activity.RESULT_OK,putKeyToIntent(val));
        finish();
    }

     protected void setResultString(String key, String extra){
         setResult(Activity.RESULT_OK,new Intent().putExtra("INTENT_EXTRA_STRING", key).putExtra("INTENT_EXTRA_STRING2", extra));
         finish();
     }

    protected float convertDpToPixel(float dp){
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Scales by density relative to 160 dpi; for example, 10 dp on a 320 dpi screen gives 10 ×
        // 2 = 20 px.
        float pixels = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        // Math.round returns an int, which is widened back to float, so the result has no
        // fraction.
        return Math.round(pixels);
    }

    protected boolean hasMoreComplications(){
        return Const.hasMoreComplications( getContextId());
    }

    /**
     * Empty keys are ignored. The change is applied through ConfigManager first, then saved and
     * sent to the phone by updateConfigData.
     */
    protected void propagateConfigChange(String key, Object value) {
        if(!TextUtils.isEmpty(key)){
            propagateConfigChangeOnWatchOnly(key, value);
            updateConfigData(key, value);
        }
    }

    /**
     * Only Integer, String, Boolean, Long and Double are supported; any other type, such as Float,
     * throws IllegalArgumentException before ConfigManager is called.
     */
    protected void propagateConfigChangeOnWatchOnly(String key, Object value) {
        if(!TextUtils.isEmpty(key)){
            DataMap configToUpdate = new DataMap();
            if (value instanceof Integer) {
                int val = ((Integer) value).intValue();
                configToUpdate.putInt(key, val);
            } else if (value instanceof String) {
                String val = (String) value;
                configToUpdate.putString(key, val);
            } else if (value instanceof Boolean) {
                boolean val = ((Boolean) value).booleanValue();
                configToUpdate.putBoolean(key, val);
            } else if (value instanceof Long) {
                long val = ((Long) value).longValue();
                configToUpdate.putLong(key, val);
            } else if (value instanceof Double) {
                final double val = ((Double) value);
                configToUpdate.putDouble(key, val);
            } else {
                throw new IllegalArgumentException("Preference " + value + " of type " + value.getClass() + " is not supported");
            }
            // Passes a DataMap holding only the one changed key.
            ConfigManager.getInstance().setConfigUpdate(configToUpdate);



        }
    }


    public void sendMessage(String path){
        sendMessage(path,null);
    }

    private void sendMessage(final String path, final String payload) {
        Log.d("H_WF", "BaseWearActivity sendMessage " + path + ", payload: " + payload);
        // String.valueOf turns a null payload into the text "null", so those bytes are sent; the
        // log below shows "empty" instead.
        byte[] payloadBytes = String.valueOf(payload).getBytes();
        final String payloadVal = !TextUtils.isEmpty(payload) ? payload : "empty";
        putMessage(path, payloadBytes, new ResultCallback<MessageApi.SendMessageResult>() {
            @Override
            public void onResult(MessageApi.SendMessageResult getConfigResult) {
                if (!getConfigResult.getStatus().isSuccess()) {
                    Log.e("H_WF", "BaseWearActivity sendMessage SendMessageResult onResult callback not send " + path + ", payload: " + payloadVal + " message:" + getConfigResult.getStatus().getStatusMessage());
                } else {

                    Log.d("H_WF", "BaseWearActivity sendMessage SendMessageResult onResult callback sent successfully" + path + ", payload: " + payloadVal);

                }
            }
        });
    }

    protected void sendOpenLocationSettingsOnPhone(){
        final  String path = "/WatchFace/OpenPhoneLocationSettings";
        putMessage( path, null, new ResultCallback<MessageApi.SendMessageResult>() {
            @Override
            public void onResult(MessageApi.SendMessageResult getConfigResult) {
                Log.d("H_WF BaseWearConfAct", "sendOpenLocationSettingsOnPhone() - SendMessageResult onResult callback");
            }
        });
    }

    protected void sendOpenConfigOnPhoneMessage(){
        final  String path = "/WatchFace/OpenPhoneConfigActivity";
        putMessage( path, null, new ResultCallback<MessageApi.SendMessageResult>() {
            @Override
            public void onResult(MessageApi.SendMessageResult getConfigResult) {
                Log.d("H_WF BaseWearConfAct", "sendOpenConfigOnPhoneMessage() - SendMessageResult onResult callback");
            }
        });
    }

    /**
     * If the helper does not exist, the message is dropped and the callback never runs.
     */
    protected void putMessage(final String path, byte[] payload, final ResultCallback<MessageApi.SendMessageResult> messageResultResultCallback) {
        Log.d("H_WF BaseWearConfAct", "BaseWearActivity.putMessage: " + path);
        if(mWearableAPIHelper != null){
            mWearableAPIHelper.putMessage(path, payload,messageResultResultCallback);
        }
    }

     /**
      * The application id from ConfigManager selects feature visibility and the complication
      * count.
      */
     protected  int getContextId(){
         int contextId = ConfigManager.getInstance().getApplicationId();
         return contextId;
     }

     /**
      * Both overloads style the item as a small colour circle and show it as unlocked.
      */
     protected void setFgColor(BaseConfigItemLayout holder, int colorId){
         if(holder != null){
             holder.setCircleOnly(true);
             holder.setSmallCircle(true);
             holder.setFgColor(colorId);
             holder.isPremiumUnlocked(true);
         }
     }

     protected void setFgColor(BaseConfigItem holder, int colorId){
         if(holder != null){
             holder.setCircleOnly(true);
             holder.setSmallCircle(true);
             holder.setFgColor(colorId);
             holder.setLocked(false);
         }
     }

     protected void handleFcmPromoSub(boolean isRemovedFromPromo){
         Log.d(TAG, "BaseWearConfigActivity.handleFcmPromoSub(): isRemovedFromPromo:" + isRemovedFromPromo);
         // True leaves the promo topic and false joins it.
         if(isRemovedFromPromo){
             FirebaseMessaging.getInstance().unsubscribeFromTopic("promo");
         }else{
             FirebaseMessaging.getInstance().subscribeToTopic("promo");
         }
     }

    @Override
    public void onConfigChanged(final List<String> keys) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSetDataFromPrefs();
            }
        });

    }

    protected boolean isAw2() {
        boolean isAw2 = false;
        // Any API level of 24 or higher counts as true.
        if (Build.VERSION.SDK_INT >= 24) {
            isAw2 = true;
        }
        return isAw2;
    }

    protected boolean isIphone(){
        boolean isIphone = false;
        int playStoreAvailabilityOnPhone =  PlayStoreAvailability.getPlayStoreAvailabilityOnPhone(getApplicationContext());
        // Only PLAY_STORE_ON_PHONE_UNAVAILABLE gives true; every other availability state gives
        // false.
        switch (playStoreAvailabilityOnPhone){
            case PlayStoreAvailability.PLAY_STORE_ON_PHONE_UNAVAILABLE:
                isIphone = true;
            break;
        }
        Log.d("H_WF", "ConfigurableConnectedWatchFace isIphone: "  + isIphone);
        return isIphone;
    }

    protected boolean isStandalone(){
        // The watch counts as standalone when the companion-installed flag is false or was never
        // stored.
        boolean isInstalled = Prefs.getBoolean("PREFS_INSTALL_COMPANION_APP_IS_INSTALLED", false);
        boolean isStandalone = !isInstalled;
        Log.d("H_WF", "ConfigurableConnectedWatchFace isStandalone(): "  + isStandalone);
        return isStandalone;
    }

}
