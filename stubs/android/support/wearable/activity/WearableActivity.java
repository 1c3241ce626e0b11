/*
 * Stand-in for android.support.wearable.activity.WearableActivity (wearable support library), which no
 * registry here serves. Written from its callers in this tree (PermActivity,
 * PermissionHelper.PermissionRequestActivity, the wear config activities through
 * BaseLocalizationActivity): an Activity that may ask to stay shown in ambient mode. Nothing here puts
 * the watch into ambient mode, so asking is all that happens.
 */
package android.support.wearable.activity;

import android.app.Activity;
import android.util.Log;

public class WearableActivity extends Activity {

    private static final String TAG = "WearableActivity";

    /**
     * Only logs here; the library's WearableActivity turns on ambient-mode support for the
     * activity.
     */
    public void setAmbientEnabled() {
        Log.d(TAG, "setAmbientEnabled() " + getClass().getSimpleName());
    }
}
