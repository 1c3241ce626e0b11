/*
 * Wires the main settings menu of WearConfigActivity. The constructor looks up each row by id and
 * casts it into the activity's field where one exists. It also keeps its own reference to the view
 * and attaches a listener that forwards every click to the activity's single onClick. A few more
 * views are stored without listeners. unbind first nulls all the activity's fields, then detaches
 * each listener and drops the binding's own references. Every lookup is required, so a layout
 * missing any id fails in the constructor. unbind must run at most once, after construction.
 */
package bribevan.android.watchface.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.SingleLineConfigItemLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

/**
 * Puts the views of the main settings menu into WearConfigActivity's fields and sends clicks on
 * its rows and buttons to onClick. unbind undoes this. The unlock icon (autoLockIconView) and the
 * other views that the activity finds by id itself are not bound here.
 */
public class WearConfigActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means unbind has already run, and
     * a second call throws.
     */
    private WearConfigActivity target;

    /**
     * Each View field here holds a clicked row so that unbind can remove its listener. They are
     * kept apart from the activity's fields because three rows (ambient, free other settings,
     * weather) have no activity field.
     */
    private View ambientConfigView;

    private View hourlyConfigView;

    private View premiumOtherSettingsConfigView;

    private View donationConfigView;

    private View christmasConfigView;

    private View calendarConfigView;

    private View mapConfigView;

    private View autolockConfigView;

    private View topShortcutConfigView;

    private View photoConfigView;

    private View handsConfigView;

    private View lostConnConfigView;

    private View indicatorConfigView;

    private View lbConfigView;

    private View unreadNotificationConfigView;

    private View qaConfigView;

    private View localizationConfigView;

    private View pixelConfigView;

    private View remotePremiumButtonView;

    private View restoreInappConfigView;

    private View sendLogConfigView;

    private View timezoneConfigView;

    private View remoteOpenButtonView;

    private View freeOtherSettingsConfigView;

    private View nightModeConfigView;

    private View settingsPhoneConfigView;

    private View colorConfigView;

    private View weatherConfigView;

    private View rateAppConfigView;

    private View openChangeLogConfigView;

    /**
     * Searches the window's decor view, so the activity's content view must already be set, or the
     * first required lookup throws.
     */
    @UiThread
    public WearConfigActivity_ViewBinding(WearConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source must hold every id below. A missing id throws IllegalStateException naming the
     * description string, and a wrong view type also throws. Either way, the fields bound before
     * that point stay set on the activity.
     */
    @UiThread
    public WearConfigActivity_ViewBinding(final WearConfigActivity target, View source) {
        // Kept only for unbind. The listeners capture the final target parameter, not this field,
        // so clearing it does not change where clicks go.
        this.target = target;

        // One local is reused for every lookup. Each block finds the view, casts it into the
        // activity's field if there is one, keeps it for unbind and then sets the listener.
        View view;
        // The ambient row gets only a click listener, because the activity has no field for it.
        // The description string is used only in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.ambientConfig, "method 'onClick'");
        ambientConfigView = view;
        // DebouncingOnClickListener drops any click that arrives, from any listener of this kind,
        // before the reset it posts to the main thread has run. A quick double tap therefore runs
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each row passes its own view, so the shared onClick has to tell the rows apart
                // from this argument.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hourlyConfig, "field 'mHourlyConfig' and method 'onClick'");
        // castView fails with an error naming mHourlyConfig if the view is not a
        // SingleLineConfigItemLayout. Because the cast comes before setOnClickListener, a wrong
        // type throws before this row gets a listener.
        target.mHourlyConfig = Utils.castView(view, R.id.hourlyConfig, "field 'mHourlyConfig'", SingleLineConfigItemLayout.class);
        hourlyConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.premiumOtherSettingsConfig, "field 'mPremiumOtherSettingsConfig' and method 'onClick'");
        // The premium other-settings row is kept in an activity field, but the free one bound
        // further down is not; both send clicks to the same onClick.
        target.mPremiumOtherSettingsConfig = Utils.castView(view, R.id.premiumOtherSettingsConfig, "field 'mPremiumOtherSettingsConfig'", SingleLineConfigItemLayout.class);
        premiumOtherSettingsConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.donationConfig, "field 'mDonationConfig' and method 'onClick'");
        // The donation row is a TwoLineConfigItemLayout, unlike most rows. The type given here
        // must match both the layout and the field's declared type.
        target.mDonationConfig = Utils.castView(view, R.id.donationConfig, "field 'mDonationConfig'", TwoLineConfigItemLayout.class);
        donationConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.christmasConfig, "field 'mChristmasConfig' and method 'onClick'");
        target.mChristmasConfig = Utils.castView(view, R.id.christmasConfig, "field 'mChristmasConfig'", SingleLineConfigItemLayout.class);
        christmasConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.calendarConfig, "field 'mCalendarConfig' and method 'onClick'");
        target.mCalendarConfig = Utils.castView(view, R.id.calendarConfig, "field 'mCalendarConfig'", SingleLineConfigItemLayout.class);
        calendarConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mapConfig, "field 'mMapConfig' and method 'onClick'");
        target.mMapConfig = Utils.castView(view, R.id.mapConfig, "field 'mMapConfig'", SingleLineConfigItemLayout.class);
        mapConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.autolockConfig, "field 'mAutolockConfig' and method 'onClick'");
        target.mAutolockConfig = Utils.castView(view, R.id.autolockConfig, "field 'mAutolockConfig'", SingleLineConfigItemLayout.class);
        autolockConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.topShortcutConfig, "field 'mTopShortcutConfig' and method 'onClick'");
        target.mTopShortcutConfig = Utils.castView(view, R.id.topShortcutConfig, "field 'mTopShortcutConfig'", SingleLineConfigItemLayout.class);
        topShortcutConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.photoConfig, "field 'mPhotoConfig' and method 'onClick'");
        target.mPhotoConfig = Utils.castView(view, R.id.photoConfig, "field 'mPhotoConfig'", SingleLineConfigItemLayout.class);
        photoConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.handsConfig, "field 'mHandsConfig' and method 'onClick'");
        target.mHandsConfig = Utils.castView(view, R.id.handsConfig, "field 'mHandsConfig'", SingleLineConfigItemLayout.class);
        handsConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lostConnConfig, "field 'mLostConnConfig' and method 'onClick'");
        target.mLostConnConfig = Utils.castView(view, R.id.lostConnConfig, "field 'mLostConnConfig'", SingleLineConfigItemLayout.class);
        lostConnConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.indicatorConfig, "field 'mIndicatorConfig' and method 'onClick'");
        target.mIndicatorConfig = Utils.castView(view, R.id.indicatorConfig, "field 'mIndicatorConfig'", SingleLineConfigItemLayout.class);
        indicatorConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lbConfig, "field 'mLbConfig' and method 'onClick'");
        target.mLbConfig = Utils.castView(view, R.id.lbConfig, "field 'mLbConfig'", SingleLineConfigItemLayout.class);
        lbConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.unreadNotificationConfig, "field 'mUnreadNotificationConfig' and method 'onClick'");
        target.mUnreadNotificationConfig = Utils.castView(view, R.id.unreadNotificationConfig, "field 'mUnreadNotificationConfig'", SingleLineConfigItemLayout.class);
        unreadNotificationConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qaConfig, "field 'mQaConfig' and method 'onClick'");
        target.mQaConfig = Utils.castView(view, R.id.qaConfig, "field 'mQaConfig'", SingleLineConfigItemLayout.class);
        qaConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.localizationConfig, "field 'mLocalizationConfig' and method 'onClick'");
        target.mLocalizationConfig = Utils.castView(view, R.id.localizationConfig, "field 'mLocalizationConfig'", SingleLineConfigItemLayout.class);
        localizationConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pixelConfig, "field 'mPixelConfig' and method 'onClick'");
        target.mPixelConfig = Utils.castView(view, R.id.pixelConfig, "field 'mPixelConfig'", SingleLineConfigItemLayout.class);
        pixelConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Buttons are bound the same way as rows, cast to Button, and their clicks go to the same
        // onClick.
        view = Utils.findRequiredView(source, R.id.remotePremiumButton, "field 'mRemotePremiumButton' and method 'onClick'");
        target.mRemotePremiumButton = Utils.castView(view, R.id.remotePremiumButton, "field 'mRemotePremiumButton'", Button.class);
        remotePremiumButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field is spelled mRestoreInAppConfig while the id is restoreInappConfig. Only the id
        // drives the lookup, and the field name must match the activity's declaration.
        view = Utils.findRequiredView(source, R.id.restoreInappConfig, "field 'mRestoreInAppConfig' and method 'onClick'");
        target.mRestoreInAppConfig = Utils.castView(view, R.id.restoreInappConfig, "field 'mRestoreInAppConfig'", TwoLineConfigItemLayout.class);
        restoreInappConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sendLogConfig, "field 'mSendLogConfig' and method 'onClick'");
        target.mSendLogConfig = Utils.castView(view, R.id.sendLogConfig, "field 'mSendLogConfig'", TwoLineConfigItemLayout.class);
        sendLogConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.timezoneConfig, "field 'mTimezoneConfig' and method 'onClick'");
        target.mTimezoneConfig = Utils.castView(view, R.id.timezoneConfig, "field 'mTimezoneConfig'", SingleLineConfigItemLayout.class);
        timezoneConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This id uses underscores, unlike the others, and must match the layout's id exactly.
        view = Utils.findRequiredView(source, R.id.remote_open_button, "field 'mRemoteOpenButton' and method 'onClick'");
        target.mRemoteOpenButton = Utils.castView(view, R.id.remote_open_button, "field 'mRemoteOpenButton'", Button.class);
        remoteOpenButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like the ambient row, the free-other-settings row gets a listener but no activity field.
        view = Utils.findRequiredView(source, R.id.freeOtherSettingsConfig, "method 'onClick'");
        freeOtherSettingsConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nightModeConfig, "field 'mNightModeConfig' and method 'onClick'");
        target.mNightModeConfig = Utils.castView(view, R.id.nightModeConfig, "field 'mNightModeConfig'", SingleLineConfigItemLayout.class);
        nightModeConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The id settingsPhoneConfig fills the field mPhoneSettingsConfig; the field name does not
        // follow the id.
        view = Utils.findRequiredView(source, R.id.settingsPhoneConfig, "field 'mPhoneSettingsConfig' and method 'onClick'");
        target.mPhoneSettingsConfig = Utils.castView(view, R.id.settingsPhoneConfig, "field 'mPhoneSettingsConfig'", SingleLineConfigItemLayout.class);
        settingsPhoneConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.colorConfig, "field 'mColorConfig' and method 'onClick'");
        target.mColorConfig = Utils.castView(view, R.id.colorConfig, "field 'mColorConfig'", SingleLineConfigItemLayout.class);
        colorConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The weather row gets only a listener, as do the ambient and free-other-settings rows, so
        // freeing it depends entirely on weatherConfigView.
        view = Utils.findRequiredView(source, R.id.weatherConfig, "method 'onClick'");
        weatherConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rateAppConfig, "field 'mRateAppConfig' and method 'onClick'");
        target.mRateAppConfig = Utils.castView(view, R.id.rateAppConfig, "field 'mRateAppConfig'", TwoLineConfigItemLayout.class);
        rateAppConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last row with a listener; after it, only views without listeners are bound.
        view = Utils.findRequiredView(source, R.id.openChangeLogConfig, "field 'mOpenChangeLogConfig' and method 'onClick'");
        target.mOpenChangeLogConfig = Utils.castView(view, R.id.openChangeLogConfig, "field 'mOpenChangeLogConfig'", SingleLineConfigItemLayout.class);
        openChangeLogConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views go into activity fields with no click listener. findRequiredViewAsType
        // combines the lookup and the type check, and the binding keeps no reference of its own
        // because there is nothing to detach.
        target.mInformationTextView = Utils.findRequiredViewAsType(source, R.id.information_text_view, "field 'mInformationTextView'", TextView.class);
        // The id configTitleTv fills mConfigOnPhoneTitleTv; here too the field name differs from
        // the id.
        target.mConfigOnPhoneTitleTv = Utils.findRequiredViewAsType(source, R.id.configTitleTv, "field 'mConfigOnPhoneTitleTv'", TextView.class);
        target.mTranslationHelpConfig = Utils.findRequiredViewAsType(source, R.id.translationHelpConfig, "field 'mTranslationHelpConfig'", TwoLineConfigItemLayout.class);
        target.mAboutConfig = Utils.findRequiredViewAsType(source, R.id.aboutConfig, "field 'mAboutConfig'", SingleLineConfigItemLayout.class);
        target.mMoreAppConfig = Utils.findRequiredViewAsType(source, R.id.moreAppConfig, "field 'mMoreAppConfig'", TwoLineConfigItemLayout.class);
        // Bound as a Switch only; the binding attaches nothing to it.
        target.mRemoveFromCrossPromoSwitch = Utils.findRequiredViewAsType(source, R.id.removeFromCrossPromoSwitch, "field 'mRemoveFromCrossPromoSwitch'", Switch.class);
    }

    /**
     * CallSuper means that a subclass binding overriding unbind has to call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and cleared before any other work, so a second call
        // throws instead of clearing twice.
        WearConfigActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // One line for each cast in the constructor plus the six views bound without listeners.
        // The ambient, free-other-settings and weather rows have no field to clear.
        target.mHourlyConfig = null;
        target.mPremiumOtherSettingsConfig = null;
        target.mDonationConfig = null;
        target.mChristmasConfig = null;
        target.mCalendarConfig = null;
        target.mMapConfig = null;
        target.mAutolockConfig = null;
        target.mTopShortcutConfig = null;
        target.mPhotoConfig = null;
        target.mHandsConfig = null;
        target.mLostConnConfig = null;
        target.mIndicatorConfig = null;
        target.mLbConfig = null;
        target.mUnreadNotificationConfig = null;
        target.mQaConfig = null;
        target.mLocalizationConfig = null;
        target.mPixelConfig = null;
        target.mRemotePremiumButton = null;
        target.mRestoreInAppConfig = null;
        target.mSendLogConfig = null;
        target.mTimezoneConfig = null;
        target.mRemoteOpenButton = null;
        target.mNightModeConfig = null;
        target.mPhoneSettingsConfig = null;
        target.mColorConfig = null;
        target.mRateAppConfig = null;
        target.mOpenChangeLogConfig = null;
        target.mInformationTextView = null;
        target.mConfigOnPhoneTitleTv = null;
        target.mTranslationHelpConfig = null;
        target.mAboutConfig = null;
        target.mMoreAppConfig = null;
        target.mRemoveFromCrossPromoSwitch = null;

        // Listeners are removed so the views stop calling into the activity, and then the
        // binding's references are dropped. This list must match the constructor's blocks. A View
        // field left out here keeps its listener, and one that was never assigned throws
        // NullPointerException.
        ambientConfigView.setOnClickListener(null);
        ambientConfigView = null;
        hourlyConfigView.setOnClickListener(null);
        hourlyConfigView = null;
        premiumOtherSettingsConfigView.setOnClickListener(null);
        premiumOtherSettingsConfigView = null;
        donationConfigView.setOnClickListener(null);
        donationConfigView = null;
        christmasConfigView.setOnClickListener(null);
        christmasConfigView = null;
        calendarConfigView.setOnClickListener(null);
        calendarConfigView = null;
        mapConfigView.setOnClickListener(null);
        mapConfigView = null;
        autolockConfigView.setOnClickListener(null);
        autolockConfigView = null;
        topShortcutConfigView.setOnClickListener(null);
        topShortcutConfigView = null;
        photoConfigView.setOnClickListener(null);
        photoConfigView = null;
        handsConfigView.setOnClickListener(null);
        handsConfigView = null;
        lostConnConfigView.setOnClickListener(null);
        lostConnConfigView = null;
        indicatorConfigView.setOnClickListener(null);
        indicatorConfigView = null;
        lbConfigView.setOnClickListener(null);
        lbConfigView = null;
        unreadNotificationConfigView.setOnClickListener(null);
        unreadNotificationConfigView = null;
        qaConfigView.setOnClickListener(null);
        qaConfigView = null;
        localizationConfigView.setOnClickListener(null);
        localizationConfigView = null;
        pixelConfigView.setOnClickListener(null);
        pixelConfigView = null;
        remotePremiumButtonView.setOnClickListener(null);
        remotePremiumButtonView = null;
        restoreInappConfigView.setOnClickListener(null);
        restoreInappConfigView = null;
        sendLogConfigView.setOnClickListener(null);
        sendLogConfigView = null;
        timezoneConfigView.setOnClickListener(null);
        timezoneConfigView = null;
        remoteOpenButtonView.setOnClickListener(null);
        remoteOpenButtonView = null;
        // This row lives only in the binding, so these two lines are its only cleanup.
        freeOtherSettingsConfigView.setOnClickListener(null);
        freeOtherSettingsConfigView = null;
        nightModeConfigView.setOnClickListener(null);
        nightModeConfigView = null;
        settingsPhoneConfigView.setOnClickListener(null);
        settingsPhoneConfigView = null;
        colorConfigView.setOnClickListener(null);
        colorConfigView = null;
        // The weather row is also held only here, so detaching it here is the only place its
        // listener is removed.
        weatherConfigView.setOnClickListener(null);
        weatherConfigView = null;
        rateAppConfigView.setOnClickListener(null);
        rateAppConfigView = null;
        // The last detach. After it, the binding holds no views and no activity.
        openChangeLogConfigView.setOnClickListener(null);
        openChangeLogConfigView = null;
    }
}
