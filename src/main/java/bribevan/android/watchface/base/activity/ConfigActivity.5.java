package bribevan.android.watchface.base.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.CustomTimeZone;
import bribevan.android.watchface.shared.model.DateFormatItem;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.LocaleItem;
import java.util.List;

/**
 * Config activity is used to configure the watchface.
 */
public class ConfigActivity extends BaseAppFeaturesActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ValueChangeThrottler.OnValueChangedFinishedListener, App.DeviceInfoReceivedListener {

    //clock hand picker
    @BindView(R.id.handStyle1Rb)
    RadioButton mHandStyle1Rb;
    @BindView(R.id.handStyle2Rb)
    RadioButton mHandStyle2Rb;
    @BindView(R.id.hand1ColorLayout)
    RelativeLayout mHand1ColorLayout;
    @BindView(R.id.hand2StyleLayout)
    RelativeLayout mHand2StyleLayout;
    @BindView(R.id.hand2OuterColorLayout)
    RelativeLayout mHand2OuterColorLayout;
    @BindView(R.id.handAccentIv)
    ImageView mHandAccentIv;
    @BindView(R.id.handIv)
    ImageView mHandIv;
    @BindView(R.id.handOldStyleIv)
    ImageView mHandOldStyleIv;

    //indicator picker
    @BindView(R.id.indicatorAccentRb)
    RadioButton mIndicatorAccentRb;
    @BindView(R.id.indicatorWhiteRb)
    RadioButton mIndicatorWhiteRb;

    //language picker
    @BindView(R.id.languageSpinner)
    Spinner mLanguageSpinner;

    //date format picker
    @BindView(R.id.dateFormatSpinner)
    Spinner mDateFormatSpinner;

    //weather interval
    @BindView(R.id.weatherIntervalAlert)
    TextView mWeatherIntervalAlertTv;

    //screen time
    @BindView(R.id.screenTimeAlert)
    TextView mScreenTimeAlertTv;

    //complications
    @BindView(R.id.shorcutSpinner1)
    Spinner mShorcutSpinner1;
    @BindView(R.id.shorcutSpinner2)
    Spinner mShorcutSpinner2;
    @BindView(R.id.leftSmallIv)
    ImageView mShortcut1ImageView;
    @BindView(R.id.rightSmallIv)
    ImageView mShortcut2ImageView;

    //QA shortcuts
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

    //timezone picker
    @BindView(R.id.timezoneSpinner)
    Spinner mTimeZoneSpinner;
    @BindView(R.id.timezoneLabelEdt)
    EditText mTimezoneLabelEdt;
    @BindView(R.id.timezoneTv)
    TextView mTimezoneTv;

    /**
     * Selects the saved quick-action item in one of twelve spinners. position picks slot 1 to 4.
     * direction picks the key family: 1 is the plain KEY_CONFIG_QA_SHORTCUT_n key, 2 the LEFT key
     * and 3 the RIGHT key. Any other position or direction leaves the key null, and nothing is
     * selected.
     */
    private void setQaShortcutSpinnerSelected(int position, int direction) {
        // The list is always built with the "ic_g_" prefix and a 20 dp size, whatever the main
        // icon style. The index found below is passed straight to setSelection, so the spinner
        // must list these items in this same order.
        List<AssetItem> supportedWatchItemList = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F));

        String itemTapAction = null;

        switch (position) {
            case 1:
                String key = null;
                switch (direction) {
                    case 1: {
                        key = "KEY_CONFIG_QA_SHORTCUT_1";
                        break;
                    }
                    case 2: {
                        key = "KEY_CONFIG_QA_LEFT_SHORTCUT_1";
                        break;
                    }
                    case 3: {
                        key = "KEY_CONFIG_QA_RIGHT_SHORTCUT_1";
                        break;
                    }
                    default:
                }
                if (!TextUtils.isEmpty(key)) {
                    // Each slot has one default action, shared by all three directions. So an
                    // unset left or right slot shows the same item as the plain slot.
                    itemTapAction = Prefs.getString(key, "PHONE_ACTION_DECREASE_VOLUME");
                }
                break;
            case 2:
                String key2 = null;
                switch (direction) {
                    case 1: {
                        key2 = "KEY_CONFIG_QA_SHORTCUT_2";
                        break;
                    }
                    case 2: {
                        key2 = "KEY_CONFIG_QA_LEFT_SHORTCUT_2";
                        break;
                    }
                    case 3: {
                        key2 = "KEY_CONFIG_QA_RIGHT_SHORTCUT_2";
                        break;
                    }
                    default:
                }
                if (!TextUtils.isEmpty(key2)) {
                    itemTapAction = Prefs.getString(key2, "PHONE_ACTION_INCREASE_VOLUME");
                }
                break;
            case 3:
                String key3 = null;
                switch (direction) {
                    case 1: {
                        key3 = "KEY_CONFIG_QA_SHORTCUT_3";
                        break;
                    }
                    case 2: {
                        key3 = "KEY_CONFIG_QA_LEFT_SHORTCUT_3";
                        break;
                    }
                    case 3: {
                        key3 = "KEY_CONFIG_QA_RIGHT_SHORTCUT_3";
                        break;
                    }
                    default:
                }
                if (!TextUtils.isEmpty(key3)) {
                    itemTapAction = Prefs.getString(key3, "VIEW_MY_DEVICE_USAGE");
                }
                break;
            case 4:
                String key4 = null;
                switch (direction) {
                    case 1: {
                        key4 = "KEY_CONFIG_QA_SHORTCUT_4";
                        break;
                    }
                    case 2: {
                        key4 = "KEY_CONFIG_QA_LEFT_SHORTCUT_4";
                        break;
                    }
                    case 3: {
                        key4 = "KEY_CONFIG_QA_RIGHT_SHORTCUT_4";
                        break;
                    }
                    default:
                }
                if (!TextUtils.isEmpty(key4)) {
                    itemTapAction = Prefs.getString(key4, "WATCH_APP_FLASHLIGHT");
                }
                break;
        }

        // If the list is empty or no identifier matches the saved action, the spinner keeps
        // whatever it showed before.
        if (supportedWatchItemList != null && supportedWatchItemList.size() > 0) {
            if (!TextUtils.isEmpty(itemTapAction)) {

                int location = -1;
                AssetItem shortcutItem = null;
                for (int i = 0; i < supportedWatchItemList.size(); i++) {
                    AssetItem item = supportedWatchItemList.get(i);
                    if (item != null && !TextUtils.isEmpty(item.identifier)) {
                        // Matching ignores case, and the first match wins if two items share an
                        // identifier.
                        if (item.identifier.equalsIgnoreCase(itemTapAction)) {
                            location = i;
                            shortcutItem = item;
                            break;
                        }
                    }
                }

                if (shortcutItem != null) {
                    Spinner spinner = null;
                    switch (position) {
                        case 1:
                            switch (direction) {
                                case 1: {
                                    spinner = mQaShortcutSpinner1;
                                    break;
                                }
                                case 2: {
                                    spinner = mQaShortcutSpinnerL1;
                                    break;
                                }
                                case 3: {
                                    spinner = mQaShortcutSpinnerR1;
                                    break;
                                }
                                default:
                            }

                            if (spinner != null) {
                                spinner.setSelection(location);
                            }
                            break;

                        case 2:
                            switch (direction) {
                                case 1: {
                                    spinner = mQaShortcutSpinner2;
                                    break;
                                }
                                case 2: {
                                    spinner = mQaShortcutSpinnerL2;
                                    break;
                                }
                                case 3: {
                                    spinner = mQaShortcutSpinnerR2;
                                    break;
                                }
                                default:
                            }

                            if (spinner != null) {
                                spinner.setSelection(location);
                            }
                            break;

                        case 3:
                            switch (direction) {
                                case 1: {
                                    spinner = mQaShortcutSpinner3;
                                    break;
                                }
                                case 2: {
                                    spinner = mQaShortcutSpinnerL3;
                                    break;
                                }
                                case 3: {
                                    spinner = mQaShortcutSpinnerR3;
                                    break;
                                }
                                default:
                            }

                            if (spinner != null) {
                                spinner.setSelection(location);
                            }
                            break;

                        case 4:
                            switch (direction) {
                                case 1: {
                                    spinner = mQaShortcutSpinner4;
                                    break;
                                }
                                case 2: {
                                    spinner = mQaShortcutSpinnerL4;
                                    break;
                                }
                                case 3: {
                                    spinner = mQaShortcutSpinnerR4;
                                    break;
                                }
                                default:
                            }

                            if (spinner != null) {
                                spinner.setSelection(location);
                            }
                            break;
                    }
                }
            }
        }
    }

    private void handleLanguageSelected(int position) {
        // The argument 3 must stay the same as in setLanguageSelected. Otherwise spinner positions
        // and list indices stop lining up.
        List<LocaleItem> localeItemList = Const.getAvailableLanguagesForApp(3);

        // Positions at or beyond the end of the list are ignored, and nothing is stored.
        if (localeItemList != null && localeItemList.size() > 0 && localeItemList.size() > position) {
            LocaleItem localeItem = localeItemList.get(position);

            if (localeItem != null) {
                updateConfigData("KEY_CONFIG_SELECTED_LOCALIZATION", localeItem.getId());
            }
        }
    }

    private void setLanguageSelected() {
        List<LocaleItem> localeItemList = Const.getAvailableLanguagesForApp(3);
        // A saved id with no matching locale leaves the spinner where it was. The id is compared
        // without regard to case.
        String localeSelected = Prefs.getString("KEY_CONFIG_SELECTED_LOCALIZATION", "en");

        int location = -1;
        for (int i = 0; i < localeItemList.size(); i++) {
            LocaleItem localeItem = localeItemList.get(i);
            if (localeItem != null) {
                if (localeItem.getId().equalsIgnoreCase(localeSelected)) {
                    location = i;
                    break;
                }
            }
        }

        if (location != -1) {
            mLanguageSpinner.setSelection(location);
        }
    }

    /**
     * Returns the format string of the item whose id equals the saved id, defaulting to id 1. It
     * returns null when no item matches.
     */
    private String getDateFormatSelected() {
        List<DateFormatItem> dateFormatItemList = Const.getDateFormatList();
        // This compares stored ids, not list positions, so reordering the list keeps the saved
        // choice.
        int dateFormatSelected = Prefs.getInt("KEY_CONFIG_DATE_FORMAT", 1);
        for (int i = 0; i < dateFormatItemList.size(); i++) {
            DateFormatItem dateFormatItem = dateFormatItemList.get(i);

            if (dateFormatItem != null) {
                if (dateFormatItem.getId() == dateFormatSelected) {
                    return dateFormatItem.getDateFormat();
                }
            }
        }

        return null;
    }

    /**
     * The id is stored first, and the time and date preview is refreshed only after a valid item
     * was found.
     */
    private void handleDateFormatSelected(int position) {
        List<DateFormatItem> dateFormatItemList = Const.getDateFormatList();

        if (dateFormatItemList != null && dateFormatItemList.size() > 0 && dateFormatItemList.size() > position) {
            DateFormatItem dateFormatItem = dateFormatItemList.get(position);

            if (dateFormatItem != null) {
                updateConfigData("KEY_CONFIG_DATE_FORMAT", dateFormatItem.getId());
                setTimeAndDate();
            }
        }
    }

    private void setDateFormatSpinnerSelected() {
        List<DateFormatItem> dateFormatItemList = Const.getDateFormatList();
        int dateFormatSaved = Prefs.getInt("KEY_CONFIG_DATE_FORMAT", 1);

        int location = -1;
        DateFormatItem dateFormatItem = null;
        for (int i = 0; i < dateFormatItemList.size(); i++) {
            dateFormatItem = dateFormatItemList.get(i);

            if (dateFormatItem != null) {
                if (dateFormatItem.getId() == dateFormatSaved) {
                    location = i;
                    break;
                }
            }
        }

        if (location != -1) {
            mDateFormatSpinner.setSelection(location);
        }
    }

    /**
     * Stores the zone id, pauses, then stores the zone's abbreviation as the label value. The
     * pause blocks the calling thread for 150 ms. If the pause is interrupted, the stack trace is
     * printed and the label is still written.
     */
    private void handleTimeZoneSelected(int position) {
        List<CustomTimeZone> customTimeZoneList = Const.getTimeZoneList();

        if (customTimeZoneList != null && customTimeZoneList.size() > 0 && customTimeZoneList.size() > position) {
            CustomTimeZone timeZone = customTimeZoneList.get(position);

            if (timeZone != null) {
                updateConfigData("KEY_CONFIG_TIMEZONE_SELECTED", timeZone.getId());

                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                updateConfigData("KEY_CONFIG_TIMEZONE_LABEL_VALUE", timeZone.getAbbreviation());
                // Passing false means the label is re-read from preferences, not taken from the
                // argument. A custom label, when flagged, still wins over the new abbreviation.
                handleTimeZoneLabelText(false, null);
            }
        }
    }

    /**
     * The saved value is a zone id, defaulting to 15. It is not a spinner position. The position
     * is found by searching the list.
     */
    private void setTimezoneSpinnerSelected() {
        List<CustomTimeZone> customTimeZoneList = Const.getTimeZoneList();
        int timeZoneSelected = Prefs.getInt("KEY_CONFIG_TIMEZONE_SELECTED", 15);

        int location = -1;
        for (int i = 0; i < customTimeZoneList.size(); i++) {
            CustomTimeZone timeZone = customTimeZoneList.get(i);

            if (timeZone != null) {
                if (timeZone.getId() == timeZoneSelected) {
                    location = i;
                    break;
                }
            }
        }

        if (location != -1) {
            mTimeZoneSpinner.setSelection(location);
        }
    }

    /**
     * When isFromCustomLabel is true, customText is stored and shown as given. Otherwise the label
     * comes from preferences: the custom value if KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL is set, else
     * the zone abbreviation. Both fall back to "GMT". This method never writes the flag itself.
     */
    private void handleTimeZoneLabelText(boolean isFromCustomLabel, String customText) {
        if (isFromCustomLabel) {
            //store and show the given custom label

            updateConfigData("KEY_CONFIG_TIMEZONE_CUSTOM_LABEL_VALUE", customText);
            mTimezoneTv.setText(customText);
        } else {
            //show either the custom label or the label of the selected time zone

            String label;

            boolean isTimeZoneLabelCustom = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL", false);

            if (isTimeZoneLabelCustom) {
                label = Prefs.getString("KEY_CONFIG_TIMEZONE_CUSTOM_LABEL_VALUE", "GMT");
                mTimezoneLabelEdt.setText(label);
            } else {
                label = Prefs.getString("KEY_CONFIG_TIMEZONE_LABEL_VALUE", "GMT");
            }

            mTimezoneTv.setText(label);
        }
    }

    /**
     * position 1 updates the left small icon and KEY_CONFIG_SHORTCUT_1, position 2 the right one.
     * Other values change nothing. The list prefix follows isLightMainIcon(). It must match the
     * one used in setShortcutSpinnerSelected, or the index here points at a different item.
     */
    private void handleShortcutSelected(int position, int itemPosition) {
        String key = isLightMainIcon() ? "ic_w_" : "ic_g_";
        List<LauncherItem> launcherItemList = Const.getDefaultActionList(key, getApplicationContext());

        if (launcherItemList != null && launcherItemList.size() > 0 && launcherItemList.size() > itemPosition) {
            float bitmapSize = convertDpToPixel(10.0F);
            LauncherItem launcherItem = launcherItemList.get(itemPosition);

            if (launcherItem != null) {
                switch (position) {
                    case 1:
                        mShortcut1ImageView.setImageBitmap(launcherItem.getBitmap(bitmapSize, false, getApplicationContext()));
                        // The tap action string is stored, not the spinner index. Restoring
                        // therefore searches by action rather than by position.
                        updateConfigData("KEY_CONFIG_SHORTCUT_1", launcherItem.getTapAction());
                        break;

                    case 2:
                        mShortcut2ImageView.setImageBitmap(launcherItem.getBitmap(bitmapSize, false, getApplicationContext()));
                        updateConfigData("KEY_CONFIG_SHORTCUT_2", launcherItem.getTapAction());
                        break;
                }
            }
        }
    }

    /**
     * Restores both the spinner position and the preview icon for shortcut 1 or 2. If the saved
     * action is missing from the current list, neither is touched.
     */
    private void setShortcutSpinnerSelected(int position) {
        String key = isLightMainIcon() ? "ic_w_" : "ic_g_";
        List<LauncherItem> launcherItemList = Const.getDefaultActionList(key, getApplicationContext());
        float bitmapSize = convertDpToPixel(10.0F);

        String shortcutSelected = null;
        switch (position) {
            case 1:
                // Defaults apply only when nothing was saved. They must exist in the action list
                // to be selected.
                shortcutSelected = Prefs.getString("KEY_CONFIG_SHORTCUT_1", "WATCH_ACTION_SETTINGS");
                break;

            case 2:
                shortcutSelected = Prefs.getString("KEY_CONFIG_SHORTCUT_2", "VIEW_MY_DAY_WEEK_STATS");
                break;
        }

        if (launcherItemList != null && launcherItemList.size() > 0 && !TextUtils.isEmpty(shortcutSelected)) {
            int location = -1;
            LauncherItem shortcutItem = null;

            for (int i = 0; i < launcherItemList.size(); i++) {
                LauncherItem item = launcherItemList.get(i);

                if (item != null && !TextUtils.isEmpty(item.getTapAction())) {
                    if (item.getTapAction().equalsIgnoreCase(shortcutSelected)) {
                        location = i;
                        shortcutItem = item;
                        break;
                    }
                }
            }

            if (shortcutItem != null) {
                switch (position) {
                    case 1:
                        mShortcut1ImageView.setImageBitmap(shortcutItem.getBitmap(bitmapSize, false, getApplicationContext()));
                        mShorcutSpinner1.setSelection(location);
                        break;

                    case 2:
                        mShortcut2ImageView.setImageBitmap(shortcutItem.getBitmap(bitmapSize, false, getApplicationContext()));
                        mShorcutSpinner2.setSelection(location);
                        break;
                }
            }
        }
    }

    /**
     * Writes only the plain KEY_CONFIG_QA_SHORTCUT_n keys. The LEFT and RIGHT keys read by the
     * two-argument setter are never written here. The identifier is stored, not the index, so a
     * reordered list still restores the right item. Slots other than 1 to 4 write nothing.
     */
    private void handleQaShortcutSelected(int position, int itemPosition) {

        List<AssetItem> supportedWatchItemList = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F));

        if (supportedWatchItemList != null && supportedWatchItemList.size() > 0 && supportedWatchItemList.size() > itemPosition) {

            AssetItem itemSelected = supportedWatchItemList.get(itemPosition);

            if (itemSelected != null) {

                switch (position) {
                    case 1:
                        updateConfigData("KEY_CONFIG_QA_SHORTCUT_1", itemSelected.identifier);
                        break;

                    case 2:
                        updateConfigData("KEY_CONFIG_QA_SHORTCUT_2", itemSelected.identifier);
                        break;

                    case 3:
                        updateConfigData("KEY_CONFIG_QA_SHORTCUT_3", itemSelected.identifier);
                        break;

                    case 4:
                        updateConfigData("KEY_CONFIG_QA_SHORTCUT_4", itemSelected.identifier);
                        break;
                }
            }
        }
    }

    /**
     * Behaves like the two-argument overload with direction 1, reading the same keys and defaults.
     * Changes to defaults must be made in both places.
     */
    private void setQaShortcutSpinnerSelected(int position) {
        List<AssetItem> supportedWatchItemList = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F));

        String itemTapAction = null;

        switch (position) {
            case 1:
                itemTapAction = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_1", "PHONE_ACTION_DECREASE_VOLUME");
                break;

            case 2:
                itemTapAction = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_2", "PHONE_ACTION_INCREASE_VOLUME");
                break;

            case 3:
                itemTapAction = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_3", "VIEW_MY_DEVICE_USAGE");
                break;

            case 4:
                itemTapAction = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_4", "WATCH_APP_FLASHLIGHT");
                break;
        }

        if (supportedWatchItemList != null && supportedWatchItemList.size() > 0) {
            if (!TextUtils.isEmpty(itemTapAction)) {

                int location = -1;
                AssetItem shortcutItem = null;
                for (int i = 0; i < supportedWatchItemList.size(); i++) {
                    AssetItem item = supportedWatchItemList.get(i);
                    if (item != null && !TextUtils.isEmpty(item.identifier)) {
                        if (item.identifier.equalsIgnoreCase(itemTapAction)) {
                            location = i;
                            shortcutItem = item;
                            break;
                        }
                    }
                }

                if (shortcutItem != null) {
                    switch (position) {
                        case 1:
                            mQaShortcutSpinner1.setSelection(location);
                            break;

                        case 2:
                            mQaShortcutSpinner2.setSelection(location);
                            break;

                        case 3:
                            mQaShortcutSpinner3.setSelection(location);
                            break;

                        case 4:
                            mQaShortcutSpinner4.setSelection(location);
                            break;
                    }
                }
            }
        }
    }

    /**
     * interval is in milliseconds and is cut to whole hours by integer division. The alert shows
     * below 4 whole hours. Example: 14,399,999 ms gives 3, so the alert is visible. 14,400,000 ms
     * gives 4, so it is hidden.
     */
    private void handleAlertWeatherInterval(long interval) {
        long diff = interval / (3600 * 1000);

        if (diff < 4) {
            mWeatherIntervalAlertTv.setVisibility(View.VISIBLE);
        } else {
            mWeatherIntervalAlertTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The value is divided by 1000, so it is taken in milliseconds despite its name. The alert
     * shows above 7 whole seconds. Example: 7999 gives 7, so it is hidden. 8000 gives 8, so it is
     * visible.
     */
    private void handleAlertScreenTime(long seconds) {
        long diff = seconds / 1000;

        if (diff > 7) {
            mScreenTimeAlertTv.setVisibility(View.VISIBLE);
        } else {
            mScreenTimeAlertTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the saved style to the preview. Only styles 1 and 2 change visibility, so any other
     * value leaves the views as they were. These visibility sets must stay in step with
     * handleClockHandStyle.
     */
    private void handleClockHandStyleSelected() {
        int handStyle = Prefs.getInt("KEY_CONFIG_CLOCK_HAND_STYLE", Const.getDefaultHandStyle(3));

        switch (handStyle) {
            case 1: {

                /**
                 * ALL IN ONE hand style
                 */
                mHandIv.setVisibility(View.GONE);
                mHandAccentIv.setVisibility(View.GONE);
                mHandOldStyleIv.setVisibility(View.VISIBLE);
                mHand2StyleLayout.setVisibility(View.GONE);

                mHand1ColorLayout.setVisibility(View.VISIBLE);
                mHand2OuterColorLayout.setVisibility(View.GONE);
                break;
            }

            case 2: {

                /**
                 * DUAL hand style
                 */
                mHandIv.setVisibility(View.VISIBLE);
                mHandAccentIv.setVisibility(View.VISIBLE);
                mHandOldStyleIv.setVisibility(View.GONE);
                mHand2StyleLayout.setVisibility(View.VISIBLE);

                mHand1ColorLayout.setVisibility(View.GONE);
                mHand2OuterColorLayout.setVisibility(View.VISIBLE);
                break;
            }

        }
    }

    /**
     * Only the two hand style buttons change visibility. The hand colour is reapplied for any
     * button passed in.
     */
    private void handleClockHandStyle(CompoundButton checkbox) {
        if (checkbox == mHandStyle1Rb) {
            /**
             * ALL IN ONE hand style
             */
            mHandIv.setVisibility(View.GONE);
            mHandAccentIv.setVisibility(View.GONE);
            mHandOldStyleIv.setVisibility(View.VISIBLE);
            mHand2StyleLayout.setVisibility(View.GONE);

            mHand1ColorLayout.setVisibility(View.VISIBLE);
            mHand2OuterColorLayout.setVisibility(View.GONE);

        } else if (checkbox == mHandStyle2Rb) {
            /**
             * DUAL hand style
             */
            mHandIv.setVisibility(View.VISIBLE);
            mHandAccentIv.setVisibility(View.VISIBLE);
            mHandOldStyleIv.setVisibility(View.GONE);
            mHand2StyleLayout.setVisibility(View.VISIBLE);

            mHand1ColorLayout.setVisibility(View.GONE);
            mHand2OuterColorLayout.setVisibility(View.VISIBLE);
        }
        handleHandColorSelected();
    }

    private void handleIndicatorBgSelected() {
        //-258561174 marks that no indicator color was chosen
        int selectedColor = -258561174;

        if (mIndicatorAccentRb.isChecked()) {
            selectedColor = getAccentColor();
        } else if (mIndicatorWhiteRb.isChecked()) {
            selectedColor = Color.WHITE;
        }

        // With neither button checked, the indicator colour stays as it was.
        if (selectedColor != -258561174) {
            changeIndicatorColor(selectedColor);
        }
    }

    private void handleIndicatorBg(CompoundButton radioButton) {
        //-258561174 marks that no indicator color was chosen
        int selectedColor = -258561174;
        if (radioButton == mIndicatorAccentRb) {
            //accent color
            selectedColor = getAccentColor();
        } else if (radioButton == mIndicatorWhiteRb) {
            //white color
            selectedColor = Color.WHITE;
        }

        // Any other button leaves the indicator colour unchanged.
        if (selectedColor != -258561174) {
            changeIndicatorColor(selectedColor);
        }
    }
}
