/*
 * Shows the watch-side settings menu for the watch face: one row per complication slot, an about
 * row, a premium banner and a row that opens settings on the paired phone. onCreate binds the
 * views and starts a ProviderInfoRetriever. Each onResume refreshes the row texts from
 * LauncherManager items and asks the retriever which provider fills each slot that takes
 * complications. Once the Google API client connects, a one-off capability query and a capability
 * listener look for a phone node that advertises the companion app, and verifyNodeAndUpdateUI
 * switches between the phone-config row and an install button. While ConfigManager's auto-lock
 * state is 0, a full-screen lock view covers the menu, blocks scrolling and row taps, and closes
 * the screen after ten seconds unless its icon is tapped.
 */
package bribevan.android.watchface.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.wearable.complications.ComplicationProviderInfo;
import android.support.wearable.complications.ProviderInfoRetriever;
import android.support.wearable.view.ConfirmationOverlay;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.wearable.intent.RemoteIntent;
import com.google.android.wearable.playstore.PlayStoreAvailability;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Handles its own row taps as the View.OnClickListener and tracks the companion app as the
 * CapabilityListener. The Google API client, premium check, message, logging and post helpers it
 * calls are inherited rather than declared here.
 */
public class WearConfigActivityOld extends BaseWearConfigActivity
        implements CapabilityApi.CapabilityListener, View.OnClickListener {

    private static final String TAG = "H_WF WearConfActivity";
    /**
     * Capability name used in three places: the one-off query in checkIfPhoneHasApp, the listener
     * added in onConnected and the listener removed in onPause. All three must use the same string
     * for the install state to update.
     */
    private static final String CAPABILITY_PHONE_APP = "verify_remote_watch_face_installed_on_phone";

    private boolean showInstallMessageForTest = false;

    private String CONFIG_ON_PHONE;
    private String CHECKING_MESSAGE;
    private String MISSING_MESSAGE;
    private String INSTALLED_MESSAGE;
    private LinearLayout mPremiumLayout;
    private Button mRemotePremiumButton;

    private RelativeLayout mLeftComplicationsLayout;
    private RelativeLayout mBottomComplicationsLayout;
    private RelativeLayout mRightComplicationsLayout;
    private TextView mValue7ComplicationTv;
    private TextView mValue5ComplicationTv;
    private TextView mValue6ComplicationTv;
    private TextView mValue1ComplicationTv;
    private TextView mValue3ComplicationTv;
    private TextView mValue9ComplicationTv;
    private View mComplicationsLayout1;
    private View mComplicationsLayout3;
    private View mComplicationsLayout9;
    private TextView mTitle5ComplicationTv;
    private TextView mTitle6ComplicationTv;
    private TextView mTitle7ComplicationTv;
    private ImageView mComplicationIcon7;
    private ImageView mComplicationIcon5;
    private ImageView mComplicationIcon6;
    private RelativeLayout mAboutLayout;
    private View mComplicationsLayout11;
    private RelativeLayout mAutoLockLayout;
    private TextView mValue11ComplicationTv;
    private RelativeLayout mPhoneConfigItemLayout;

    private ProviderInfoRetriever mProviderInfoRetriever;

    /**
     * Phone node chosen from the latest capability result, or null when no node advertises the
     * app. openOnPhone and verifyNodeAndUpdateUI both branch on whether it is null.
     */
    private Node mAndroidPhoneNodeWithApp;

    private TextView mInformationTextView;
    private Button mRemoteOpenButton;

    private LinearLayout mPhoneConfigLayout;
    private ScrollView mContentScrollView;
    private CircleButton mAutoLockIcon;

    /**
     * Receives the outcome of the remote Play Store intent sent from openOnPhone. new Handler()
     * binds to the looper of the thread that constructs the activity.
     */
    private final ResultReceiver mResultReceiver =
            new ResultReceiver(new Handler()) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    // On success the confirmation animation plays and the activity finishes when
                    // it ends. On failure a failure animation plays and the screen stays open.
                    if (resultCode == RemoteIntent.RESULT_OK) {

                        new ConfirmationOverlay()
                                .setFinishedAnimationListener(new ConfirmationOverlay.FinishedAnimationListener() {
                                    @Override
                                    public void onAnimationFinished() {
                                        finish();
                                    }
                                }).showOn(WearConfigActivityOld.this);

                    } else if (resultCode == RemoteIntent.RESULT_FAILED) {

                        new ConfirmationOverlay()
                                .setType(ConfirmationOverlay.FAILURE_ANIMATION)
                                .showOn(WearConfigActivityOld.this);

                    } else {
                        // Only the two RemoteIntent result codes are expected; any other code
                        // throws here.
                        throw new IllegalStateException("Unexpected result " + resultCode);
                    }
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        // Records that this screen has been shown. The flag is written again on every onCreate.
        Prefs.putBoolean("PREFS_INSTALL_COMPANION_APP_ACTIVITY_SHOWN", true);

        // The strings are read once here because verifyNodeAndUpdateUI shows them later, possibly
        // several times.
        CONFIG_ON_PHONE = getString(R.string.app_install_config_on_phone);
        CHECKING_MESSAGE = getString(R.string.checking_wear_device);
        MISSING_MESSAGE = getString(R.string.app_install_missing);
        INSTALLED_MESSAGE = getString(R.string.app_install_installed);


        setContentView(R.layout.activity_config_main_old);
        setAmbientEnabled();

        mContentScrollView = findViewById(R.id.content);
        // Returning true consumes the touch, so the ScrollView cannot scroll while the lock state
        // is 0. For any other state the listener returns false and scrolling works normally.
        mContentScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // scrolling is blocked while the auto lock view is shown
                return ConfigManager.getInstance().getAutoLockState() == 0;
            }
        });

        mComplicationIcon7 = findViewById(R.id.complicationIcon7);
        mComplicationIcon5 = findViewById(R.id.complicationIcon5);
        mComplicationIcon6 = findViewById(R.id.complicationIcon6);

        // hasMoreComplications chooses between a three-slot layout, with left, right and bottom
        // icons, and a seven-slot layout with numbered icons. The same test picks the titles below
        // and the visibility of the four extra rows.
        mComplicationIcon7.setImageDrawable(hasMoreComplications()?
                getDrawable(R.drawable.ic_complications_white_7)
                :
                getDrawable(R.drawable.ic_complications_left_white));
        mComplicationIcon5.setImageDrawable(hasMoreComplications()?
                getDrawable(R.drawable.ic_complications_white_5)
                :
                getDrawable(R.drawable.ic_complications_right_white));
        mComplicationIcon6.setImageDrawable(hasMoreComplications()?
                getDrawable(R.drawable.ic_complications_white_6)
                :
                getDrawable(R.drawable.ic_complications_bottom_white));

        // The left, right and bottom rows are bound to mValue7, mValue5 and mValue6. setValuesText
        // and onClick pair them with slot ids 0, 2 and 1.
        mValue7ComplicationTv = findViewById(R.id.valueLeftComplicationTv);
        mValue5ComplicationTv = findViewById(R.id.valueRightComplicationTv);
        mValue6ComplicationTv = findViewById(R.id.valueBottomComplicationTv);
        mValue1ComplicationTv = findViewById(R.id.value1ComplicationTv);
        mValue3ComplicationTv = findViewById(R.id.value3ComplicationTv);
        mValue9ComplicationTv = findViewById(R.id.value9ComplicationTv);
        mValue11ComplicationTv = findViewById(R.id.value11ComplicationTv);

        mTitle5ComplicationTv = findViewById(R.id.titleRightComplicationTv);
        mTitle6ComplicationTv = findViewById(R.id.titleBottomComplicationTv);
        mTitle7ComplicationTv = findViewById(R.id.titleLeftComplicationTv);

        mTitle5ComplicationTv.setText(hasMoreComplications()?
                getString(R.string.complication_right_bottom)
                : getString(R.string.complication_right));

        mTitle6ComplicationTv.setText(hasMoreComplications()?
                getString(R.string.complication_bottom_middle)
                : getString(R.string.complication_bottom));

        mTitle7ComplicationTv.setText(hasMoreComplications()?
                getString(R.string.complication_left_bottom)
                : getString(R.string.complication_left));

        mComplicationsLayout1 = findViewById(R.id.complicationsLayout1);
        mComplicationsLayout3 = findViewById(R.id.complicationsLayout3);
        mComplicationsLayout9 = findViewById(R.id.complicationsLayout9);
        mComplicationsLayout11 = findViewById(R.id.complicationsLayout11);

        // In three-slot mode the four extra rows are GONE, so they take no taps even though they
        // share the click listener below.
        mComplicationsLayout1.setVisibility(hasMoreComplications()? View.VISIBLE : View.GONE);
        mComplicationsLayout3.setVisibility(hasMoreComplications()? View.VISIBLE : View.GONE);
        mComplicationsLayout9.setVisibility(hasMoreComplications()? View.VISIBLE : View.GONE);
        mComplicationsLayout11.setVisibility(hasMoreComplications()? View.VISIBLE : View.GONE);

        mInformationTextView = findViewById(R.id.information_text_view);
        mRemoteOpenButton = findViewById(R.id.remote_open_button);

        // Shows the checking message until a capability result reaches verifyNodeAndUpdateUI. If
        // the query fails, the text stays as it is.
        mInformationTextView.setText(CHECKING_MESSAGE);

        mPhoneConfigLayout = findViewById(R.id.phoneConfigLayout);
        mPhoneConfigItemLayout = findViewById(R.id.phoneConfigItemLayout);
        mLeftComplicationsLayout = findViewById(R.id.leftComplicationsLayout);
        mRightComplicationsLayout = findViewById(R.id.rightComplicationsLayout);
        mBottomComplicationsLayout = findViewById(R.id.bottomComplicationsLayout);
        mAboutLayout = findViewById(R.id.aboutLayout);
        mAutoLockLayout = findViewById(R.id.autoLockLayout);

        // Sets the lock overlay to the full display height so it covers a whole screen of the
        // menu.
        ViewGroup.LayoutParams params = mAutoLockLayout.getLayoutParams();
        params.height = getResources().getDisplayMetrics().heightPixels;
        mAutoLockLayout.setLayoutParams(params);

        mAutoLockIcon = findViewById(R.id.autoLockIconView);

        mAutoLockIcon.setOnClickListener(this);

        mPremiumLayout = findViewById(R.id.premiumLayout);
        mRemotePremiumButton = findViewById(R.id.remotePremiumButton);

        // Both the premium button and the open button call openOnPhone. It opens config on the
        // phone when a node with the app is known, and otherwise sends the user to the Play Store
        // listing.
        mRemotePremiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOnPhone();
            }
        });

        // Every row shares this activity's onClick, which dispatches on the view id.
        mPhoneConfigItemLayout.setOnClickListener(this);
        mRightComplicationsLayout.setOnClickListener(this);
        mBottomComplicationsLayout.setOnClickListener(this);
        mLeftComplicationsLayout.setOnClickListener(this);
        mComplicationsLayout1.setOnClickListener(this);
        mComplicationsLayout3.setOnClickListener(this);
        mComplicationsLayout9.setOnClickListener(this);
        mComplicationsLayout11.setOnClickListener(this);
        mAboutLayout.setOnClickListener(this);

        mRemoteOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOnPhone();
            }
        });

        // Provider lookups run on ThreadPerTaskExecutor. init must come before the
        // retrieveProviderInfo call that setValuesText makes from onResume, and onDestroy releases
        // the retriever.
        mProviderInfoRetriever =
                new ProviderInfoRetriever(getApplicationContext(), new ThreadPerTaskExecutor());
        mProviderInfoRetriever.init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mProviderInfoRetriever.release();
    }

    /**
     * Registers for capability changes before querying the current state. A phone that installs or
     * removes the app later therefore still updates this screen through onCapabilityChanged.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        super.onConnected(bundle);
        Wearable.CapabilityApi.addCapabilityListener(
                mGoogleApiClient,
                this,
                CAPABILITY_PHONE_APP);
        checkIfPhoneHasApp();
    }

    /**
     * The lock icon is handled whatever the lock state. Every other row acts only when the state
     * is nonzero, so taps made while the overlay is shown do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.autoLockIconView:
                postDelayedAnimation(new Runnable() {
                    @Override
                    public void run() {
                        closeAutoLockView();
                    }
                });
                break;
        }
        if(ConfigManager.getInstance().getAutoLockState() != 0){
            switch (v.getId()){
                case R.id.aboutLayout:
                    Intent i = new Intent(getApplicationContext(), AboutActivity.class);
                    startActivity(i);
                    break;
                case R.id.phoneConfigItemLayout:
                    openOnPhone();
                    break;
                // Slot ids match setValuesText: left 0, bottom 1, right 2, and the rows numbered
                // 1, 3, 9 and 11 become 3, 4, 5 and 6.
                case R.id.leftComplicationsLayout:
                    logMessage("onclick left");
                    openComplicationSettings(0);
                    break;
                case R.id.rightComplicationsLayout:
                    openComplicationSettings(2);
                    logMessage("onclick right");
                    break;
                case R.id.bottomComplicationsLayout:
                    openComplicationSettings(1);
                    logMessage("onclick bottom");
                    break;
                case R.id.complicationsLayout1:
                    openComplicationSettings(3);
                    logMessage("onclick 1");
                    break;
                case R.id.complicationsLayout3:
                    openComplicationSettings(4);
                    logMessage("onclick 3");
                    break;
                case R.id.complicationsLayout9:
                    openComplicationSettings(5);
                    logMessage("onclick 9");
                    break;
                case R.id.complicationsLayout11:
                    logMessage("onclick 11");
                    openComplicationSettings(6);
                    break;
            }
        }
    }

    /**
     * Premium users get ComplicationConfigActivity with the slot id in INTENT_EXTRA_INT. Other
     * users see the unlock message with its line breaks turned into spaces, so "Unlock\npremium"
     * becomes "Unlock premium".
     */
    private void openComplicationSettings(int settingsType) {
        if(isPremiumUnlocked()) {
            Intent i = new Intent(getApplicationContext(), ComplicationConfigActivity.class);
            i.putExtra("INTENT_EXTRA_INT", settingsType);
            startActivity(i);
        }else{
            String message = getString(R.string.e_need_to_unlock_premium_content);
            if(!TextUtils.isEmpty(message)){
                message = message.replace("\n", " ");
            }
            showMessage(message);
        }
    }

    private boolean canShowTestMessage(){
        // test message is disabled
        return Util.isEmulator() && false;
    }
    /**
     * Removes the listener before disconnecting, while the client is still connected. The guard
     * skips both steps if the client is null or not connected.
     */
    @Override
    protected void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Wearable.CapabilityApi.removeCapabilityListener(
                    mGoogleApiClient,
                    this,
                    CAPABILITY_PHONE_APP);
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * With lock state 0 the overlay is shown and a 10000 ms check is scheduled, which finishes the
     * activity if the state is still 0. Tapping the icon sets the state to 1, so the check then
     * does nothing. Row texts are refreshed on every resume, so settings changed in
     * ComplicationConfigActivity show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");
        if(ConfigManager.getInstance().getAutoLockState() != 0) {
            mAutoLockLayout.setVisibility(View.GONE);
        }else{
            mAutoLockLayout.setVisibility(View.VISIBLE);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(ConfigManager.getInstance().getAutoLockState() == 0){
                        finish();
                    }
                }
            }, 10000);
        }
        setValuesText();
    }

    /**
     * Shows the premium banner only while content is still locked.
     */
    @Override
    protected void handlePremiumState(boolean unlocked) {
        super.handlePremiumState(unlocked);
        mPremiumLayout.setVisibility(unlocked ? View.GONE : View.VISIBLE);
    }

    /**
     * Writing state 1 re-enables row taps and scrolling and turns the pending ten-second check
     * from onResume into a no-op.
     */
    private void closeAutoLockView() {
        ConfigManager.getInstance().setAutoLockState(1);
        mAutoLockLayout.setVisibility(View.GONE);
    }

    /**
     * Requests provider info only for slots whose item is flagged as a complications provider. The
     * four extra slots are requested only in seven-slot mode. For example, if only the left and
     * bottom items are providers, the request asks for ids [0, 1].
     */
    private void setValuesText(){
        List<Integer> ids = new ArrayList<>();

        final LauncherItem leftItem = LauncherManager.getInstance().getIndicatorLeft();
        final LauncherItem rightItem = LauncherManager.getInstance().getIndicatorRight();
        final LauncherItem bottomItem = LauncherManager.getInstance().getIndicatorMid();
        final LauncherItem li1 = LauncherManager.getInstance().getIndicator1();
        final LauncherItem li3 = LauncherManager.getInstance().getIndicator3();
        final LauncherItem li9 = LauncherManager.getInstance().getIndicator9();
        final LauncherItem li11 = LauncherManager.getInstance().getIndicator11();

        if(leftItem != null && leftItem.isComplicationsProvider()){
            ids.add(0);
        }
        if(rightItem != null && rightItem.isComplicationsProvider()){
            ids.add(2);
        }
        if(bottomItem != null && bottomItem.isComplicationsProvider()){
            ids.add(1);
        }
        if(hasMoreComplications()){
            if(li1 != null && li1.isComplicationsProvider()){
                ids.add(3);
            }
            if(li3 != null && li3.isComplicationsProvider()){
                ids.add(4);
            }
            if(li9 != null && li9.isComplicationsProvider()){
                ids.add(5);
            }
            if(li11 != null && li11.isComplicationsProvider()){
                ids.add(6);
            }
        }
        // Gives ConfigManager the application context if it has none, before getWatchFaceComponent
        // is read below.
        if(ConfigManager.getInstance().itContextEmpty()){
            ConfigManager.getInstance().setContext(getApplicationContext());
        }
        mProviderInfoRetriever.retrieveProviderInfo(
                new ProviderInfoRetriever.OnProviderInfoReceivedCallback() {
                    @Override
                    public void onProviderInfoReceived(
                            final int complicationId,
                            @Nullable final ComplicationProviderInfo complicationProviderInfo) {

                        final String name;
                        // A slot with no provider gets the literal name "Empty". That name is not
                        // empty, so setValue shows it with the external suffix instead of the app
                        // name.
                        if(complicationProviderInfo != null){
                            name = complicationProviderInfo.providerName;
                        }else{
                            name = "Empty";
                        }
                        // Maps each returned slot id back to its row view and launcher item, using
                        // the same ids as onClick.
                        switch (complicationId) {
                            case 0:
                                setValue(mValue7ComplicationTv, leftItem, name);
                                break;
                            case 2:
                                setValue(mValue5ComplicationTv, rightItem, name);
                                break;
                            case 1:
                                setValue(mValue6ComplicationTv, bottomItem, name);
                                break;
                            case 3:
                                setValue(mValue1ComplicationTv, li1, name);
                                break;
                            case 4:
                                setValue(mValue3ComplicationTv, li3, name);
                                break;
                            case 5:
                                setValue(mValue9ComplicationTv, li9, name);
                                break;
                            case 6:
                                setValue(mValue11ComplicationTv, li11, name);
                                break;
                        }
                    }
                },
                ConfigManager.getInstance().getWatchFaceComponent(),
                Util.toIntArray(ids));


        // Gives every row its item's app name right away, whether or not it is a provider slot. A
        // provider callback for that slot replaces the text with the provider name. setValue
        // leaves a row untouched when its item is null.
        setValue(mValue7ComplicationTv, leftItem, null);
        setValue(mValue5ComplicationTv, rightItem, null);
        setValue(mValue6ComplicationTv, bottomItem, null);
        setValue(mValue1ComplicationTv, li1, null);
        setValue(mValue3ComplicationTv, li3, null);
        setValue(mValue9ComplicationTv, li9, null);
        setValue(mValue11ComplicationTv, li11, null);

    }

    /**
     * With a null or empty providerName the row shows the item's app name. Otherwise it shows the
     * provider name, a space and the complication_external string, so "Steps" is followed by that
     * suffix. It does nothing when the view or the item is null.
     */
    private void setValue(TextView tv, LauncherItem item, @Nullable String providerName) {
        if(item != null && tv != null){
            if(TextUtils.isEmpty(providerName)){
                tv.setText(item.getAppName());
            }else{
                tv.setText(providerName + " " + getString(R.string.complication_external));
            }
        }
    }

    /**
     * Each change replaces the stored node with a pick from the new node set. That pick is null
     * when no node advertises the capability, which switches the UI back to the install state.
     */
    @Override // CapabilityApi.CapabilityListener
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        Log.d(TAG, "onCapabilityChanged(): " + capabilityInfo);

        mAndroidPhoneNodeWithApp = pickBestNodeId(capabilityInfo.getNodes());
        verifyNodeAndUpdateUI();
    }

    /**
     * FILTER_ALL counts every node known to advertise the capability, not just reachable ones. A
     * failed status is only logged, so the info text keeps the checking message.
     */
    private void checkIfPhoneHasApp() {
        Log.d(TAG, "checkIfPhoneHasApp()");

        PendingResult<CapabilityApi.GetCapabilityResult> pendingResult =
                Wearable.CapabilityApi.getCapability(
                        mGoogleApiClient,
                        CAPABILITY_PHONE_APP,
                        CapabilityApi.FILTER_ALL);

        pendingResult.setResultCallback(new ResultCallback<CapabilityApi.GetCapabilityResult>() {
            @Override
            public void onResult(@NonNull CapabilityApi.GetCapabilityResult getCapabilityResult) {

                Log.d(TAG, "onResult(): " + getCapabilityResult);

                if (getCapabilityResult.getStatus().isSuccess()) {
                    CapabilityInfo capabilityInfo = getCapabilityResult.getCapability();
                    mAndroidPhoneNodeWithApp = pickBestNodeId(capabilityInfo.getNodes());
                    verifyNodeAndUpdateUI();
                } else {
                    Log.d(TAG, "Failed CapabilityApi: "
                            + getCapabilityResult.getStatus());
                }
            }
        });
    }

    /**
     * canShowTestMessage returns false, so the first branch runs exactly when a node is known and
     * the second exactly when it is null. Each branch stores the result with setIsInstalled.
     */
    private void verifyNodeAndUpdateUI() {

        if ((mAndroidPhoneNodeWithApp != null) &&
                (!canShowTestMessage() || !showInstallMessageForTest)) {

            Log.d(TAG, INSTALLED_MESSAGE);
            mInformationTextView.setText(INSTALLED_MESSAGE);
            mRemoteOpenButton.setVisibility(View.GONE);
            mPhoneConfigLayout.setVisibility(View.VISIBLE);
            setIsInstalled(true);

        }else if ((mAndroidPhoneNodeWithApp == null) ||
                (canShowTestMessage() && showInstallMessageForTest))  {

            mRemoteOpenButton.setVisibility(View.VISIBLE);
            Log.d(TAG, MISSING_MESSAGE);
            mRemoteOpenButton.setText(getString(R.string.app_install_install));
            mInformationTextView.setText(MISSING_MESSAGE);
            mPhoneConfigLayout.setVisibility(View.GONE);
            setIsInstalled(false);
        }
    }

    private void openOnPhone() {
        Log.d(TAG, "openOnPhone()");

        // When a phone node is known, the config request goes to the phone and the open-on-phone
        // animation plays. The activity finishes once the animation ends.
        if (mAndroidPhoneNodeWithApp != null &&
                (!canShowTestMessage() || !showInstallMessageForTest)) {
            sendOpenConfigOnPhoneMessage();

            new ConfirmationOverlay()
                    .setType(ConfirmationOverlay.OPEN_ON_PHONE_ANIMATION)
                    .setFinishedAnimationListener(new ConfirmationOverlay.FinishedAnimationListener() {
                        @Override
                        public void onAnimationFinished() {
                            finish();
                        }
                    })
                    .showOn(WearConfigActivityOld.this);

        }else {

            // Only the AVAILABLE case does anything. The unknown and unavailable cases just log,
            // so the tap gives no visible feedback.
            final int playStoreAvailabilityOnPhone =
                    PlayStoreAvailability
                            .getPlayStoreAvailabilityOnPhone(getApplicationContext());

            switch (playStoreAvailabilityOnPhone) {

                case PlayStoreAvailability.PLAY_STORE_ON_PHONE_ERROR_UNKNOWN:
                    Log.d(TAG, "\tPLAY_STORE_ON_PHONE_ERROR_UNKNOWN");
                    break;

                case PlayStoreAvailability.PLAY_STORE_ON_PHONE_AVAILABLE:
                    Log.d(TAG, "\tPLAY_STORE_ON_PHONE_AVAILABLE");

                    final Intent intentAndroid =
                            new Intent(Intent.ACTION_VIEW)
                                    .addCategory(Intent.CATEGORY_BROWSABLE)
                                    .setData(Uri.parse("market://details?id="
                                            + getApplication().getPackageName()));

                    RemoteIntent.startRemoteActivity(
                            getApplicationContext(),
                            intentAndroid,
                            mResultReceiver);
                    break;

                case PlayStoreAvailability.PLAY_STORE_ON_PHONE_UNAVAILABLE:
                    Log.d(TAG, "\tPLAY_STORE_ON_PHONE_UNAVAILABLE");
                    break;

            }
        }
    }

    /**
     * Returns null for an empty set. With several nodes, the last one in the set's iteration order
     * wins.
     */
    private Node pickBestNodeId(Set<Node> nodes) {
        Log.d(TAG, "pickBestNodeId(): " + nodes);

        Node bestNode = null;

        // Pick one arbitrarily (the last one)
        for (Node node : nodes) {
            bestNode = node;
        }
        return bestNode;
    }

    /**
     * Persists the last known install state for the companion app under its own key.
     */
    private void setIsInstalled(boolean isInstalled){
        Prefs.putBoolean("PREFS_INSTALL_COMPANION_APP_IS_INSTALLED", isInstalled);
    }

    /**
     * Gives each submitted task a new, unpooled thread that ends when the task returns.
     * ProviderInfoRetriever runs its lookups on this executor.
     */
    class ThreadPerTaskExecutor implements Executor {
        public void execute(Runnable r) {
            new Thread(r).start();
        }
    }
}
