/*
 * Shows the map settings: a switch for the position marker and a row showing the current map type.
 * Tapping the row opens MapTypeConfigListActivity to pick a type. The chosen id comes back through
 * onActivityResult, is shown as text in the row and is propagated under KEY_CONFIG_MAP_TYPE. 250
 * ms later, a manual map request action goes to the watch only. Ids 1, 2 and 3 stand for road,
 * satellite and hybrid, both here and in the picker list.
 */
package bribevan.android.watchface.base.activity.config.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;
import bribevan.android.watchface.shared.Const;

public class MapConfigActivity extends BaseWearConfigActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.showMapMarkerSwitch)
    Switch mShowMapMarkerSwitch;

    @BindView(R.id.mapTypeConfig)
    TwoLineConfigItemLayout mMapTypeConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_config_map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK)
        {
            // Cancelled results and an id equal to -258561174 are skipped, so nothing is shown or
            // sent in those cases.
            int result = getIdFromIntent(data);
            if (result != -258561174)
            {
                // Writes the base-class field mPrefsKey, so it names the map type key when it is
                // passed to propagateConfigChange.
                mPrefsKey = "KEY_CONFIG_MAP_TYPE";
                setMapType(result);
                propagateConfigChange(mPrefsKey, result);
                // The map request follows the setting change by 250 ms; for example, picking
                // satellite sends KEY_CONFIG_MAP_TYPE = 2, then ACTION_MANUAL_MAP_REQUEST_WEAR =
                // true a quarter second later.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runMapRequest();
                    }
                }, 250);

            }
        }
    }

    @Override
    @OnClick({
            R.id.mapTypeConfig,
    })
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.mapTypeConfig:
                runPostDelayedActivity(MapTypeConfigListActivity.class, 0, true, 0);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {

        if (v == mShowMapMarkerSwitch) {
            propagateConfigChange("KEY_CONFIG_SHOW_POSITION_MARKER", v.isChecked());
        }
    }


    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();
        mShowMapMarkerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_POSITION_MARKER",
                false));
        // The stored type defaults to 3, so a fresh install shows the hybrid label.
        setMapType(Prefs.getInt("KEY_CONFIG_MAP_TYPE", 3));
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        mShowMapMarkerSwitch.setOnCheckedChangeListener(this);
    }


    private void setMapType(int type) {
        // A null row makes the call a no-op, covering calls made while the field is unbound.
        if (mMapTypeConfig != null) {
            mMapTypeConfig.setDesc(getMapType(type));
        }
    }


    protected String getMapType(int id)
    {
        // Any id other than 1, 2 or 3 leaves text null, and that null is passed on to setDesc as
        // is.
        String text = null;
        switch (id) {
            case 1:
                text = getString(R.string.map_type_road);
                break;
            case 2:
                text = getString(R.string.map_type_satellite);
                break;
            case 3:
                text = getString(R.string.map_type_hybrid);
                break;
        }
        return text;
    }

    private void runMapRequest()
    {
        Const.logMap("MapConfigActivity runMapRequest");
        propagateConfigChangeOnWatchOnly("ACTION_MANUAL_MAP_REQUEST_WEAR", true);
    }
}
