/*
 * Sends the user to the system screen that lets this app write system settings, then closes at
 * once. Below API 23, or when the permission is already granted, it only finishes.
 */
package bribevan.android.watchface.base.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

/**
 * Opened by the watch face when it may not change the screen brightness: sends the user to the
 * system screen that grants this app the right to write system settings, then closes.
 */
public class BrightnessPermActivity extends BaseWearActivity {

    private static final String TAG = "H_WF BrightnessPermAct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Settings.System.canWrite exists only from API 23, so the version check has to run first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + getPackageName()));
            try {
                // If no screen handles the intent, the failure is only logged and the activity
                // still finishes below.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "onCreate() no write settings screen e: " + e.getMessage());
            }
        }
        // Finishes right after starting the settings screen, so returning from it does not land
        // back here.
        finish();
    }
}
