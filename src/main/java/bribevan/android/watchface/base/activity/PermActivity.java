/*
 * Requests runtime permissions on the watch for a list passed in by intent. setData copies the
 * EXTRA_PROMPT_PERMISSION_WEAR flag and the EXTRA_PERMISSIONS_TO_GRANT_ARRAY list into fields.
 * onCreate only stores them; the request is made when a later intent arrives through onNewIntent
 * with the flag set. Results are only logged.
 */
package bribevan.android.watchface.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.wearable.activity.WearableActivity;
import android.util.Log;

public class PermActivity extends WearableActivity {

    private boolean mWearPermissionRequested;
    private boolean mWearPermissionApproved;
    private String[] permissions;

    private static final int PERMISSION_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setData(getIntent());
    }

    /**
     * Each field changes only when its extra is present, so a new intent without an extra keeps
     * the value from an earlier one.
     */
    protected void setData(Intent intent) {
        if(intent != null) {
            if(intent.hasExtra("EXTRA_PROMPT_PERMISSION_WEAR")) {
                mWearPermissionRequested = intent.getBooleanExtra("EXTRA_PROMPT_PERMISSION_WEAR", false);
            }

            if(intent.hasExtra("EXTRA_PERMISSIONS_TO_GRANT_ARRAY")) {
                permissions = intent.getStringArrayExtra("EXTRA_PERMISSIONS_TO_GRANT_ARRAY");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("H_WF", "PermActivity onNewIntent()");
        super.onNewIntent(intent);
        setData(intent);
        if (mWearPermissionRequested) {
            launchPermissionDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        String permissionResult = "Request code: " + requestCode + ", Permissions: " +
                permissions + ", Results: " + grantResults;
        Log.d("H_WF", "PermActivity onRequestPermissionsResult(): " + permissionResult);
    }

    private void launchPermissionDialog() {
        Log.d("H_WF", "PermActivity launchPermissionDialog()");
        // A null or empty list makes no request.
        if(permissions != null && permissions.length > 0) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
        }
    }
}
