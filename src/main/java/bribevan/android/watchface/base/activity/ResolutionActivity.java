/*
 * Launches the PendingIntent carried in the starting Intent's "INTENT_EXTRA_PENDING_INTENT" extra,
 * waits for its result and then closes. If the extra is absent, the activity only logs and stays
 * open. A failed send is logged under the "H_WF" tag.
 */
package bribevan.android.watchface.base.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

public class ResolutionActivity extends BaseWearActivity {
    private static final int REQUEST = 1289665;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logMessage("ResolutionActivity:onCreate()");

        try {
            PendingIntent pendingIntent = getIntent().getParcelableExtra("INTENT_EXTRA_PENDING_INTENT");

            if(pendingIntent != null) {
                logMessage("ResolutionActivity:onCreate() pendingIntent != null");
                // The result is tied to REQUEST, but onActivityResult does not check the code. Any
                // returning result therefore ends this activity.
                startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST, null, 0, 0, 0);
            } else {
                logMessage("ResolutionActivity:onCreate() pendingIntent == null");
            }
        } catch (IntentSender.SendIntentException e) {
            Log.e("H_WF", "ResolutionActivity exception e:" + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        logMessage("ResolutionActivity:onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode);

        // The activity closes whatever resultCode comes back, so it exists only to host the
        // resolution flow.
        finish();
    }
}
