/*
 * Settings screen for the indicator slots of a watch face: it has switches, a background colour, a
 * size, a transparency level and up to nine shortcut rows. Each shortcut row's description names
 * the app or complication provider chosen for that slot. Tapping a row starts a picker through
 * runPostDelayedActivity with a request code. onActivityResult maps that code back to a preference
 * key and a row, updates the row text and passes the value to propagateConfigChange. Stored values
 * are read back in onSetDataFromPrefs, and the level is re-read in onResume.
 * onHandleFeatureVisibility picks the rows, titles and icons for a watch face id, while provider
 * names come asynchronously from a ProviderInfoRetriever created in onInitViews and released in
 * onDestroy.
 */
package bribevan.android.watchface.base.activity.config.indicator;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.wearable.complications.ComplicationProviderInfo;
import android.support.wearable.complications.ProviderInfoRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.activity.config.BrightnessConfigActivity;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class IndicatorConfigActivity extends BaseWearConfigActivity implements View.OnClickListener,
CompoundButton.OnCheckedChangeListener{

    /**
     * The three switches write their booleans straight to preferences through onCheckedChanged.
     */
    @BindView(R.id.showNoDataSwitch)
    Switch mShowNoDataSwitch;

    @BindView(R.id.showWhiteBgSwitch)
    Switch mShowWhiteBgSwitch;

    @BindView(R.id.showIndicatorOuterRingSwitch)
    Switch mShowIndicatorOuterRingSwitch;

    /**
     * Its description is set by setColor, and onHandleFeatureVisibility shows it only for watch
     * face id 3.
     */
    @BindView(R.id.complicationBgConfig)
    TwoLineConfigItemLayout mComplicationBgConfig;

    /**
     * Its description comes from getSize through setSizeDesc; onHandleFeatureVisibility hides it
     * for ids 7, 10 and 12.
     */
    @BindView(R.id.complicationSizeConfig)
    TwoLineConfigItemLayout mComplicationSizeConfig;

    /**
     * Container around the level row; it is hidden for ids 3, 7 and 12.
     */
    @BindView(R.id.indicatorTransparencyLayout)
    LinearLayout mIndicatorTransparencyLayout;

    /**
     * Each shortcut row stands for one slot number, shared by getIndicatorTitle, onClick's second
     * argument and the provider ids in setValuesText: row 7 is slot 0, 6 is 1, 5 is 2, 1 is 3, 3
     * is 4, 9 is 5, 11 is 6, 10 is 7 and 2 is 8.
     */
    @BindView(R.id.complication1Config)
    TwoLineConfigItemLayout mComplication1Config;

    @BindView(R.id.complication2Config)
    TwoLineConfigItemLayout mComplication2Config;

    @BindView(R.id.complication3Config)
    TwoLineConfigItemLayout mComplication3Config;

    @BindView(R.id.complication5Config)
    TwoLineConfigItemLayout mComplication5Config;

    @BindView(R.id.complication6Config)
    TwoLineConfigItemLayout mComplication6Config;

    @BindView(R.id.complication7Config)
    TwoLineConfigItemLayout mComplication7Config;

    @BindView(R.id.complication9Config)
    TwoLineConfigItemLayout mComplication9Config;

    @BindView(R.id.complication10Config)
    TwoLineConfigItemLayout mComplication10Config;

    @BindView(R.id.complication11Config)
    TwoLineConfigItemLayout mComplication11Config;

    /**
     * Tapping it opens BrightnessConfigActivity with request code 2521. Its text is refreshed by
     * readLevels in onResume rather than in onActivityResult.
     */
    @BindView(R.id.indicatorLevelConfig)
    TwoLineConfigItemLayout mIndicatorLevelConfig;

    /**
     * Subtracted from the stored level in setLevel; nothing in this class assigns it, so it stays
     * 0.
     */
    private int mOffsetLevel = 0;

    /**
     * Created and initialised in onInitViews, queried in setValuesText and released in onDestroy,
     * so onInitViews has to run before setValuesText.
     */
    private ProviderInfoRetriever mProviderInfoRetriever;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout whose ids the @BindView fields and the @OnClick binding refer to.
        setContentView(R.layout.activity_config_indicator);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the level row picks up a value written while
        // another screen, such as the one started for 2521, was in front.
        readLevels();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the init() call in onInitViews.
        mProviderInfoRetriever.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves both preferences and row texts untouched.
        if(resultCode == RESULT_OK) {

            // Holds an Integer id for the colour and size lists, or a String key for the slot
            // pickers.
            Object newValue = null;

            String key = this.getKeyFromIntent(data);
            // The slot list answers setResultInt(0), without a key, when the provider chooser
            // gave no answer: the slot stays as it was. Only the colour (825) and size (824)
            // lists answer with an id.
            if (key == null && requestCode != 825 && requestCode != 824) {
                return;
            }
            // Provider name extra; when it is non-empty, setValueByKey shows it with the external
            // suffix instead of looking the key up.
            String appName = this.getKeyExtraFromIntent(data);
            int id = this.getIdFromIntent(data);

            // Each request code matches the one onClick passed for the same row. For example,
            // tapping mComplication7Config starts the list for slot 0 with 830, so a result for
            // 830 is stored under KEY_CONFIG_INDICATOR_SHORTCUT_LEFT and shown on
            // mComplication7Config.
            switch (requestCode) {
                // mPrefsKey is an inherited field; each case sets it just before
                // propagateConfigChange reads it below.
                case 825:
                    mPrefsKey = "KEY_CONFIG_INDICATOR_BG_COLOR";
                    this.setColor(id);
                    newValue = id;
                    break;
                case 830:
                    mPrefsKey = "KEY_CONFIG_INDICATOR_SHORTCUT_LEFT";
                    this.setValueByKey(mComplication7Config, key, appName);
                    newValue = key;
                    break;
                case 828:
                    mPrefsKey = "KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT";
                    this.setValueByKey(mComplication5Config, key, appName);
                    newValue = key;
                    break;
                case 829:
                    mPrefsKey = "KEY_CONFIG_INDICATOR_SHORTCUT_MID";
                    this.setValueByKey(mComplication6Config, key, appName);
                    newValue = key;
                    break;
                case 826:
                    mPrefsKey = "KEY_CONFIG_INDICATOR_SHORTCUT_1";
                    this.setValueByKey(mComplication1Config, key, appName);
                    newValue = key;
                    break;
                case 827:
                    mPrefsKey = "KEY_CONFIG_INDICATOR_SHORTCUT_3";
                    this.setValueByKey(mComplication3Config, key, appName);
                    newValue = key;
                    break;
                case 862:
                    mPrefsKey = "KEY_CONFIG_INDICATOR_SHORTCUT_2";
                    this.setValueByKey(mComplication2Config, key, appName);
                    newValue = key;
                    break;
                case 824:
                    mPrefsKey = "KEY_CONFIG_INDICATOR_SIZE";
                    this.setSizeDesc(mComplicationSizeConfig, id);
                    newValue = id;
                    break;
                case 831:
                    mPrefsKey = "KEY_CONFIG_INDICATOR_SHORTCUT_9";
                    this.setValueByKey(mComplication9Config, key, appName);
                    newValue = key;
                    break;
                case 863:
                    mPrefsKey = "KEY_CONFIG_INDICATOR_SHORTCUT_10";
                    this.setValueByKey(mComplication10Config, key, appName);
                    newValue = key;
                    break;
                case 832:
                    mPrefsKey = "KEY_CONFIG_INDICATOR_SHORTCUT_11";
                    this.setValueByKey(mComplication11Config, key, appName);
                    newValue = key;
                    break;
            }

            // Stores the chosen value under the key set in the matching case, through the base
            // class.
            this.propagateConfigChange(mPrefsKey, newValue);

        }

    }

    /**
     * Both the listener interface and the ButterKnife binding route here, and each of the twelve
     * bound ids has its own case.
     */
    @Override
    @OnClick({R.id.complication1Config, R.id.complication2Config, R.id.complication3Config,
            R.id.complication5Config, R.id.complication6Config, R.id.complication7Config,
            R.id.complication9Config, R.id.complication10Config, R.id.complication11Config,
            R.id.complicationSizeConfig, R.id.complicationBgConfig, R.id.indicatorLevelConfig})
    public void onClick(View v) {

        // For the shortcut lists, the second argument equals the row's slot number; the last
        // argument is the request code that onActivityResult switches on.
        switch (v.getId()) {
            case R.id.complication7Config:
                this.runPostDelayedActivity(IndicatorConfigListActivity.class, 0, true, 830);
                break;
            case R.id.complication5Config:
                this.runPostDelayedActivity(IndicatorConfigListActivity.class, 2, true, 828);
                break;
            case R.id.complication6Config:
                this.runPostDelayedActivity(IndicatorConfigListActivity.class, 1, true, 829);
                break;
            case R.id.complicationBgConfig:
                this.runPostDelayedActivity(IndicatorBgColorConfigListActivity.class, 0, true, 825);
                break;
            case R.id.complication1Config:
                this.runPostDelayedActivity(IndicatorConfigListActivity.class, 3, true, 826);
                break;
            case R.id.complication3Config:
                this.runPostDelayedActivity(IndicatorConfigListActivity.class, 4, true, 827);
                break;
            case R.id.complication2Config:
                this.runPostDelayedActivity(IndicatorConfigListActivity.class, 8, true, 862);
                break;
            case R.id.complicationSizeConfig:
                this.runPostDelayedActivity(IndicatorSizeConfigListActivity.class, 0, true, 824);
                break;
            case R.id.complication9Config:
                this.runPostDelayedActivity(IndicatorConfigListActivity.class, 5, true, 831);
                break;
            case R.id.complication10Config:
                this.runPostDelayedActivity(IndicatorConfigListActivity.class, 7, true, 863);
                break;
            case R.id.complication11Config:
                this.runPostDelayedActivity(IndicatorConfigListActivity.class, 6, true, 832);
                break;
            case R.id.indicatorLevelConfig:
                // Request code 2521 has no case in onActivityResult; readLevels in onResume shows
                // the new level instead.
                this.runPostDelayedActivity(BrightnessConfigActivity.class, 4, true, 2521);
                break;
        }

    }

    /**
     * Tells the three switches apart by reference; v.isChecked() holds the same value as
     * isChecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {

        if(v == mShowNoDataSwitch) {
            this.propagateConfigChange("KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED", v.isChecked());
        }
        else if (v == mShowWhiteBgSwitch) {
            // The white background switch stores its boolean under
            // KEY_CONFIG_BOTTOM_BAR_INDICATOR_COLOR; onHandleFeatureVisibility shows it only for
            // id 7.
            this.propagateConfigChange("KEY_CONFIG_BOTTOM_BAR_INDICATOR_COLOR", v.isChecked());
        }
        else if (v == mShowIndicatorOuterRingSwitch) {
            this.propagateConfigChange("KEY_CONFIG_SHOW_INDICATOR_OUTER_RING", v.isChecked());
        }

    }

    /**
     * Fills every control from stored preferences. Each switch defaults to on, and colour and size
     * default to 1, which setColor shows as the accent colour.
     */
    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();

        mShowNoDataSwitch.setChecked(Prefs.getBoolean(
                "KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED", true));
        mShowWhiteBgSwitch.setChecked(Prefs.getBoolean(
                "KEY_CONFIG_BOTTOM_BAR_INDICATOR_COLOR", true));
        mShowIndicatorOuterRingSwitch.setChecked(Prefs.getBoolean(
                "KEY_CONFIG_SHOW_INDICATOR_OUTER_RING", true));

        // setColor knows only 1 and 2; any other stored value leaves the colour row text as it
        // was.
        this.setColor(Prefs.getInt("KEY_CONFIG_INDICATOR_BG_COLOR", 1));
        this.setSizeDesc(mComplicationSizeConfig, Prefs.getInt("KEY_CONFIG_INDICATOR_SIZE", 1));
        // Starts the asynchronous provider-name lookup and sets the shortcut row texts.
        this.setValuesText();

    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Routes changes of the three switches to onCheckedChanged; the rows use the @OnClick
        // binding instead.
        mShowNoDataSwitch.setOnCheckedChangeListener(this);
        mShowWhiteBgSwitch.setOnCheckedChangeListener(this);
        mShowIndicatorOuterRingSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // Each retriever task runs on a fresh thread from ThreadPerTaskExecutor.
        mProviderInfoRetriever = new ProviderInfoRetriever(this.getApplicationContext(), new ThreadPerTaskExecutor());
        // init() has to come before retrieveProviderInfo in setValuesText.
        mProviderInfoRetriever.init();
    }

    private void readLevels() {
        // Uses 10 when no level has been stored.
        this.setLevel(mIndicatorLevelConfig, Prefs.getInt("KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL", 10));
    }

    /**
     * Formats the level minus mOffsetLevel into the config_night_mode_level string; a null row is
     * skipped.
     */
    private void setLevel(TwoLineConfigItemLayout mConfig, int level) {
        if(mConfig != null) {
            // The stored level 0..10 is shown as it is; the default is 10.
            mConfig.setDesc(this.getString(R.string.config_night_mode_level, String.valueOf(level - mOffsetLevel)));
        }
    }

    /**
     * Starts from the defaults below and overrides them per watch face id. Any id without a case
     * keeps the defaults: size, transparency and rows 5, 6 and 7 are shown, and everything else is
     * hidden.
     */
    @Override
    protected void onHandleFeatureVisibility(int appId) {
        super.onHandleFeatureVisibility(appId);

        int complicationSizeVisibiity = View.VISIBLE;
        int backgroundColorVisibility = View.GONE;
        int backgroundColorSwitchVisibility = View.GONE;

        int indicatorMoreComplicationsVisibility = View.GONE;
        boolean complicationIconsFilled = false;
        boolean isCalendar = false;
        int transparencyVisibility = View.VISIBLE;
        int showIndicatorOutVisibility = View.GONE;

        switch (appId) {
            // Id 3 swaps the transparency level for the background colour row.
            case 3:
                backgroundColorVisibility = View.VISIBLE;
                transparencyVisibility = View.GONE;
                break;
            // Id 7 shows the white background switch and hides the size and transparency rows.
            case 7:
                complicationSizeVisibiity = View.GONE;
                backgroundColorSwitchVisibility = View.VISIBLE;
                transparencyVisibility = View.GONE;
                break;
            // Id 10 adds rows 1, 3, 9 and 11 to rows 5, 6 and 7, seven slot rows in all, and shows
            // the outer ring switch and the filled icons.
            case 10:
                complicationSizeVisibiity = View.GONE;
                indicatorMoreComplicationsVisibility = View.VISIBLE;
                showIndicatorOutVisibility = View.VISIBLE;
                complicationIconsFilled = true;
                break;
            // Id 12 shows rows 1, 2, 3, 9, 10 and 11 (slots 3 to 8) and hides rows 5, 6 and 7 and
            // the transparency row.
            case 12:
                complicationSizeVisibiity = View.GONE;
                indicatorMoreComplicationsVisibility = View.VISIBLE;
                complicationIconsFilled = true;
                isCalendar = true;
                transparencyVisibility = View.GONE;
                break;
        }

        mComplicationSizeConfig.setVisibility(complicationSizeVisibiity);
        mComplication1Config.setVisibility(indicatorMoreComplicationsVisibility);
        // Rows 2 and 10 (slots 8 and 7) appear only in the calendar case, id 12, where rows 5, 6
        // and 7 (slots 2, 1 and 0) are hidden instead.
        mComplication2Config.setVisibility(isCalendar ? View.VISIBLE : View.GONE);
        mComplication3Config.setVisibility(indicatorMoreComplicationsVisibility);
        mComplication9Config.setVisibility(indicatorMoreComplicationsVisibility);
        mComplication10Config.setVisibility(isCalendar ? View.VISIBLE : View.GONE);
        mComplication11Config.setVisibility(indicatorMoreComplicationsVisibility);

        mComplication5Config.setVisibility(isCalendar ? View.GONE : View.VISIBLE);
        mComplication6Config.setVisibility(isCalendar ? View.GONE : View.VISIBLE);
        mComplication7Config.setVisibility(isCalendar ? View.GONE : View.VISIBLE);

        mComplicationBgConfig.setVisibility(backgroundColorVisibility);
        mShowWhiteBgSwitch.setVisibility(backgroundColorSwitchVisibility);

        // Titles are set for every row, hidden ones included; getIndicatorTitle returns null for
        // slot numbers its current table lacks.
        mComplication1Config.setTitle(this.getIndicatorTitle(3));
        mComplication2Config.setTitle(this.getIndicatorTitle(8));
        mComplication3Config.setTitle(this.getIndicatorTitle(4));
        mComplication9Config.setTitle(this.getIndicatorTitle(5));
        mComplication10Config.setTitle(this.getIndicatorTitle(7));
        mComplication11Config.setTitle(this.getIndicatorTitle(6));
        mComplication5Config.setTitle(this.getIndicatorTitle(2));
        mComplication6Config.setTitle(this.getIndicatorTitle(1));
        mComplication7Config.setTitle(this.getIndicatorTitle(0));

        // The calendar case uses its own icons for rows 1, 3, 9 and 11, and ids 10 and 12 switch
        // rows 5, 6 and 7 to filled icons; rows 2 and 10 get no icon here.
        mComplication1Config.setIcon(isCalendar ? R.drawable.ic_menu_w_complication_61 :
                R.drawable.ic_menu_w_complication_1);

        mComplication3Config.setIcon(isCalendar ? R.drawable.ic_menu_w_complication_63 :
                R.drawable.ic_menu_w_complication_3);

        mComplication9Config.setIcon(isCalendar ? R.drawable.ic_menu_w_complication_69 :
                R.drawable.ic_menu_w_complication_9);

        mComplication11Config.setIcon(isCalendar ? R.drawable.ic_menu_w_complication_611 :
                R.drawable.ic_menu_w_complication_11);

        mComplication7Config.setIcon(complicationIconsFilled ? R.drawable.ic_menu_w_complication_7 :
                R.drawable.ic_menu_w_complication_39);

        mComplication5Config.setIcon(complicationIconsFilled ? R.drawable.ic_menu_w_complication_5 :
                R.drawable.ic_menu_w_complication_33);

        mComplication6Config.setIcon(complicationIconsFilled ? R.drawable.ic_menu_w_complication_6 :
                R.drawable.ic_menu_w_complication_36);


        // Hides or shows the whole container, not only the level row.
        mIndicatorTransparencyLayout.setVisibility(transparencyVisibility);
        mShowIndicatorOuterRingSwitch.setVisibility(showIndicatorOutVisibility);

    }

    /**
     * Collects the slot numbers whose item is a complication provider and asks the retriever for
     * their provider names. It then fills every row from its LauncherItem.
     */
    private void setValuesText() {

        // Only the slots listed here are queried. For example, if the left and middle items are
        // providers and the right one is an app, ids becomes [0, 1] and no callback comes for slot
        // 2.
        List<Integer> ids = new ArrayList<>();

        // Fetched once and captured as final, so the anonymous callback uses the same items as the
        // direct setValue calls below.
        final LauncherItem leftItem = LauncherManager.getInstance().getIndicatorLeft();
        final LauncherItem rightItem = LauncherManager.getInstance().getIndicatorRight();
        final LauncherItem bottomItem = LauncherManager.getInstance().getIndicatorMid();
        final LauncherItem li1 = LauncherManager.getInstance().getIndicator1();
        final LauncherItem li2 = LauncherManager.getInstance().getIndicator2();
        final LauncherItem li3 = LauncherManager.getInstance().getIndicator3();
        final LauncherItem li9 = LauncherManager.getInstance().getIndicator9();
        final LauncherItem li10 = LauncherManager.getInstance().getIndicator10();
        final LauncherItem li11 = LauncherManager.getInstance().getIndicator11();

        if(leftItem != null && leftItem.isComplicationsProvider()) {
            ids.add(0);
        }

        if(rightItem != null && rightItem.isComplicationsProvider()) {
            ids.add(2);
        }

        if(bottomItem != null && bottomItem.isComplicationsProvider()) {
            ids.add(1);
        }

        // Slots 3 to 8 are queried only when hasMoreComplications() returns true.
        if(hasMoreComplications()) {

            if(li1 != null && li1.isComplicationsProvider()) {
                ids.add(3);
            }

            if(li2 != null && li2.isComplicationsProvider()) {
                ids.add(8);
            }

            if(li3 != null && li3.isComplicationsProvider()) {
                ids.add(4);
            }

            if(li9 != null && li9.isComplicationsProvider()) {
                ids.add(5);
            }

            if(li10 != null && li10.isComplicationsProvider()) {
                ids.add(7);
            }

            if(li11 != null && li11.isComplicationsProvider()) {
                ids.add(6);
            }

        }

        // Gives ConfigManager the application context if it has none, before
        // getWatchFaceComponent() is called below.
        if(ConfigManager.getInstance().itContextEmpty()) {
            ConfigManager.getInstance().setContext(this.getApplicationContext());
        }

        // The callback gets back a complication id from ids and maps it to its row with the same
        // slot numbering as onClick.
        mProviderInfoRetriever.retrieveProviderInfo(
                new ProviderInfoRetriever.OnProviderInfoReceivedCallback() {
                    @Override
                    public void onProviderInfoReceived(int watchFaceComplicationId,
                                                       @Nullable ComplicationProviderInfo complicationProviderInfo) {

                        String name;

                        // A null info becomes the literal "Empty", which setValue then shows with
                        // the external suffix when the row has an item.
                        if(complicationProviderInfo != null) {
                            name = complicationProviderInfo.providerName;
                        }
                        else {
                            name = "Empty";
                        }

                        switch (watchFaceComplicationId) {
                            case 0:
                                setValue(mComplication7Config, leftItem, name);
                                break;
                            case 1:
                                setValue(mComplication6Config, bottomItem, name);
                                break;
                            case 2:
                                setValue(mComplication5Config, rightItem, name);
                                break;
                            case 3:
                                setValue(mComplication1Config, li1, name);
                                break;
                            case 4:
                                setValue(mComplication3Config, li3, name);
                                break;
                            case 5:
                                setValue(mComplication9Config, li9, name);
                                break;
                            case 6:
                                setValue(mComplication11Config, li11, name);
                                break;
                            case 7:
                                setValue(mComplication10Config, li10, name);
                                break;
                            case 8:
                                setValue(mComplication2Config, li2, name);
                                break;
                        }

                    }
                }, ConfigManager.getInstance().getWatchFaceComponent(), Util.toIntArray(ids)
        );

        // These calls pass no provider name, so each row shows its item's app name, or the
        // not-configured text when the item is null.
        this.setValue(mComplication7Config, leftItem, null);
        this.setValue(mComplication5Config, rightItem, null);
        this.setValue(mComplication6Config, bottomItem, null);
        this.setValue(mComplication1Config, li1, null);
        this.setValue(mComplication2Config, li2, null);
        this.setValue(mComplication3Config, li3, null);
        this.setValue(mComplication9Config, li9, null);
        this.setValue(mComplication10Config, li10, null);
        this.setValue(mComplication11Config, li11, null);

    }

    /**
     * With no item the row shows not configured, whatever name is given. With an item and an empty
     * name it shows the item's app name; otherwise it shows the provider name followed by
     * complication_external.
     */
    private void setValue(TwoLineConfigItemLayout mConfig, LauncherItem li, @Nullable String complicationProviderName) {

        if(mConfig != null) {
            if (li != null) {
                if(TextUtils.isEmpty(complicationProviderName)) {
                    mConfig.setDesc(li.getAppName());
                }
                else {
                    mConfig.setDesc(complicationProviderName + " " + getString(R.string.complication_external));
                }

            } else {
                mConfig.setDesc(this.getString(R.string.config_item_not_configured));
            }
        }

    }

    /**
     * Used for picker results. A non-empty provider name wins; otherwise the item stored under key
     * is looked up in LauncherManager, and a missing item shows not configured.
     */
    private void setValueByKey(TwoLineConfigItemLayout mConfig, String key, String complicationProviderName) {
        if(mConfig != null) {

            if(!TextUtils.isEmpty(complicationProviderName)) {
                mConfig.setDesc(complicationProviderName + " " + getString(R.string.complication_external));
            }
            else {
                LauncherItem li = LauncherManager.getInstance().getIndicatorItem(key);
                if (li != null) {
                    mConfig.setDesc(li.getAppName());
                } else {
                    mConfig.setDesc(this.getString(R.string.config_item_not_configured));
                }
            }

        }
    }

    /**
     * The text comes from the base class getSize for the stored or chosen size id; a null row is
     * skipped.
     */
    private void setSizeDesc(TwoLineConfigItemLayout mConfig, int size) {
        if(mConfig != null) {
            mConfig.setDesc(this.getSize(size));
        }
    }

    /**
     * Called with the stored preference and with the id picked in the colour list (825).
     */
    private void setColor(int type) {
        String colorString = null;

        switch (type){
            case 1:
                colorString = this.getString(R.string.color_accent);
                break;
            case 2:
                colorString = this.getString(R.string.color_white);
                break;
        }

        if(!TextUtils.isEmpty(colorString)) {
            mComplicationBgConfig.setDesc(colorString);
        }
    }

    /**
     * Maps a slot number to a position title, picking the table by getContextId(): one table for
     * 10, one for 12, and a default that covers only slots 0 to 2. For example, slot 7 gives left
     * middle under 12 and null under 10.
     */
    private String getIndicatorTitle(int type) {

        String title = null;
        int id = this.getContextId();

        switch (id){
            case 10:
                switch (type) {
                    case 0:
                        title = this.getString(R.string.config_complication_left_bottom);
                        break;
                    case 1:
                        title = this.getString(R.string.config_complication_bottom_middle);
                        break;
                    case 2:
                        title = this.getString(R.string.config_complication_right_bottom);
                        break;
                    case 3:
                        title = this.getString(R.string.config_complication_right_top);
                        break;
                    case 4:
                        title = this.getString(R.string.config_complication_right_middle);
                        break;
                    case 5:
                        title = this.getString(R.string.config_complication_left_middle);
                        break;
                    case 6:
                        title = this.getString(R.string.config_complication_left_top);
                        break;
                }
                break;
            case 12:
                switch (type) {
                    case 3:
                        title = this.getString(R.string.config_complication_right_top);
                        break;
                    case 4:
                        title = this.getString(R.string.config_complication_right_bottom);
                        break;
                    case 5:
                        title = this.getString(R.string.config_complication_left_bottom);
                        break;
                    case 6:
                        title = this.getString(R.string.config_complication_left_top);
                        break;
                    case 7:
                        title = this.getString(R.string.config_complication_left_middle);
                        break;
                    case 8:
                        title = this.getString(R.string.config_complication_right_middle);
                        break;
                }
                break;
            default:
                switch (type) {
                    case 0:
                        title = this.getString(R.string.config_complication_left);
                        break;
                    case 1:
                        title = this.getString(R.string.config_complication_bottom);
                        break;
                    case 2:
                        title = this.getString(R.string.config_complication_right);
                        break;
                }
                break;

        }

        // Null when the slot has no entry in the chosen table; the caller passes it straight to
        // setTitle.
        return title;
    }

    /**
     * Starts a new thread for each task with no pooling; it serves only as the retriever's
     * executor.
     */
    class ThreadPerTaskExecutor implements Executor {
        @Override
        public void execute(Runnable r) {
            new Thread(r).start();
        }
    }

}
