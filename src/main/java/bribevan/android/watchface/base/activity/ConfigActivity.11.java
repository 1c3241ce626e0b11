package bribevan.android.watchface.base.activity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.model.geo.GeoNameResult;
import java.util.List;

public class ConfigActivity extends BaseAppFeaturesActivity
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        ValueChangeThrottler.OnValueChangedFinishedListener,
        App.DeviceInfoReceivedListener
{

    @BindView(R.id.appInfoUninstallSwitch)
    Switch mAppInfoUninstallSwitch;
    @BindView(R.id.bolderFontSwitch)
    Switch mBolderFontSwitch;
    @BindView(R.id.picker)
    ColorPicker mColorPicker;
    @BindView(R.id.dateFormatSpinner)
    Spinner mDateFormatSpinner;
    @BindView(R.id.donateParentLayout)
    RelativeLayout mDonateParentLayout;
    @BindView(R.id.enableAutoLockSwitch)
    Switch mEnableAutoLockSwitch;
    @BindView(R.id.enableQaMiddleSwitch)
    Switch mEnableQaMiddleSwitch;
    @BindView(R.id.enableTopShortcutSwitch)
    Switch mEnableTopShortcutSwitch;
    @BindView(R.id.indicatorSizeSpinner)
    Spinner mIndicatorSizeSpinner;
    @BindView(R.id.intervalSpinner)
    Spinner mIntervalSpinner;
    @BindView(R.id.languageEnableTranslationSwitch)
    Switch mLanguageEnableTranslationSwitch;
    @BindView(R.id.languageSpinner)
    Spinner mLanguageSpinner;
    @BindView(R.id.leftBottomLbIv)
    ImageView mLeftBottomLbIv;
    @BindView(R.id.leftBottomLbSpinner)
    Spinner mLeftBottomLbSpinner;
    @BindView(R.id.leftIndicatorSpinner)
    Spinner mLeftIndicatorSpinner;
    @BindView(R.id.leftTopLbIv)
    ImageView mLeftTopLbIv;
    @BindView(R.id.leftTopLbSpinner)
    Spinner mLeftTopLbSpinner;
    @BindView(R.id.enableLostConnSwitch)
    Switch mLostConnEnableSwitch;
    @BindView(R.id.lostConnVibrationNmSwitch)
    Switch mLostConnVibrationNmSwitch;
    @BindView(R.id.lostConnVibrationSwitch)
    Switch mLostConnVibrationSwitch;
    @BindView(R.id.lostConnWithNotificationSwitch)
    Switch mLostConnWithNotificationSwitch;
    @BindView(R.id.midIndicatorSpinner)
    Spinner mMidIndicatorSpinner;
    @BindView(R.id.middleTopLbIv)
    ImageView mMiddleTopLbIv;
    @BindView(R.id.middleTopLbSpinner)
    Spinner mMiddleTopLbSpinner;
    @BindView(R.id.unlockPremiumButton)
    AppCompatButton mPremiumContentButton;
    @BindView(R.id.premiumContentLayout)
    LinearLayout mPremiumContentLayout;
    @BindView(R.id.premiumContentTv)
    TextView mPremiumContentTv;
    @BindView(R.id.presetParentLayout)
    LinearLayout mPresetParentLayout;
    @BindView(R.id.qaSpinner1)
    Spinner mQaShortcutSpinner1;
    @BindView(R.id.qaSpinner2)
    Spinner mQaShortcutSpinner2;
    @BindView(R.id.qaSpinner3)
    Spinner mQaShortcutSpinner3;
    @BindView(R.id.qaSpinner4)
    Spinner mQaShortcutSpinner4;
    @BindView(R.id.qaSpinner5)
    Spinner mQaShortcutSpinnerL1;
    @BindView(R.id.qaSpinner6)
    Spinner mQaShortcutSpinnerL2;
    @BindView(R.id.qaSpinner7)
    Spinner mQaShortcutSpinnerL3;
    @BindView(R.id.qaSpinner8)
    Spinner mQaShortcutSpinnerL4;
    @BindView(R.id.qaSpinner9)
    Spinner mQaShortcutSpinnerR1;
    @BindView(R.id.qaSpinner10)
    Spinner mQaShortcutSpinnerR2;
    @BindView(R.id.qaSpinner11)
    Spinner mQaShortcutSpinnerR3;
    @BindView(R.id.qaSpinner12)
    Spinner mQaShortcutSpinnerR4;
    @BindView(R.id.renderNoDataSwitch)
    Switch mRenderNoDataSwitch;
    @BindView(R.id.rightBottomLbIv)
    ImageView mRightBottomLbIv;
    @BindView(R.id.rightBottomLbSpinner)
    Spinner mRightBottomLbSpinner;
    @BindView(R.id.rightIndicatorSpinner)
    Spinner mRightIndicatorSpinner;
    @BindView(R.id.rightTopLbIv)
    ImageView mRightTopLbIv;
    @BindView(R.id.rightTopLbSpinner)
    Spinner mRightTopLbSpinner;
    @BindView(R.id.svbar)
    SVBar mSVBar;
    @BindView(R.id.screenTimeSpinner)
    Spinner mScreenTimeSpinner;
    @BindView(R.id.shorcutSpinner1)
    Spinner mShorcutSpinner1;
    @BindView(R.id.shorcutSpinner2)
    Spinner mShorcutSpinner2;
    


    /**
     * Applies the premium state to the whole screen. Every premium-only control is enabled when
     * the state is true and disabled when it is false, so a new premium control has to be added
     * here too.
     */
    @Override
    public void onPremiumFeaturesStateChange(boolean isPremium) {
        super.onPremiumFeaturesStateChange(isPremium);

        //Updating content details
        if(isPremium)
        {
            mPremiumContentTv.setVisibility(View.GONE);
            // INVISIBLE keeps the button's space in the layout, while GONE removes the text view
            // from the layout entirely.
            mPremiumContentButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            mPremiumContentTv.setVisibility(View.VISIBLE);
            mPremiumContentButton.setVisibility(View.VISIBLE);
        }

        onEnableDisablePremium(isPremium);

        //enable/disable layouts
        disableEnableControls(isPremium, mDonateParentLayout);
        setViewEnabled(mColorPicker, isPremium);
        setViewEnabled(mSVBar,isPremium);
        disableEnableControls(isPremium, mPremiumContentLayout);


        setViewEnabled(mShorcutSpinner1, isPremium);
        setViewEnabled(mShorcutSpinner2, isPremium);
        setViewEnabled(mQaShortcutSpinner1, isPremium);
        setViewEnabled(mQaShortcutSpinner2, isPremium);
        setViewEnabled(mQaShortcutSpinner3, isPremium);
        setViewEnabled(mQaShortcutSpinner4, isPremium);
        setViewEnabled(mQaShortcutSpinnerL1,isPremium);
        setViewEnabled(mQaShortcutSpinnerL2,isPremium);
        setViewEnabled(mQaShortcutSpinnerL3,isPremium);
        setViewEnabled(mQaShortcutSpinnerL4,isPremium);
        setViewEnabled(mQaShortcutSpinnerR1,isPremium);
        setViewEnabled(mQaShortcutSpinnerR2,isPremium);
        setViewEnabled(mQaShortcutSpinnerR3,isPremium);
        setViewEnabled(mQaShortcutSpinnerR4,isPremium);

        setViewEnabled(mDateFormatSpinner,isPremium); // date format
        setViewEnabled(mLanguageSpinner,isPremium); //app language
        setViewEnabled(mLanguageEnableTranslationSwitch,isPremium); //translation
        setViewEnabled(mTimeZoneSpinner, isPremium);
        setViewEnabled(mTimezoneShowLabelSwitch,isPremium); //show timezone label
        setViewEnabled(mTimezoneEnableForDigitalTimeSwitch,isPremium); //timezone for digital time
        setViewEnabled(mTimezoneLabelEdt,isPremium); //timezone label
        setViewEnabled(mTimezoneEditLabelSwitch,isPremium); //switch for enabling editing label manually
        setViewEnabled(mTimezoneIgnoreDstSwitch,isPremium); //ignore DST for timezone

        setViewEnabled(mBolderFontSwitch, isPremium);
        setViewEnabled(mShowWatchHandsSwitch, isPremium);
        setViewEnabled(mShowSecondsHandSwitch, isPremium);
        setViewEnabled(mRenderNoDataSwitch, isPremium);

        setViewEnabled(mAppInfoUninstallSwitch, isPremium);

        setViewEnabled(mScreenTimeSpinner, isPremium);
        setViewEnabled(mTimeTextSizeSpinner, isPremium);
        setViewEnabled(mIndicatorSizeSpinner, isPremium);
        setViewEnabled(mShortcutSizeSpinner, isPremium);
        setViewEnabled(mIntervalSpinner, isPremium); //weather update
        setViewEnabled(mWeatherUpdateInvervalLayout, isPremium); //weather update
        setViewEnabled(mSmoothSecondSwitch, isPremium);


        setViewEnabled(mLeftIndicatorSpinner, isPremium);
        setViewEnabled(mRightIndicatorSpinner, isPremium);
        setViewEnabled(mMidIndicatorSpinner, isPremium);
        setViewEnabled(mLeftTopLbSpinner, isPremium);
        setViewEnabled(mMiddleTopLbSpinner, isPremium);
        setViewEnabled(mRightTopLbSpinner, isPremium);
        setViewEnabled(mRightBottomLbSpinner, isPremium);
        setViewEnabled(mLeftBottomLbSpinner, isPremium);
        setViewEnabled(mLeftTopLbIv, isPremium);
        setViewEnabled(mMiddleTopLbIv, isPremium);
        setViewEnabled(mRightTopLbIv, isPremium);
        setViewEnabled(mLeftBottomLbIv, isPremium);
        setViewEnabled(mRightBottomLbIv, isPremium);

        setViewEnabled(mTheme9Icon, isPremium);
        setViewEnabled(mTheme10Icon, isPremium);
        setViewEnabled(mTheme11Icon, isPremium);
        setViewEnabled(mTheme12Icon, isPremium);
        setViewEnabled(mTheme13Icon, isPremium);
        setViewEnabled(mTheme14Icon, isPremium);
        setViewEnabled(mTheme15Icon, isPremium);
        setViewEnabled(mTheme16Icon, isPremium);
        setViewEnabled(mTheme17Icon, isPremium);
        setViewEnabled(mTheme18Icon, isPremium);
        setViewEnabled(mTheme19Icon, isPremium);
        setViewEnabled(mTheme20Icon, isPremium);

        setViewEnabled(mEnableTopShortcutSwitch, isPremium);
        setViewEnabled(mEnableQaMiddleSwitch, isPremium);



        setViewEnabled(mEnableAutoLockSwitch, isPremium);
        setViewEnabled(mShowAutoLockIconSwitch, isPremium);


        setViewEnabled(mLostConnVibrationNmSwitch, isPremium);
        setViewEnabled(mLostConnVibrationSwitch, isPremium);
        setViewEnabled(mLostConnEnableSwitch, isPremium);
        setViewEnabled(mLostConnWithNotificationSwitch, isPremium);


        setViewEnabled(mPresetParentLayout, isPremium);
        disableEnableControls(isPremium, mPresetParentLayout);

        //saving states
        updateConfigData("KEY_CONFIG_PREMIUM_UNLOCKED", Boolean.valueOf(isPremium));

        // The hand style handlers run only on unlock. Locking leaves the current hand settings as
        // they are.
        if(isPremium)
        {
            handleClockHandStyleSelected();
            handleShowWatchHandSelected();
        }

        //ads visibility
        setAdsState(!isPremium);
        checkOnSaleWatchFaceItem(isPremium);
    }

    @Override
    protected void onSaveSearchResult(GeoNameResult result) {
        super.onSaveSearchResult(result);
        // Weather is refreshed only after the superclass has handled the saved search result.
        startWeatherManualUpdate();
    }


    @Override
    protected void setCoordinatorLayout() {
        // The snackbar container is used as the coordinator layout.
        mCoordinatorLayout = mSnackBarPosition;
    }

    @Override
    protected void onQuickActionPopulated() {
        super.onQuickActionPopulated();

        List data = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F));

        // A null list leaves the adapter's current data untouched and is logged as a count of 0.
        // The spinner setup below still runs either way.
        if(data != null)
        {
            if(mQaSpinnerAdapter != null)
                mQaSpinnerAdapter.setData(data);
        }
        Log.d("H_WF", "onQuickActionPopulated data populated count:" + (data != null ? data.size() : 0));

        setDataForQa();
        setDataForIndicator();
        setDataForLaunchBarSpinners();
        // Listeners are attached only after every spinner has its data.
        setIndicatorListeners();

    }


    @Override
    protected void setIndicatorListeners()
    {
       super.setIndicatorListeners();

        setQaSpinnersListeners();

        setIndicatorSpinnersListeners();

        setLaunchBarSpinnersListeners();
    }

    @Override
    protected void onLogSend(String fileName) {
        super.onLogSend(fileName);
        // The file name is remembered only after the superclass has handled the sent log.
        Prefs.putString("KEY_LAST_LOG_TAG", fileName);
    }

    @Override
    public void onValueChangedFinished(int requestId, int newValue) {
        super.onValueChangedFinished(requestId, newValue);

        // Only the colour throttler's request stores the accent colour. Any other request id is
        // left to the superclass.
        if(requestId == mColorValueChangedThrottler.getRequestCode())
        {
            updateConfigData("CONFIG_ACCENT_COLOR", Integer.valueOf(newValue));
            Log.d("H_WF", "onValueChangedFinished");
        }
    }

    @Override
    protected void onNestedActivityInflated() {
        //Find Views again
        mInformationTextView = findViewById(R.id.information_text_view);
        mRemoteOpenButton = findViewById(R.id.remote_open_button);

        super.onNestedActivityInflated();
    }

    @Override
    public void onConfigChanged(List<String> keys)
    {

        if(keys.contains("CONFIG_ACCENT_COLOR"))
        {
            // Cleared before the superclass sees the same keys, so the flag is already false while
            // it handles the change. The keys list must not be null.
            mIsAccentColorSet = false;
        }
        super.onConfigChanged(keys);
    }

    @Override
    public void onDeviceInfoReceived(DeviceItem deviceItem) {

        // Device info may arrive off the main thread, and view changes have to run on the UI
        // thread. runOnUiThread runs the work at once when already on it and posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleAW2Visibility();
            }
        });
    }




    /**
     * Calls have to alternate between on and off. TextView keeps its watchers in a list, so
     * turning this on twice registers the watcher twice and it fires twice for each edit.
     */
    private void hexTextWatcher(boolean isOn)
    {
        if(isOn)
        {
            mHexColorEdt.addTextChangedListener(mHexTextWatcher);
        }
        else
        {
            mHexColorEdt.removeTextChangedListener(mHexTextWatcher);
        }
    }


    @Override
    protected void onHandTransparencyUpdated(int progress)
    {
        super.onHandTransparencyUpdated(progress);
        // Dividing by 10f keeps the fraction, so a progress of 7 gives an alpha of 0.7 and 10
        // gives fully opaque 1.0; integer division would turn every progress from 0 to 9 into 0.
        float transparency = progress / 10f;
        mSecondHandView.setAlpha(transparency);
        mHandIv.setAlpha(transparency);
        mHandAccentIv.setAlpha(transparency);
        mMidCircleView.setAlpha(transparency);
        mMidSecondCircle.setAlpha(transparency);
    }


    private int getBrightnessLevelByProgress(int progress)
    {
        // Shifts a zero-based progress to a one-based level, so progress 0 gives level 1 and
        // progress 9 gives level 10.
        progress++;
        return progress;
    }


    private void handShowNightModeBrightnessLayout()
    {
    }


    private void handleNightModeAutomatic()
    {
    }

    private void handleGrayScaleAmbientColor()
    {
    }

}
