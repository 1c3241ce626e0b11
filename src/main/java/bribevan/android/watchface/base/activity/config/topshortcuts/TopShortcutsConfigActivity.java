/*
 * Edits the top shortcuts of the watch face: a switch that turns the feature on and reveals its
 * options, two rows that pick the left and right shortcut, and a row that picks their size. Each
 * row opens a picker with its own request code (800 left, 801 right, 802 size). onActivityResult
 * maps that code back to a preference key, refreshes the row text and passes the new value to
 * propagateConfigChange. onSetDataFromPrefs reads the same keys with their defaults, and
 * onHandleFeatureVisibility hides the size row for one app id.
 */
package bribevan.android.watchface.base.activity.config.topshortcuts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.shared.model.LauncherItem;

public class TopShortcutsConfigActivity extends BaseWearConfigActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.enableTopShortcutsSwitch)
    Switch mEnableTopShortcutsSwitch;

    @BindView(R.id.leftShortcutConfig)
    TwoLineConfigItemLayout mLeftShortcutConfig;

    @BindView(R.id.rightShortcutConfig)
    TwoLineConfigItemLayout mRightShortcutConfig;

    @BindView(R.id.shortcutSizeConfig)
    TwoLineConfigItemLayout mShortcutSizeConfig;

    @BindView(R.id.topShortcutsLayout)
    LinearLayout mTopShortcutsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_top_shortcuts);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            // Declared as Object because the shortcut rows store a string key while the size row
            // stores an int id.
            Object val = null;
            String key = getKeyFromIntent(data);

            switch (requestCode) {
                case 800:

                    // An empty key skips the update, leaving val null and mPrefsKey as it was, and
                    // that pair is still propagated below.
                    if (!TextUtils.isEmpty(key)) {
                        mPrefsKey = "KEY_CONFIG_SHORTCUT_1";
                        setShortcutDesc(mLeftShortcutConfig, key);
                        val = key;
                    }
                    break;

                case 801:

                    if (!TextUtils.isEmpty(key)) {
                        mPrefsKey = "KEY_CONFIG_SHORTCUT_2";
                        setShortcutDesc(mRightShortcutConfig, key);
                        val = key;
                    }
                    break;

                case 802:
                    mPrefsKey = "KEY_CONFIG_SHORTCUT_SIZE";

                    int id = getIdFromIntent(data);

                    setSizeDesc(mShortcutSizeConfig, id);
                    val = id;
                    break;
            }

            propagateConfigChange(mPrefsKey, val);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    @OnClick({
            R.id.leftShortcutConfig,
            R.id.rightShortcutConfig,
            R.id.shortcutSizeConfig,
    })
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.leftShortcutConfig:
                // Left and right open the same list activity and differ only in the value passed
                // (1 or 2) and in the request code, which onActivityResult uses to tell them
                // apart.
                runPostDelayedActivity(TopShortcutsConfigListActivity.class, 1, true, 800);
                break;

            case R.id.rightShortcutConfig:
                runPostDelayedActivity(TopShortcutsConfigListActivity.class, 2, true, 801);
                break;

            case R.id.shortcutSizeConfig:
                // Size uses its own list activity, whose result is an id read with
                // getIdFromIntent.
                runPostDelayedActivity(TopShortcutsConfigSizeListActivity.class, 0, true, 802);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {

        boolean isSwitchEnabled = false;

        // Only the enable switch is registered with this listener, so any other button falls
        // through without effect.
        if (v == mEnableTopShortcutsSwitch) {

            isSwitchEnabled = v.isChecked();

            handleLayoutVisibility(isSwitchEnabled, mTopShortcutsLayout);

            propagateConfigChange("KEY_CONFIG_SHOW_TOP_SHORTCUTS", isSwitchEnabled);
        }
    }

    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();

        // Defaults: shortcuts shown, music control on the left, toggles on the right and size id
        // 1, so rows have text before anything is stored.
        mEnableTopShortcutsSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_TOP_SHORTCUTS", true));

        handleLayoutVisibility(mEnableTopShortcutsSwitch.isChecked(), mTopShortcutsLayout);

        setShortcutDesc(mLeftShortcutConfig, Prefs.getString("KEY_CONFIG_SHORTCUT_1", "VIEW_MY_MUSIC_CONTROL"));
        setShortcutDesc(mRightShortcutConfig, Prefs.getString("KEY_CONFIG_SHORTCUT_2", "VIEW_MY_TOGGLES"));
        setSizeDesc(mShortcutSizeConfig, Prefs.getInt("KEY_CONFIG_SHORTCUT_SIZE", 1));
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        mEnableTopShortcutsSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onHandleFeatureVisibility(int appId) {
        super.onHandleFeatureVisibility(appId);

        // Every appId except 7 shows the size row.
        int shortcutSizeVisibility = View.VISIBLE;

        // app id 7 hides the size option
        switch (appId) {
            case 7:
                shortcutSizeVisibility = View.GONE;
                break;
        }

        // Set on every call, so a later call with another appId makes a hidden row visible again.
        mShortcutSizeConfig.setVisibility(shortcutSizeVisibility);
    }

    //================================================
    //  PRIVATE METHODS
    //================================================

    @SuppressWarnings("ConstantConditions")
    private void setShortcutDesc(TwoLineConfigItemLayout layout, String key) {
        if (layout != null) {

            LauncherItem li = LauncherManager.getInstance().getShortcutItem(key);

            // An unknown key yields no item, and the row keeps its previous text.
            if (li != null) {
                layout.setDesc(li.getAppName());
            }
        }
    }

    private void setSizeDesc(TwoLineConfigItemLayout layout, int id) {
        if (layout != null) {
            // getSize turns the id into the displayed text; it is the same id that
            // onActivityResult saves under case 802.
            layout.setDesc(getSize(id));
        }
    }
}
