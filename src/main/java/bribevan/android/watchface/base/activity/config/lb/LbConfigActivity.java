/*
 * Lets the user pick a shortcut for each of five launch-bar slots and shows the current choice
 * under each slot's row. Tapping a row opens LbConfigListActivity with a slot number and a request
 * code from 810 to 814. The chosen key comes back through onActivityResult, which maps the code to
 * a preferences key, refreshes that row's description and passes the key on through
 * propagateConfigChange. onSetDataFromPrefs fills all five rows from stored preferences, falling
 * back to a fixed default for each slot.
 */
package bribevan.android.watchface.base.activity.config.lb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.shared.model.LauncherItem;

public class LbConfigActivity extends BaseWearConfigActivity implements View.OnClickListener {

    /**
     * Rows in slot order: lb1 to lb3 are the top-left, top-middle and top-right slots, and lb4 and
     * lb5 the bottom-left and bottom-right, matching the preference keys used below.
     */
    @BindView(R.id.lb1Config) TwoLineConfigItemLayout mLb1Config;
    @BindView(R.id.lb2Config) TwoLineConfigItemLayout mLb2Config;
    @BindView(R.id.lb3Config) TwoLineConfigItemLayout mLb3Config;
    @BindView(R.id.lb4Config) TwoLineConfigItemLayout mLb4Config;
    @BindView(R.id.lb5Config) TwoLineConfigItemLayout mLb5Config;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_lb);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored, and so is an empty key, so nothing is passed on unless a
        // shortcut was actually chosen.
        if (resultCode == Activity.RESULT_OK) {
            String s = null;
            String val = getKeyFromIntent(data);
            if(!TextUtils.isEmpty(val)){
                // Each request code must match the one sent for that row in onClick; for example
                // 812 came from the third row and is stored under the top-right key.
                switch (requestCode) {
                    case 810:
                        mPrefsKey = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT";
                        setShortcutDesc(mLb1Config, val);
                        s = val;
                        break;

                    case 811:
                        mPrefsKey = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID";
                        setShortcutDesc(mLb2Config, val);
                        s = val;
                        break;

                    case 812:
                        mPrefsKey = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT";
                        setShortcutDesc(mLb3Config, val);
                        s = val;
                        break;

                    case 813:
                        mPrefsKey = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT";
                        setShortcutDesc(mLb4Config, val);
                        s = val;
                        break;

                    case 814:
                        mPrefsKey = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT";
                        setShortcutDesc(mLb5Config, val);
                        s = val;
                        break;

                }
                // mPrefsKey is a shared field, so the switch above has to set it before this call.
                propagateConfigChange(mPrefsKey, s);
            }
        }
    }

    @Override @OnClick({
            R.id.lb1Config,
            R.id.lb2Config,
            R.id.lb3Config,
            R.id.lb4Config,
            R.id.lb5Config,
    }) public void onClick(View v){
        // The second argument runs 1 to 5 in row order, and the last is the request code that
        // onActivityResult matches on the way back.
        switch (v.getId()) {
            case R.id.lb1Config:
                runPostDelayedActivity(LbConfigListActivity.class, 1, true,
                        810);
                break;
            case R.id.lb2Config:
                runPostDelayedActivity(LbConfigListActivity.class, 2, true,
                        811);
                break;
            case R.id.lb3Config:
                runPostDelayedActivity(LbConfigListActivity.class, 3, true,
                        812);
                break;
            case R.id.lb4Config:
                runPostDelayedActivity(LbConfigListActivity.class, 4, true,
                        813);
                break;
            case R.id.lb5Config:
                runPostDelayedActivity(LbConfigListActivity.class, 5, true,
                        814);
                break;
        }
    }

    @Override protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();
        // Defaults apply only to a slot that has never been saved; they are shortcut keys resolved
        // by setShortcutDesc, not the text shown to the user.
        setShortcutDesc(mLb1Config, Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT",
                "WATCH_ACTION_SETTINGS"));
        setShortcutDesc(mLb2Config, Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID",
                "WATCH_APP_MY_PHONE_DIALER"));
        setShortcutDesc(mLb3Config, Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT",
                "VIEW_MY_TOGGLES"));
        setShortcutDesc(mLb4Config, Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT",
                "PHONE_ACTION_DECREASE_VOLUME"));
        setShortcutDesc(mLb5Config, Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT",
                "PHONE_ACTION_INCREASE_VOLUME"));
    }

    @Override protected void onInitListeners() {
        super.onInitListeners();
    }

    /**
     * Shows the app name of the launcher item for the key, or the not-configured text when
     * getLBItem finds nothing; a null layout is skipped.
     */
    private void setShortcutDesc(TwoLineConfigItemLayout layout, String key){
        if(layout != null) {
            LauncherItem li = LauncherManager.getInstance().getLBItem(key);
            if(li != null){
                layout.setDesc(li.getAppName());
            }else{
                layout.setDesc(getString(R.string.config_item_not_configured));
            }
        }
    }
}
