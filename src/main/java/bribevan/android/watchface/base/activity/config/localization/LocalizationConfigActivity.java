/*
 * Shows a switch that turns app localization on or off and, when it is on, a row for choosing the
 * language. Tapping the row opens LocalizationConfigListActivity with request code 2521. The
 * returned locale code is stored under the selected-localization key, shown by its label, and
 * applied through setLanguage. Toggling the switch hides or shows the panel, stores the enabled
 * flag, and sets the language to the stored choice or to "en".
 */
package bribevan.android.watchface.base.activity.config.localization;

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
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.LocaleItem;

import java.util.List;

public class LocalizationConfigActivity extends BaseWearConfigActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.enableSwitch) Switch mEnableSwitch;
    @BindView(R.id.localizationConfig) TwoLineConfigItemLayout mLocalizationConfig;
    @BindView(R.id.panelLayout) LinearLayout mPanelLayout;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_localization);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String s = null;
            String val = getKeyFromIntent(data);
            // Only request code 2521, sent by onClick, is handled, and mPrefsKey is set only when
            // a non-empty locale code came back.
            switch (requestCode) {
                case 2521:
                    if(!TextUtils.isEmpty(val)){
                        mPrefsKey = "KEY_CONFIG_SELECTED_LOCALIZATION";
                        setShortcutDesc(mLocalizationConfig, val);
                        s = val;
                    }
                    break;

            }
            propagateConfigChange(mPrefsKey, s);
            // The language changes only when a locale code was returned.
            if(!TextUtils.isEmpty(val)){
                setLanguage(val);
            }
        }
    }

    @Override @OnClick({R.id.localizationConfig}) public void onClick(View v){
        switch (v.getId()) {
            case R.id.localizationConfig:
                runPostDelayedActivity(LocalizationConfigListActivity.class, 0, true,
                        2521);
                break;
        }
    }

    @Override public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if(v == mEnableSwitch ){
            handleLayoutVisibility(v.isChecked(), mPanelLayout);
            propagateConfigChange("KEY_CONFIG_ENABLE_LOCALIZATION", v.isChecked());
            // Turning the switch off always falls back to "en"; turning it on restores the stored
            // choice, or "en" if none was saved.
            setLanguage(v.isChecked() ? Prefs.getString("KEY_CONFIG_SELECTED_LOCALIZATION",
                    "en") : "en");
        }
    }

    @Override protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();
        // Defaults to disabled, so the language panel starts hidden until the user turns
        // localization on.
        mEnableSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", false));
        handleLayoutVisibility(mEnableSwitch.isChecked(), mPanelLayout);
        setShortcutDesc(mLocalizationConfig, Prefs.getString("KEY_CONFIG_SELECTED_LOCALIZATION",
                "en"));
    }

    @Override protected void onInitListeners() {
        super.onInitListeners();
        mEnableSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Sets the row's description to the label of the available language whose code equals key
     * ignoring case, so "EN" matches a code of "en". If several match, the last one wins; with no
     * match or an empty key the description is left as it was.
     */
    private void setShortcutDesc(TwoLineConfigItemLayout layout, String key){
        if(layout != null && !TextUtils.isEmpty(key)) {
            List<LocaleItem> data = Const.getAvailableLanguagesForApp(getContextId());

            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    LocaleItem li = data.get(i);
                    if (li != null && !TextUtils.isEmpty(li.getLocaleCode()) && li.getLocaleCode().equalsIgnoreCase(key)) {
                        layout.setDesc(li.getLabel());
                    }
                }
            }
        }
    }
}
