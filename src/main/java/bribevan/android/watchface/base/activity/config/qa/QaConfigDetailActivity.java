/*
 * Edits one quick-action slot: a switch that enables it and four shortcut rows that show their
 * chosen actions by name. onInitViews picks the slot's enable key, default value and key infix
 * from mId. onSetDataFromPrefs then loads the switch and the four shortcut identifiers, using
 * fixed default actions. Tapping a row opens QaConfigListActivity for that shortcut. The
 * identifier that comes back through onActivityResult updates the row text and is passed to
 * propagateConfigChange under the shortcut's key. Turning the switch off hides the shortcut rows
 * through handleLayoutVisibility.
 */
package bribevan.android.watchface.base.activity.config.qa;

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
import bribevan.android.watchface.base.ui.ActivityTitleLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.shared.model.LauncherItem;

public class QaConfigDetailActivity extends BaseWearConfigActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Infix put into shortcut keys so that each slot stores its own four shortcuts: LEFT_, RIGHT_,
     * or empty for the middle slot. It is set only in onInitViews.
     */
    private String mPrefsInject;
    /**
     * Value the enable switch takes when no preference is stored; it is true only for the middle
     * slot.
     */
    private boolean mDefaultSwitchVal;

    @BindView(R.id.titleLayout)
    ActivityTitleLayout mTitleLayout;

    @BindView(R.id.enableQaSwitch)
    Switch mEnableQaSwitch;

    @BindView(R.id.ltQaConfig)
    TwoLineConfigItemLayout mLtQaConfig;

    @BindView(R.id.rtQaConfig)
    TwoLineConfigItemLayout mRtQaConfig;

    @BindView(R.id.lbQaConfig)
    TwoLineConfigItemLayout mLbQaConfig;

    @BindView(R.id.rbQaConfig)
    TwoLineConfigItemLayout mRbQaConfig;

    @BindView(R.id.qaLayout)
    LinearLayout mQaLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_qa_detail);
    }

    /**
     * Request codes 806 to 809 are the ones onClick uses for the four rows, and they map back to
     * shortcut numbers 1 to 4. An empty or null key or an unknown request code leaves id at
     * Integer.MIN_VALUE, so nothing is stored. A result other than RESULT_OK is ignored entirely.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String key = null;
            int id = Integer.MIN_VALUE;
            key = getKeyFromIntent(data);
            if (!TextUtils.isEmpty(key)) {
                switch (requestCode) {
                    case 806:
                        setShortcutDesc(mLtQaConfig, key);
                        id = 1;
                        break;
                    case 807:
                        setShortcutDesc(mRtQaConfig, key);
                        id = 2;
                        break;
                    case 808:
                        setShortcutDesc(mLbQaConfig, key);
                        id = 3;
                        break;
                    case 809:
                        setShortcutDesc(mRbQaConfig, key);
                        id = 4;
                        break;
                }
            }
            if (id != Integer.MIN_VALUE) {
                propagateConfigChange(getPrefsName(id), key);
            }
        }
    }

    /**
     * Shortcut numbers 1 to 4 go to QaConfigListActivity as its id, where they only choose the
     * list title.
     */
    @Override
    @OnClick({R.id.ltQaConfig, R.id.rtQaConfig, R.id.lbQaConfig, R.id.rbQaConfig})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ltQaConfig:
                runPostDelayedActivity(QaConfigListActivity.class, 1, true,
                        806);
                break;
            case R.id.rtQaConfig:
                runPostDelayedActivity(QaConfigListActivity.class, 2, true,
                        807);
                break;
            case R.id.lbQaConfig:
                runPostDelayedActivity(QaConfigListActivity.class, 3, true,
                        808);
                break;
            case R.id.rbQaConfig:
                runPostDelayedActivity(QaConfigListActivity.class, 4, true,
                        809);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (v == mEnableQaSwitch) {
            // The shortcut rows are shown or hidden to match the switch, and the new state is
            // stored under the slot's enable key chosen in onInitViews.
            handleLayoutVisibility(v.isChecked(), mQaLayout);
            propagateConfigChange(mPrefsKey, v.isChecked());
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // mId comes from the menu screen: 1 for left, 2 for right, 3 for middle. Any other value
        // leaves mPrefsKey, mPrefsInject and the title as they were.
        switch (mId) {
            case 1:
                mPrefsKey = "KEY_CONFIG_QA_LEFT_ENABLED";
                mDefaultSwitchVal = false;
                mTitle = getString(R.string.config_qa_left);
                mEnableQaSwitch.setText(getString(R.string.config_qa_enable_left));
                mPrefsInject = "LEFT_";
                break;
            case 2:
                mPrefsKey = "KEY_CONFIG_QA_RIGHT_ENABLED";
                mDefaultSwitchVal = false;
                mTitle = getString(R.string.config_qa_right);
                mEnableQaSwitch.setText(getString(R.string.config_qa_enable_right));
                mPrefsInject = "RIGHT_";
                break;
            case 3:
                mPrefsKey = "KEY_CONFIG_QA_MIDDLE_ENABLED";
                mDefaultSwitchVal = true;
                mTitle = getString(R.string.config_qa_middle);
                mEnableQaSwitch.setText(getString(R.string.config_qa_enable_middle));
                mPrefsInject = "";
                break;
        }
        mTitleLayout.setTitle(mTitle);
    }

    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();
        // The switch is loaded first so that handleLayoutVisibility sees the stored state. Each of
        // the four shortcuts falls back to its own fixed action identifier when no preference
        // exists.
        mEnableQaSwitch.setChecked(Prefs.getBoolean(mPrefsKey, mDefaultSwitchVal));
        handleLayoutVisibility(mEnableQaSwitch.isChecked(), mQaLayout);
        setShortcutDesc(mLtQaConfig, Prefs.getString(getPrefsName(1), "PHONE_ACTION_DECREASE_VOLUME"));
        setShortcutDesc(mRtQaConfig, Prefs.getString(getPrefsName(2), "PHONE_ACTION_INCREASE_VOLUME"));
        setShortcutDesc(mLbQaConfig, Prefs.getString(getPrefsName(3), "VIEW_MY_DEVICE_USAGE"));
        setShortcutDesc(mRbQaConfig, Prefs.getString(getPrefsName(4), "WATCH_APP_FLASHLIGHT"));
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        mEnableQaSwitch.setOnCheckedChangeListener(this);
    }

    private void setShortcutDesc(TwoLineConfigItemLayout layout, String action) {
        if (layout != null) {
            // Looks the action identifier up among the quick-action items. An identifier that
            // LauncherManager does not know is shown as not configured, not by its raw key.
            final LauncherItem li = LauncherManager.getInstance().getQAItem(action);
            if (li != null) {
                layout.setDesc(li.getAppName());
            } else {
                layout.setDesc(getString(R.string.config_item_not_configured));
            }
        }
    }

    private String getPrefsName(int id) {
        // For example, the left slot (mPrefsInject LEFT_) with shortcut 3 gives
        // KEY_CONFIG_QA_LEFT_SHORTCUT_3, while the middle slot gives KEY_CONFIG_QA_SHORTCUT_3.
        return "KEY_CONFIG_QA_" + mPrefsInject + "SHORTCUT_" + id;
    }
}
