/*
 * Runs an Android runtime permission request on behalf of a context and hands the result back to
 * that context's onRequestPermissionsResult. requestPermissions packs a ResultReceiver, the
 * permission names and the request code into an intent for PermissionRequestActivity, then either
 * posts a notification whose tap opens it or starts it at once in a new task. The activity reads
 * those extras in onStart, asks the system, rewrites denials that need no rationale to -2, sends
 * both arrays back through the receiver and finishes. The request code also serves as the
 * notification id, which is what clearNotificationFor cancels.
 */
package bribevan.android.watchface.base.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.os.ResultReceiver;
import android.support.wearable.activity.WearableActivity;
import android.util.Log;

public class PermissionHelper {

    /**
     * Extra keys written by requestPermissions and read back in PermissionRequestActivity.onStart;
     * the permissions array uses a literal key that the result Bundle also uses.
     */
    private static final String KEY_RESULT_RECEIVER = "KEY_RESULT_RECEIVER";
    private static final String PERMISSION_REQUEST_KEY = "PERMISSION_REQUEST_KEY";

    /**
     * Requests the permissions either through a notification or by starting the request activity directly.
     */
    public static <T extends Context & ActivityCompat.OnRequestPermissionsResultCallback> void requestPermissions(final T context, String[] permissions, final int requestCode, String notificationTitle, String notificationText, final int notificationIcon, boolean includeNotification) {
        // The receiver is parcelled into the intent so the separate activity can reply; binding
        // its Handler to the main looper makes the callback run on the UI thread.
        final ResultReceiver resultReceiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                String[] perms = resultData.getStringArray("EXTRA_PERMISSIONS_TO_GRANT_ARRAY");
                int[] result = resultData.getIntArray("EXTRA_PERMISSIONS_RESULT_ARRAY");
                // The request code comes back as resultCode, so the caller sees the same code it
                // passed in; either array can be null if the system returned none.
                context.onRequestPermissionsResult(resultCode, perms, result);
            }
        };

        Intent permIntent = new Intent(context, PermissionRequestActivity.class);
        permIntent.putExtra(KEY_RESULT_RECEIVER, resultReceiver);
        permIntent.putExtra("EXTRA_PERMISSIONS_TO_GRANT_ARRAY", permissions);
        permIntent.putExtra(PERMISSION_REQUEST_KEY, requestCode);
        if (includeNotification){
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(permIntent);
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code. A second notification request with the same requestCode therefore
            // overwrites the receiver and permissions of the first.
            PendingIntent permPendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);

            // The notification is posted under requestCode as its id, so
            // clearNotificationFor(requestCode) removes it.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(notificationIcon)
                    .setContentTitle(notificationTitle)
                    .setContentText(notificationText)
                    .setOngoing(true)
                    .setAutoCancel(true)
                    .setWhen(0)
                    .setContentIntent(permPendingIntent);

            builder.extend(new NotificationCompat.WearableExtender().setContentAction(0));

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

            notificationManager.notify(requestCode, builder.build());
        } else {
            // Needed because the caller may be a service or another non-activity context, and
            // starting an activity from one requires a new task.
            permIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(permIntent);
        }
    }

    /**
     * Cancels the notification posted by requestPermissions with the same code; it has no effect
     * when the request was started directly.
     */
    public static void clearNotificationFor(int requestCode, Context context){
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(requestCode);
    }

    public static class PermissionRequestActivity extends WearableActivity {
        ResultReceiver resultReceiver;
        String[] permissions;
        int requestCode;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Bundle resultData = new Bundle();
            // modify permissions result if rationale is not needed
            if (permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0 && grantResults.length == permissions.length){
                for(int i=0;i<grantResults.length;i++){
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                        // call shouldShowRequestPermissionRationale here
                        boolean canShow = ActivityCompat.shouldShowRequestPermissionRationale(PermissionRequestActivity.this, permissions[i]);
                        Log.d("H_WF", "PermissionRequestActivity onRequestPermissionsResult shouldShowRequestPermissionRationale for permission:" + permissions[i] + " canShow:" + canShow);
                        if (canShow == false){
                            // if no need for rationale mark the result as "never ask again" (-2)
                            grantResults[i] = -2;
                        }
                    }
                    Log.d("H_WF", "PermissionRequestActivity onRequestPermissionsResult  for permission:" + permissions[i] + " result:" + grantResults[i]);
                }
            }
            resultData.putStringArray("EXTRA_PERMISSIONS_TO_GRANT_ARRAY", permissions);
            resultData.putIntArray("EXTRA_PERMISSIONS_RESULT_ARRAY", grantResults);
            // The receiver is null when the activity was started without the extra; it then
            // finishes without replying.
            if(resultReceiver != null)
                resultReceiver.send(requestCode, resultData);
            this.finish();
        }

        @Override
        protected void onStart() {
            super.onStart();
            // Extras are read here rather than in onCreate, so the request is issued again every
            // time the activity starts; a missing request code defaults to 0.
            resultReceiver = getIntent().getParcelableExtra(KEY_RESULT_RECEIVER);
            permissions = getIntent().getStringArrayExtra("EXTRA_PERMISSIONS_TO_GRANT_ARRAY");
            requestCode = getIntent().getIntExtra(PERMISSION_REQUEST_KEY, 0);
            ActivityCompat.requestPermissions(PermissionRequestActivity.this, permissions, requestCode);
        }
    }
}
