/*
 * Builds a list screen whose only entry is a header showing the app name and a formatted version
 * line. It reuses the shared config layout and BaseConfigAdapter. The version is read from the
 * package manager, and if that lookup fails an empty string is used instead.
 */
package bribevan.android.watchface.base.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.wearable.view.WearableRecyclerView;
import android.util.Log;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;

import java.util.ArrayList;

/**
 * Shows the app's name and version, as the header of the common list layout.
 */
public class AboutActivity extends BaseWearActivity {

    private static final String TAG = "H_WF AboutAct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_config);

        // The adapter takes a list of item types; this screen gives exactly one, so the list shows
        // only the header.
        ArrayList<BaseConfigAdapter.ConfigItemType> data = new ArrayList<>();
        data.add(new ActivityHeaderConfigItem(getString(R.string.app_name),
                getString(R.string.config_other_info_version, getVersionName())));

        WearableRecyclerView recyclerView = (WearableRecyclerView) findViewById(R.id.listRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BaseConfigAdapter(data));
    }

    private String getVersionName() {
        // Stays empty when the lookup throws, so the version line is still formatted rather than
        // failing.
        String versionName = "";
        try {
            // Flag 0 asks for no optional package details; only versionName is read from the
            // result.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getVersionName() failed e: " + e.getMessage());
        }
        return versionName;
    }
}
