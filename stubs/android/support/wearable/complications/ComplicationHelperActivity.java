/*
 * Stand-in for android.support.wearable.complications.ComplicationHelperActivity (wearable support
 * library), which no registry here serves. Written from its callers in this tree
 * (ComplicationConfigActivity, IndicatorConfigListActivity start createProviderChooserHelperIntent for
 * a result). It would open the system's provider chooser; this machine has no chooser and no
 * providers, so the activity ends at once without a choice (RESULT_CANCELED).
 */
package android.support.wearable.complications;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class ComplicationHelperActivity extends Activity {

    private static final String TAG = "ComplicationHelperAct";

    private static final String ACTION_START_PROVIDER_CHOOSER = "android.support.wearable.complications.ACTION_START_PROVIDER_CHOOSER";
    private static final String EXTRA_WATCH_FACE_COMPONENT = "android.support.wearable.complications.EXTRA_WATCH_FACE_COMPONENT_NAME";
    private static final String EXTRA_COMPLICATION_ID = "android.support.wearable.complications.EXTRA_COMPLICATION_ID";
    private static final String EXTRA_SUPPORTED_TYPES = "android.support.wearable.complications.EXTRA_SUPPORTED_TYPES";

    public static Intent createProviderChooserHelperIntent(Context context, ComponentName watchFace, int watchFaceComplicationId, int... supportedTypes) {
        Intent intent = new Intent(context, ComplicationHelperActivity.class);
        intent.setAction(ACTION_START_PROVIDER_CHOOSER);
        intent.putExtra(EXTRA_WATCH_FACE_COMPONENT, watchFace);
        intent.putExtra(EXTRA_COMPLICATION_ID, watchFaceComplicationId);
        intent.putExtra(EXTRA_SUPPORTED_TYPES, supportedTypes);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate() complication " + getIntent().getIntExtra(EXTRA_COMPLICATION_ID, -1) + " - no provider chooser here");
        // Ends at once with RESULT_CANCELED; the library activity instead opens the system's
        // provider chooser and returns the chosen provider.
        setResult(RESULT_CANCELED);
        finish();
    }
}
