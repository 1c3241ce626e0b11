/*
 * Shows the lost-connection settings as four switches, a test button and two panels, keeping
 * stored Prefs values and on-screen state in step. onSetDataFromPrefs reads each key into its
 * switch, and onInitListeners attaches this class as the checked-change listener. From then on,
 * onCheckedChanged sends each toggle out through propagateConfigChange under the same key it was
 * read from. The enable switch shows or hides mPanelLayout and the vibrate switch shows or hides
 * mPanel2Layout, both on load and on toggle.
 */
package bribevan.android.watchface.base.activity.config.lostconn;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;

public class LostConnConfigActivity extends BaseWearConfigActivity
        implements CompoundButton.OnCheckedChangeListener {


    /**
     * Master switch: its checked state decides whether mPanelLayout is visible, both when values
     * are loaded and when the user toggles it.
     */
    @BindView(R.id.enableLostConnSwitch)
    Switch mEnableLostConnSwitch;

    @BindView(R.id.showMessageLostConnSwitch)
    Switch mShowMessageLostConnSwitch;

    @BindView(R.id.vibrateLostConnSwitch)
    Switch mVibrateLostConnSwitch;

    @BindView(R.id.allowNmVibrationLostConnSwitch)
    Switch mAllowNmVibrationLostConnSwitch;

    @BindView(R.id.panelLayout)
    LinearLayout mPanelLayout;

    @BindView(R.id.panel2Layout)
    LinearLayout mPanel2Layout;

    @BindView(R.id.testButton)
    Button mTestButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_config_lost_conn);
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {

        // One callback serves all four switches by comparing the sender's identity against the
        // bound fields; any other CompoundButton falls through and is ignored.
        if (v == mEnableLostConnSwitch)
        {
            handleLayoutVisibility(v.isChecked(), mPanelLayout);
            propagateConfigChange("KEY_CONFIG_LOST_CONN_ENABLED", v.isChecked());
        }
        else if (v == mShowMessageLostConnSwitch)
        {
            propagateConfigChange("KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION", v.isChecked());
        }
        else if (v == mVibrateLostConnSwitch)
        {
            propagateConfigChange("KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", v.isChecked());
            // Unlike the enable branch, this branch propagates before updating the panel, so the
            // sent value does not depend on the visibility change.
            handleLayoutVisibility(v.isChecked(), mPanel2Layout);
        }
        else if (v == mAllowNmVibrationLostConnSwitch)
        {
            propagateConfigChange("KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED", v.isChecked());
        }
    }


    @Override
    protected void onSetDataFromPrefs()
    {
        super.onSetDataFromPrefs();
        // Defaults differ: the feature itself starts off (false), while notification, vibration
        // and the vibration option under it default to true.
        mEnableLostConnSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_ENABLED",
                false));
        // Visibility is applied right after each setChecked, so the panels match stored state even
        // if no listener is attached yet to react to the change.
        handleLayoutVisibility(mEnableLostConnSwitch.isChecked(), mPanelLayout);
        mShowMessageLostConnSwitch.setChecked(Prefs.getBoolean(
                "KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION", true));
        mVibrateLostConnSwitch.setChecked(Prefs.getBoolean(
                "KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", true));
        handleLayoutVisibility(mVibrateLostConnSwitch.isChecked(), mPanel2Layout);

        mAllowNmVibrationLostConnSwitch.setChecked(Prefs.getBoolean(
                "KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED", true));

    }



    @Override
    protected void onInitListeners()
    {
        super.onInitListeners();

        mEnableLostConnSwitch.setOnCheckedChangeListener(this);
        mShowMessageLostConnSwitch.setOnCheckedChangeListener(this);
        mVibrateLostConnSwitch.setOnCheckedChangeListener(this);
        mAllowNmVibrationLostConnSwitch.setOnCheckedChangeListener(this);
        mTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test button sends an action key rather than a setting key, through
                // propagateConfigChangeOnWatchOnly, with the fixed value true.
                propagateConfigChangeOnWatchOnly("ACTION_WEAR_LOST_CONNECTION_TEST_LOCAL",
                        true);

            }
        });

    }

}
