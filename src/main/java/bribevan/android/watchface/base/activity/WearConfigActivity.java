/*
 * Runs the watch's main settings screen. It shows a scrolling list of config entries that each
 * open a sub-screen, plus actions for the premium purchase, restore, log sending, rating and
 * opening settings on the paired phone. After the Google API client connects, a one-off capability
 * lookup and a capability listener both feed pickBestNodeId and verifyNodeAndUpdateUI, which
 * switch the UI between a phone-settings entry and an install prompt. openOnPhone then either
 * messages the phone app or opens the app's Play Store page on the phone. Purchase updates flow
 * through onPurchasesUpdated into handlePremiumState, which locks or unlocks the premium entries.
 * ConfigManager's auto-lock state is read by the touch listener, onClick and onResume: while it is
 * 0 the list cannot scroll, config clicks are ignored, a full-screen lock overlay is shown and the
 * screen closes itself after 10000 ms.
 */
package bribevan.android.watchface.base.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.wearable.view.ConfirmationOverlay;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.wearable.intent.RemoteIntent;
import com.google.android.wearable.playstore.PlayStoreAvailability;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.data.calendar.CalendarEvent;
import com.ustwo.clockwise.data.calendar.OnCalendarDataChangedListener;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.config.ambient.AmbientConfigActivity;
import bribevan.android.watchface.base.activity.config.autolock.AutolockConfigActivity;
import bribevan.android.watchface.base.activity.config.calendar.CalendarConfigActivity;
import bribevan.android.watchface.base.activity.config.christmas.ChristmasConfigActivity;
import bribevan.android.watchface.base.activity.config.color.ColorConfigActivity;
import bribevan.android.watchface.base.activity.config.donation.DonationConfigActivity;
import bribevan.android.watchface.base.activity.config.hand.HandConfigActivity;
import bribevan.android.watchface.base.activity.config.hourlysound.HourlySoundConfigActivity;
import bribevan.android.watchface.base.activity.config.indicator.IndicatorConfigActivity;
import bribevan.android.watchface.base.activity.config.lb.LbConfigActivity;
import bribevan.android.watchface.base.activity.config.localization.LocalizationConfigActivity;
import bribevan.android.watchface.base.activity.config.lostconn.LostConnConfigActivity;
import bribevan.android.watchface.base.activity.config.map.MapConfigActivity;
import bribevan.android.watchface.base.activity.config.nm.NmConfigActivity;
import bribevan.android.watchface.base.activity.config.notification.UnreadNotificationConfigActivity;
import bribevan.android.watchface.base.activity.config.other.FreeOtherConfigActivity;
import bribevan.android.watchface.base.activity.config.other.PremiumOtherConfigActivity;
import bribevan.android.watchface.base.activity.config.photo.PhotoCategoriesConfigListActivity;
import bribevan.android.watchface.base.activity.config.photo.PhotoConfigActivity;
import bribevan.android.watchface.base.activity.config.pixelburnin.PixelBurnInConfigActivity;
import bribevan.android.watchface.base.activity.config.qa.QaConfigActivity;
import bribevan.android.watchface.base.activity.config.timezone.TimezoneConfigActivity;
import bribevan.android.watchface.base.activity.config.topshortcuts.TopShortcutsConfigActivity;
import bribevan.android.watchface.base.activity.config.weather.WeatherConfigActivity;
import bribevan.android.watchface.base.ui.BaseConfigItemLayout;
import bribevan.android.watchface.base.ui.SingleLineConfigItemLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.util.Util;

import java.util.List;
import java.util.Set;

public class WearConfigActivity extends BaseWearInAppBillingActivity
        implements CapabilityApi.CapabilityListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, OnCalendarDataChangedListener {

    private static final String TAG = "H_WF WearConfActivity";

    /**
     * Capability name both queried and listened for on the Wearable network; a node that
     * advertises it is treated as a phone with the companion app installed.
     */
    private static final String CAPABILITY_PHONE_APP = "verify_remote_watch_face_installed_on_phone";

    /**
     * Localized UI strings, filled once in onCreate; they are null before that point.
     */
    private String CONFIG_ON_PHONE;
    private String CHECKING_MESSAGE;
    private String MISSING_MESSAGE;
    private String INSTALLED_MESSAGE;

    /**
     * Read only by openOnPhone, where it is combined with canShowTestMessage() to pick a branch.
     */
    private boolean showInstallMessageForTest = false;
    /**
     * Phone node chosen from the latest capability result, or null when no node advertises the
     * capability; it decides both the UI state in verifyNodeAndUpdateUI and the branch taken in
     * openOnPhone.
     */
    private Node mAndroidPhoneNodeWithApp;

    /**
     * Install prompt text and button, shown while no phone node with the app is known.
     */
    @BindView(R.id.information_text_view)
    TextView mInformationTextView;
    @BindView(R.id.remote_open_button)
    Button mRemoteOpenButton;
    @BindView(R.id.configTitleTv)
    TextView mConfigOnPhoneTitleTv;
    /**
     * Entry that opens settings on the phone; verifyNodeAndUpdateUI shows it only when the phone
     * app was found, and handleIPhoneVisibility hides it on iPhone.
     */
    @BindView(R.id.settingsPhoneConfig)
    SingleLineConfigItemLayout mPhoneSettingsConfig;

    @BindView(R.id.photoConfig)
    SingleLineConfigItemLayout mPhotoConfig;
    @BindView(R.id.calendarConfig)
    SingleLineConfigItemLayout mCalendarConfig;
    @BindView(R.id.christmasConfig)
    SingleLineConfigItemLayout mChristmasConfig;
    @BindView(R.id.restoreInappConfig)
    TwoLineConfigItemLayout mRestoreInAppConfig;
    @BindView(R.id.donationConfig)
    TwoLineConfigItemLayout mDonationConfig;
    @BindView(R.id.translationHelpConfig)
    TwoLineConfigItemLayout mTranslationHelpConfig;
    @BindView(R.id.lostConnConfig)
    SingleLineConfigItemLayout mLostConnConfig;
    @BindView(R.id.qaConfig)
    SingleLineConfigItemLayout mQaConfig;
    @BindView(R.id.premiumOtherSettingsConfig)
    SingleLineConfigItemLayout mPremiumOtherSettingsConfig;
    @BindView(R.id.timezoneConfig)
    SingleLineConfigItemLayout mTimezoneConfig;
    @BindView(R.id.pixelConfig)
    SingleLineConfigItemLayout mPixelConfig;
    @BindView(R.id.topShortcutConfig)
    SingleLineConfigItemLayout mTopShortcutConfig;
    @BindView(R.id.localizationConfig)
    SingleLineConfigItemLayout mLocalizationConfig;
    @BindView(R.id.hourlyConfig)
    SingleLineConfigItemLayout mHourlyConfig;
    @BindView(R.id.handsConfig)
    SingleLineConfigItemLayout mHandsConfig;
    @BindView(R.id.nightModeConfig)
    SingleLineConfigItemLayout mNightModeConfig;
    @BindView(R.id.colorConfig)
    SingleLineConfigItemLayout mColorConfig;
    @BindView(R.id.indicatorConfig)
    SingleLineConfigItemLayout mIndicatorConfig;
    @BindView(R.id.lbConfig)
    SingleLineConfigItemLayout mLbConfig;
    @BindView(R.id.unreadNotificationConfig)
    SingleLineConfigItemLayout mUnreadNotificationConfig;
    @BindView(R.id.autolockConfig)
    SingleLineConfigItemLayout mAutolockConfig;
    @BindView(R.id.mapConfig)
    SingleLineConfigItemLayout mMapConfig;
    @BindView(R.id.aboutConfig)
    SingleLineConfigItemLayout mAboutConfig;
    @BindView(R.id.sendLogConfig)
    TwoLineConfigItemLayout mSendLogConfig;
    @BindView(R.id.rateAppConfig)
    TwoLineConfigItemLayout mRateAppConfig;
    @BindView(R.id.moreAppConfig)
    TwoLineConfigItemLayout mMoreAppConfig;
    @BindView(R.id.openChangeLogConfig)
    SingleLineConfigItemLayout mOpenChangeLogConfig;
    /**
     * Upgrade button inside mPremiumLayout, which handlePremiumState hides once premium is owned.
     */
    @BindView(R.id.remotePremiumButton)
    Button mRemotePremiumButton;
    /**
     * Enabled only for premium users; its checked value is propagated under
     * KEY_CONFIG_REMOVE_APP_FROM_CROSS_PROMOTION.
     */
    @BindView(R.id.removeFromCrossPromoSwitch)
    Switch mRemoveFromCrossPromoSwitch;

    private ScrollView mContentScrollView;
    /**
     * Full-screen lock overlay, visible while the auto-lock state is 0; tapping its icon dismisses
     * it through closeAutoLockView.
     */
    private RelativeLayout mAutoLockLayout;
    private CircleButton mAutoLockIcon;
    /**
     * Container of the upgrade offer, visible only while premium is not owned.
     */
    private LinearLayout mPremiumLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        checkCalendarPerm();
        super.onCreate(savedInstanceState);
        // The flag is written on every creation, before and regardless of whether the phone app is
        // later found.
        Prefs.putBoolean("PREFS_INSTALL_COMPANION_APP_ACTIVITY_SHOWN", true);
        CONFIG_ON_PHONE = getString(R.string.app_install_config_on_phone);

        CHECKING_MESSAGE = getString(R.string.checking_wear_device_standalone);

        MISSING_MESSAGE = getString(R.string.app_install_missing_standalone);
        INSTALLED_MESSAGE = getString(R.string.app_install_installed);

        // The layout must be inflated before ButterKnife.bind, or every @BindView field stays
        // null.
        setContentView(R.layout.activity_config_main_standalone);
        ButterKnife.bind(this);

        setAmbientEnabled();
        mContentScrollView = (ScrollView) findViewById(R.id.content);
        // Returning true from onTouch consumes the event, so the ScrollView never scrolls while
        // the auto-lock state is 0; returning false lets normal scrolling proceed.
        mContentScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isBlockedScrollView = ConfigManager.getInstance().getAutoLockState() == 0;
                // disabling scrollview when config item are disabled due to autolock
                return isBlockedScrollView;
            }
        });

        // Stays shown until a capability result reaches verifyNodeAndUpdateUI and replaces it; if
        // the lookup fails it remains.
        mInformationTextView.setText(CHECKING_MESSAGE);

        mAutoLockLayout = (RelativeLayout) findViewById(R.id.autoLockLayout);
        // Stretches the overlay to the display height in pixels so it covers a whole screen.
        ViewGroup.LayoutParams params = mAutoLockLayout.getLayoutParams();
        params.height = getResources().getDisplayMetrics().heightPixels;
        mAutoLockLayout.setLayoutParams(params);
        mAutoLockIcon = (CircleButton) findViewById(R.id.autoLockIconView);
        // The icon id is not in the @OnClick list, so it gets the listener here; onClick handles
        // this id before the lock check.
        mAutoLockIcon.setOnClickListener(this);

        mPremiumLayout = (LinearLayout) findViewById(R.id.premiumLayout);

        // The same null check guards unregisterReceiver in onDestroy, so registration and
        // unregistration stay paired.
        if(mWatchLogSendReceiver != null) {
            // Action of the broadcast expected when the watch-local log send, requested by
            // handleSendLogFromWatch, has finished.
            IntentFilter intentFilter = new IntentFilter("ACTION_SEND_LOG_WEAR_LOCAL_FINISHED");
            registerReceiver(mWatchLogSendReceiver, intentFilter);
        }

        // Any analytics failure is caught and logged so it cannot abort onCreate after the layout
        // has been set up.
        try {
            if(isAw2()) {
                // Sent only when isAw2() is true; getGpsVersion caches its result, so later calls
                // skip the package lookup.
                Answers.getInstance().logCustom(new CustomEvent("Wear Config Activity opened")
                        .putCustomAttribute("Is iPhone", isIphone() ? "yes" : "no")
                        .putCustomAttribute("Is Standalone", isStandalone() ? "yes" : "no")
                        .putCustomAttribute("Google Play Service", getGpsVersion())
                );
            }
        } catch (Exception e) {
            Log.e(TAG, "onCreate() error while logging Answer custom event e: " + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must match the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if(mWatchLogSendReceiver != null) {
            unregisterReceiver(mWatchLogSendReceiver);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        super.onConnected(bundle);

        // The listener is added on every connection and removed in onPause, so capability changes
        // update the UI only while the client is connected.
        Wearable.CapabilityApi.addCapabilityListener(mGoogleApiClient, this, CAPABILITY_PHONE_APP);

        // The one-off lookup gives the initial state; the listener covers changes after it.
        checkIfPhoneHasApp();

    }

    @Override
    @OnClick({R.id.ambientConfig, R.id.hourlyConfig, R.id.premiumOtherSettingsConfig, R.id.donationConfig, R.id.christmasConfig, R
            .id.calendarConfig, R.id.mapConfig, R.id.autolockConfig, R.id.topShortcutConfig, R.id.photoConfig, R
            .id.handsConfig, R.id.lostConnConfig, R.id.indicatorConfig, R.id.lbConfig, R.id.unreadNotificationConfig, R.id.qaConfig, R
            .id.localizationConfig, R.id.pixelConfig, R.id.remotePremiumButton, R.id.restoreInappConfig, R.id
            .sendLogConfig, R.id.timezoneConfig, R.id.remote_open_button, R.id.freeOtherSettingsConfig, R.id.nightModeConfig,
            R.id.settingsPhoneConfig, R.id.colorConfig, R.id.weatherConfig, R.id.rateAppConfig, R.id.openChangeLogConfig})
    public void onClick(View v) {

        // The auto-lock icon is handled before and apart from the lock check, because the lock is
        // what it dismisses. closeAutoLockView runs after the delay of postDelayedAnimation, so
        // the state is still 0 when the check below runs and the icon click does nothing more.
        switch (v.getId()) {
            case R.id.autoLockIconView:
                postDelayedAnimation(new Runnable() {
                    @Override
                    public void run() {
                        closeAutoLockView();
                    }
                });
                break;
        }
        // A nonzero auto-lock state means unlocked; while it is 0, every click except the icon's
        // is dropped.
        if(ConfigManager.getInstance().getAutoLockState() != 0) {
            boolean canProcessClick;
            // ignoring click only for config item views otherwise for all other
            if(v instanceof BaseConfigItemLayout) {
                canProcessClick = !((BaseConfigItemLayout) v).isDisabled();
            } else {
                canProcessClick = true;
            }

            if(canProcessClick) {

                // Actions that run work in place, such as restore, log sending and the AW2
                // purchase, are wrapped in postDelayedAnimation instead of being called directly.
                switch (v.getId()) {

                    case R.id.autolockConfig:
                        runPostDelayedActivity(AutolockConfigActivity.class);
                        break;
                    // weatherConfig, ambientConfig and freeOtherSettingsConfig have no bound field
                    // in this class; only their ids are listed in @OnClick.
                    case R.id.weatherConfig:
                        runPostDelayedActivity(WeatherConfigActivity.class);
                        break;
                    case R.id.topShortcutConfig:
                        runPostDelayedActivity(TopShortcutsConfigActivity.class);
                        break;
                    case R.id.lbConfig:
                        runPostDelayedActivity(LbConfigActivity.class);
                        break;
                    case R.id.localizationConfig:
                        runPostDelayedActivity(LocalizationConfigActivity.class);
                        break;
                    case R.id.nightModeConfig:
                        runPostDelayedActivity(NmConfigActivity.class);
                        break;
                    case R.id.handsConfig:
                        runPostDelayedActivity(HandConfigActivity.class);
                        break;
                    case R.id.colorConfig:
                        runPostDelayedActivity(ColorConfigActivity.class);
                        break;
                    case R.id.calendarConfig:
                        runPostDelayedActivity(CalendarConfigActivity.class);
                        break;
                    case R.id.photoConfig:
                        // standalone watches pick a photo category, others open the photo config
                        if (isStandalone()) {
                            runPostDelayedActivity(PhotoCategoriesConfigListActivity.class);
                        } else {
                            runPostDelayedActivity(PhotoConfigActivity.class);
                        }
                        break;
                    case R.id.christmasConfig:
                        runPostDelayedActivity(ChristmasConfigActivity.class);
                        break;
                    case R.id.openChangeLogConfig:
                        runPostDelayedActivity(ChangeLogActivity.class);
                        break;
                    case R.id.indicatorConfig:
                        runPostDelayedActivity(IndicatorConfigActivity.class);
                        break;
                    case R.id.mapConfig:
                        runPostDelayedActivity(MapConfigActivity.class);
                        break;
                    case R.id.qaConfig:
                        runPostDelayedActivity(QaConfigActivity.class);
                        break;
                    case R.id.ambientConfig:
                        runPostDelayedActivity(AmbientConfigActivity.class);
                        break;
                    case R.id.pixelConfig:
                        runPostDelayedActivity(PixelBurnInConfigActivity.class);
                        break;
                    case R.id.freeOtherSettingsConfig:
                        runPostDelayedActivity(FreeOtherConfigActivity.class);
                        break;
                    case R.id.premiumOtherSettingsConfig:
                        runPostDelayedActivity(PremiumOtherConfigActivity.class);
                        break;
                    case R.id.hourlyConfig:
                        runPostDelayedActivity(HourlySoundConfigActivity.class);
                        break;
                    case R.id.lostConnConfig:
                        runPostDelayedActivity(LostConnConfigActivity.class);
                        break;
                    case R.id.timezoneConfig:
                        runPostDelayedActivity(TimezoneConfigActivity.class);
                        break;
                    case R.id.unreadNotificationConfig:
                        runPostDelayedActivity(UnreadNotificationConfigActivity.class);
                        break;
                    // Both the phone-settings entry and the install button go through openOnPhone,
                    // which chooses between the Play Store and the phone app by
                    // mAndroidPhoneNodeWithApp.
                    case R.id.settingsPhoneConfig:
                    case R.id.remote_open_button:
                        openOnPhone();
                        break;
                    case R.id.donationConfig:
                        runPostDelayedActivity(DonationConfigActivity.class);
                        break;
                    case R.id.restoreInappConfig:
                        postDelayedAnimation(new Runnable() {
                            @Override
                            public void run() {
                                handleInAppRestore();
                            }
                        });
                        break;
                    case R.id.rateAppConfig:
                        openOnPlay();
                        break;
                    case R.id.sendLogConfig:
                        postDelayedAnimation(new Runnable() {
                            @Override
                            public void run() {
                                handleSendLogFromWatch();
                            }
                        });
                        break;
                    case R.id.remotePremiumButton:
                        // The SKU is "premium_upgrade_test" when isBillingTestFlow() is true and
                        // "premium_upgrade" otherwise; onPurchasesUpdated matches purchases
                        // against the same choice.
                        if (isAw2()) {
                            // premium upgrade directly on AW2
                            postDelayedAnimation(new Runnable() {
                                @Override
                                public void run() {
                                    inAppButtonClicked(isBillingTestFlow() ? "premium_upgrade_test" : "premium_upgrade");
                                }
                            });
                        } else {
                            // e.g. Android Wear devices -> premium upgrade on Phone app
                            openOnPhone();
                        }
                        break;
                }
            }
        }
    }

    private boolean canShowTestMessage() {
        if (Util.isEmulator()) {
        }
        return false;
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
        // The connection is checked first so the listener is removed only from a connected client;
        // onConnected adds it again after the next connection.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Wearable.CapabilityApi.removeCapabilityListener(mGoogleApiClient, this, CAPABILITY_PHONE_APP);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");
        // State 0 shows the lock overlay and schedules a check 10000 ms later that closes the
        // screen if it is still locked; any other value hides the overlay.
        if(ConfigManager.getInstance().getAutoLockState() != 0) {
            mAutoLockLayout.setVisibility(View.GONE);
        } else {
            mAutoLockLayout.setVisibility(View.VISIBLE);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The state is read again because closeAutoLockView may have set it to 1
                    // during the wait.
                    if(ConfigManager.getInstance().getAutoLockState() == 0) {
                        finish();
                    }
                }
            }, 10000);
        }
    }
    /**
     * Last premium state sent to the watch. It starts false, so a first handlePremiumState(false)
     * sends nothing, while a first handlePremiumState(true) sends the change.
     */
    private boolean lastPremiumState;

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases, String lastBuySku) {
        super.onPurchasesUpdated(purchases, lastBuySku);
        boolean isPremium = false;
        // A null or empty list leaves isPremium false. For example, in the normal flow a purchase
        // with SKU "PREMIUM_UPGRADE" matches "premium_upgrade" because the comparison ignores
        // case, and the loop stops there.
        if(purchases != null && purchases.size() > 0) {
            for(int i=0 ; i < purchases.size() ; i++) {
                Purchase item = purchases.get(i);
                if(item.getSku().equalsIgnoreCase(isBillingTestFlow() ? "premium_upgrade_test" : "premium_upgrade")) {
                    isPremium = true;
                    break;
                }
            }
        }

        // The result is stored first, then applied to the UI and propagated by handlePremiumState.
        setLastPremiumUpgradeToState(isPremium);
        handlePremiumState(isPremium);
    }

    @Override
    protected void handlePremiumState(boolean isPremium) {
        super.handlePremiumState(isPremium);

        if(isPremium != lastPremiumState) {
            // prev state != current state therefore changing it now
            propagateConfigChange("KEY_CONFIG_PREMIUM_UNLOCKED", isPremium);
            lastPremiumState = isPremium;
            Log.d(TAG, "handlePremiumState() propagateConfigChange isPremium != lastPremiumState isPremium:"+isPremium);
        }

        // The upgrade offer is shown only to non-premium users.
        mPremiumLayout.setVisibility(isPremium ? View.GONE : View.VISIBLE);
        // Each premium-gated entry receives the same state through isPremiumUnlocked.
        mTopShortcutConfig.isPremiumUnlocked(isPremium);
        mUnreadNotificationConfig.isPremiumUnlocked(isPremium);
        mQaConfig.isPremiumUnlocked(isPremium);
        mPixelConfig.isPremiumUnlocked(isPremium);
        mLostConnConfig.isPremiumUnlocked(isPremium);
        mLocalizationConfig.isPremiumUnlocked(isPremium);
        mIndicatorConfig.isPremiumUnlocked(isPremium);
        mLbConfig.isPremiumUnlocked(isPremium);
        mNightModeConfig.isPremiumUnlocked(isPremium);
        mTimezoneConfig.isPremiumUnlocked(isPremium);
        mHandsConfig.isPremiumUnlocked(isPremium);
        mColorConfig.isPremiumUnlocked(isPremium);
        mAutolockConfig.isPremiumUnlocked(isPremium);
        mMapConfig.isPremiumUnlocked(isPremium);
        mChristmasConfig.isPremiumUnlocked(isPremium);
        mCalendarConfig.isPremiumUnlocked(isPremium);
        mPremiumOtherSettingsConfig.isPremiumUnlocked(isPremium);

        // Shown only when premium and on AW2; whenever this runs, it overrides the AW2-only
        // visibility set in onInitViews.
        mDonationConfig.setVisibility(isPremium && isAw2() ? View.VISIBLE : View.GONE);
        // The cross-promotion switch is usable only with premium.
        setViewEnabled(mRemoveFromCrossPromoSwitch, isPremium);

        // Called last so the iPhone hiding wins over any visibility set earlier in this method or
        // in verifyNodeAndUpdateUI.
        handleIPhoneVisibility();
    }

    /**
     * Setting the state to 1 makes the scroll listener, onClick and the onResume timer treat the
     * screen as unlocked.
     */
    private void closeAutoLockView() {
        ConfigManager.getInstance().setAutoLockState(1);
        mAutoLockLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        Log.d(TAG, "onCapabilityChanged(): " + capabilityInfo);
        // With an empty node set, pickBestNodeId returns null, which switches the UI to the
        // install prompt.
        mAndroidPhoneNodeWithApp = pickBestNodeId(capabilityInfo.getNodes());
        verifyNodeAndUpdateUI();
    }

    private void checkIfPhoneHasApp() {
        Log.d(TAG, "checkIfPhoneHasApp()");
        // FILTER_ALL returns every node that advertises the capability, not only reachable ones,
        // so a paired phone that is out of range still counts as having the app.
        PendingResult<CapabilityApi.GetCapabilityResult> pendingResult = Wearable.CapabilityApi.getCapability(mGoogleApiClient,
                CAPABILITY_PHONE_APP, CapabilityApi.FILTER_ALL);

        pendingResult.setResultCallback(new ResultCallback<CapabilityApi.GetCapabilityResult>() {

            @Override
            public void onResult(@NonNull CapabilityApi.GetCapabilityResult getCapabilityResult) {
                Log.d(TAG, "onResult(): " + getCapabilityResult);

                // On failure the node field and the UI are left unchanged, so the checking message
                // stays on screen.
                if (getCapabilityResult.getStatus().isSuccess()) {
                    CapabilityInfo capabilityInfo = getCapabilityResult.getCapability();
                    mAndroidPhoneNodeWithApp = pickBestNodeId(capabilityInfo.getNodes());
                    verifyNodeAndUpdateUI();
                } else {
                    Log.d(TAG, "Failed CapabilityApi: " + getCapabilityResult.getStatus());
                }
            }
        });
    }

    /**
     * Updates the UI based on whether the phone with the correct app was found or not
     */
    @SuppressLint("WrongConstant")
    private void verifyNodeAndUpdateUI() {
        Log.d(TAG, "verifyNodeAndUpdateUI() mAndroidPhoneNodeWithApp: is "+(mAndroidPhoneNodeWithApp == null ? "null" : "not null"));

        // With a node, the install prompt is hidden, the phone-settings entry and its title are
        // shown, and the installed flag is stored as true.
        if (mAndroidPhoneNodeWithApp != null) {
            mInformationTextView.setVisibility(View.GONE);
            mRemoteOpenButton.setVisibility(View.GONE);

            mPhoneSettingsConfig.setVisibility(View.VISIBLE);
            mConfigOnPhoneTitleTv.setVisibility(View.VISIBLE);
            setIsInstalled(true);

            Log.d(TAG, INSTALLED_MESSAGE);
        } else if (mAndroidPhoneNodeWithApp == null) {
            // Without a node, the button is relabelled as an install action and the installed flag
            // is stored as false; handleIPhoneVisibility then hides the prompt again on iPhone.
            mRemoteOpenButton.setVisibility(View.VISIBLE);
            mInformationTextView.setVisibility(View.VISIBLE);

            mRemoteOpenButton.setText(getString(R.string.app_install_install));
            mInformationTextView.setText(MISSING_MESSAGE);
            mPhoneSettingsConfig.setVisibility(View.GONE);
            mConfigOnPhoneTitleTv.setVisibility(View.GONE);

            setIsInstalled(false);

            Log.d(TAG, MISSING_MESSAGE);

            handleIPhoneVisibility();
        }


        Log.d(TAG, "verifyNodeAndUpdateUI() mRemoteOpenButton.visibility: "+mRemoteOpenButton.getVisibility());
    }

    /**
     * Opens the config on the phone when the companion app is there, otherwise opens the app's Play Store page on the phone.
     */
    private void openOnPhone() {
        Log.d(TAG, "openOnPhone()");

        // With no known node, the app's Play Store page is opened on the phone, and
        // mResultReceiver reports whether that launch worked.
        if (mAndroidPhoneNodeWithApp == null || (canShowTestMessage() && showInstallMessageForTest)) {
            int availabilityOnPhone = PlayStoreAvailability.getPlayStoreAvailabilityOnPhone
                    (getApplicationContext());
            // Any other value does nothing.
            switch (availabilityOnPhone) {
                case PlayStoreAvailability.PLAY_STORE_ON_PHONE_AVAILABLE:
                    Log.d(TAG, "\tPLAY_STORE_ON_PHONE_AVAILABLE");
                    Intent iAndroid = new Intent(Intent.ACTION_VIEW)
                            .addCategory(Intent.CATEGORY_BROWSABLE)
                            .setData(Uri.parse("market://details?id=" + getApplication().getPackageName()));
                    RemoteIntent.startRemoteActivity(getApplicationContext(),
                            iAndroid,
                            mResultReceiver);
                    break;
                // When the phone has no Play Store, this only reapplies the iPhone hiding; no
                // intent is sent.
                case PlayStoreAvailability.PLAY_STORE_ON_PHONE_UNAVAILABLE:
                    handleIPhoneVisibility();
                    Log.d(TAG, "\tPLAY_STORE_ON_PHONE_UNAVAILABLE");
                    break;
                case PlayStoreAvailability.PLAY_STORE_ON_PHONE_ERROR_UNKNOWN:
                    Log.d(TAG, "\tPLAY_STORE_ON_PHONE_ERROR_UNKNOWN");
                    break;
            }
        } else if (mAndroidPhoneNodeWithApp != null || (canShowTestMessage() && !showInstallMessageForTest)) {
            // With a node, the phone app is asked to open its config, and the confirmation overlay
            // closes this screen when its animation ends.
            sendOpenConfigOnPhoneMessage();
            new ConfirmationOverlay()
                    .setType(ConfirmationOverlay.OPEN_ON_PHONE_ANIMATION)
                    .setFinishedAnimationListener(new ConfirmationOverlay.FinishedAnimationListener() {
                        @Override
                        public void onAnimationFinished() {
                            finish();
                        }
                    })
                    .showOn(this);
        }
    }

    /**
     * The Handler is created while the activity is being constructed, so results are delivered on
     * that thread's looper.
     */
    private final ResultReceiver mResultReceiver =
            new ResultReceiver(new Handler()) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    // Success shows the default confirmation and then closes the screen; failure
                    // shows the failure animation and keeps the screen open; any other code throws
                    // IllegalStateException.
                    if (resultCode == RemoteIntent.RESULT_OK) {
                        new ConfirmationOverlay().setFinishedAnimationListener(new ConfirmationOverlay
                                .FinishedAnimationListener() {
                            @Override
                            public void onAnimationFinished() {
                                finish();
                            }
                        }).showOn(
                                WearConfigActivity.this);
                    } else if (resultCode == RemoteIntent.RESULT_FAILED) {
                        new ConfirmationOverlay().setType(ConfirmationOverlay
                                .FAILURE_ANIMATION).showOn(WearConfigActivity.this);
                    } else {
                        throw new IllegalStateException("Unexpected result " + resultCode);
                    }
                }
            };

    /**
     * Picks one of the nodes that have the capability; with several, the last one iterated is taken.
     */
    private Node pickBestNodeId(Set<Node> nodes) {
        Log.d(TAG, "pickBestNodeId(): " + nodes);
        Node bestNode = null;

        // The Set's iteration order decides which node is kept: nodes A then B return B, and an
        // empty set returns null.
        for (Node node : nodes) {
            bestNode = node;
        }
        return bestNode;
    }

    private void setIsInstalled(boolean isInstalled) {
        // Rewritten on each verifyNodeAndUpdateUI call, so it holds the outcome of the latest
        // capability result.
        Prefs.putBoolean("PREFS_INSTALL_COMPANION_APP_IS_INSTALLED", isInstalled);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // The log-sending, restore, donation and photo entries are shown only on AW2;
        // handleIPhoneVisibility then hides the phone-install views on iPhone.
        boolean isAw2 = isAw2();
        mSendLogConfig.setVisibility(isAw2 ? View.VISIBLE : View.GONE);
        mRestoreInAppConfig.setVisibility(isAw2 ? View.VISIBLE : View.GONE);
        mDonationConfig.setVisibility(isAw2 ? View.VISIBLE : View.GONE);
        mPhotoConfig.setVisibility(!isAw2 ? View.GONE : View.VISIBLE);
        handleIPhoneVisibility();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Only the cross-promotion switch is wired here; onCheckedChanged ignores any other view.
        mRemoveFromCrossPromoSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (v == mRemoveFromCrossPromoSwitch) {
            // The checked value is propagated and also passed to handleFcmPromoSub, so both stay
            // in step.
            propagateConfigChange("KEY_CONFIG_REMOVE_APP_FROM_CROSS_PROMOTION", v.isChecked());
            handleFcmPromoSub(v.isChecked());
        }
    }

    @Override
    protected void onHandleFeatureVisibility(int appId) {
        super.onHandleFeatureVisibility(appId);

        // The top-shortcut and timezone entries depend on Const checks of getContextId(), not on
        // appId.
        boolean hasTopShortcuts = Const.hasTopShortcuts(getContextId());
        mTopShortcutConfig.setVisibility(hasTopShortcuts ? View.VISIBLE : View.GONE);

        boolean hasTimezoneOptions = Const.hasTimeZoneOptions(getContextId());
        mTimezoneConfig.setVisibility(hasTimezoneOptions ? View.VISIBLE : View.GONE);

        // default values
        mChristmasConfig.setVisibility(View.GONE);
        mCalendarConfig.setVisibility(View.GONE);
        mMapConfig.setVisibility(View.GONE);
        mPhotoConfig.setVisibility(View.GONE);

        // Color is shown by default, and the switch below may hide it again.
        mColorConfig.setVisibility(View.VISIBLE);

        // Only the listed appId values change visibility; any other value keeps the defaults
        // above. For example, 12 hides hands and color and shows calendar, while 1 only shows map.
        switch (appId) {

            case 1:
                mMapConfig.setVisibility(View.VISIBLE);
                break;
            case 9:
                mPhotoConfig.setVisibility(View.VISIBLE);
                break;
            case 7:
            case 10:
                // Hands are only ever hidden here, never shown, so for other ids they keep their
                // previous visibility.
                mHandsConfig.setVisibility(View.GONE);
                break;
            case 11:
                mColorConfig.setVisibility(View.GONE);
                mHandsConfig.setVisibility(View.GONE);
                mChristmasConfig.setVisibility(View.VISIBLE);
                break;
            case 12:
                mHandsConfig.setVisibility(View.GONE);
                mColorConfig.setVisibility(View.GONE);
                mCalendarConfig.setVisibility(View.VISIBLE);
                break;
        }
        // The translation-help entry is hidden for every appId.
        mTranslationHelpConfig.setVisibility(View.GONE);
    }

    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();

        // The switch is restored from prefs, falling back to the Const default, and the
        // subscription is then reapplied with the restored value.
        mRemoveFromCrossPromoSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_REMOVE_APP_FROM_CROSS_PROMOTION", Const
                .DEFAULT_REMOVE_FROM_CROSS_PROMOTION));
        handleFcmPromoSub(mRemoveFromCrossPromoSwitch.isChecked());
        mAboutConfig.setTitle(getString(R.string.config_other_info_version, "1.61"));
        // The send-log description is refreshed from the last stored tag.
        showLastTag();
    }

    /**
     * Handles the broadcast sent when the watch-local log send finishes. A string extra carries
     * the tag, which is stored under KEY_LAST_LOG_TAG and shown in a message; a broadcast without
     * the extra counts as a failed send.
     */
    private BroadcastReceiver mWatchLogSendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("H_WF", "mWatchLogSendReceiver from watch received");
            if(intent.hasExtra("INTENT_EXTRA_STRING")) {
                final String tag = intent.getStringExtra("INTENT_EXTRA_STRING");
                Prefs.putString("KEY_LAST_LOG_TAG", tag);
                // Description and message updates are posted through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("H_WF", "mWatchLogSendReceiver log sent successfully");
                        showLastTag();
                        showMessage(getString(R.string.log_from_watch_send, tag));
                    }
                });
            } else {
                showMessage(getString(R.string.log_from_watch_sent_failed));
                Log.d(TAG, "mWatchLogSendReceiver sent failed");
            }
        }
    };

    /**
     * Sends the request to the watch side only; the outcome comes back through
     * mWatchLogSendReceiver.
     */
    private void handleSendLogFromWatch() {
        // Tell watch to send its log
        propagateConfigChangeOnWatchOnly("ACTION_SEND_LOG_WEAR_LOCAL", true);
    }

    private void showLastTag() {
        // A null or empty tag keeps the generic description; otherwise the tag is formatted into
        // the tagged string.
        String tag = Prefs.getString("KEY_LAST_LOG_TAG", null);
        String desc = getString(R.string.config_other_info_send_log_desc);
        if(!TextUtils.isEmpty(tag)) {
            desc = getString(R.string.config_other_info_send_log_tag, tag);
        }
        mSendLogConfig.setDesc(desc);
    }

    /**
     * On iPhone it hides every phone-install view; otherwise it does nothing. It never shows a
     * view, so callers must set the non-iPhone visibility themselves.
     */
    private void handleIPhoneVisibility() {
        if(isIphone()) {
            mPhoneSettingsConfig.setVisibility(View.GONE);
            mRemoteOpenButton.setVisibility(View.GONE);
            mInformationTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Cache for getGpsVersion: the package lookup runs at most once per activity instance, and any
     * failure value is cached too.
     */
    private boolean mGpsVersionChecked;
    private int mGpsVersion;

    protected int getGpsVersion() {
        if (!mGpsVersionChecked) {
            mGpsVersion = getGpsVersionWrapper();
            mGpsVersionChecked = true;
        }
        return mGpsVersion;
    }

    private int getGpsVersionWrapper() {
        // This initial value is returned unchanged when the lookup fails or yields null.
        int versionCode = -258561174;
        try {
            // Google Play Services package name is com.google.android.gms
            PackageInfo packageGooglePlayService = getPackageManager().getPackageInfo("com.google.android.gms", 0);
            if (packageGooglePlayService != null) {
                versionCode = packageGooglePlayService.versionCode;
            } else {
                Log.e("H_WF", "ConfigurableConnectedWatchFace getGpsVersion() packageGooglePlayService is null");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("H_WF", "ConfigurableConnectedWatchFace getGpsVersion() package not found e:" + e.getMessage());
        }
        return versionCode;
    }

    private void checkCalendarPerm() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onCalendarDataChanged(List<CalendarEvent> calendarEvents) {
        // Logs the title of each event and ignores a null list.
        if(calendarEvents != null) {
            for(int i=0 ; i < calendarEvents.size() ; i++) {
                CalendarEvent cl = calendarEvents.get(i);
                Log.d("H_WF", "Calendar event"+cl.getTitle());
            }
        }
    }
}
