/*
 * Shows one option that, when the watch is not standalone, asks the phone to open its custom photo
 * screen, plays the open-on-phone confirmation, and then closes this activity. A tap reaches
 * onClick through the generated binding. onClick calls openOnPhone, which sends the message and
 * starts the overlay.
 */
package bribevan.android.watchface.base.activity.config.photo;

import android.os.Bundle;
import android.support.wearable.view.ConfirmationOverlay;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;

public class CustomPhotoConfigActivity extends BaseWearConfigActivity
        implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_photo_custom);
    }

    @Override
    @OnClick(R.id.customPhotoConfig)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customPhotoConfig:
                openOnPhone();
                break;
        }
    }

    private void openOnPhone() {
        // When isStandalone returns true, nothing happens, so the tap has no visible effect.
        if (!isStandalone()) {
            sendOpenCustomPhotoOnPhoneMessage();
            // The overlay is shown right after the message is posted, without waiting for the send
            // result, so the user sees the same animation whether or not the send succeeds.
            new ConfirmationOverlay()
                    .setType(ConfirmationOverlay.OPEN_ON_PHONE_ANIMATION).
                    setFinishedAnimationListener(
                            new ConfirmationOverlay.FinishedAnimationListener() {
                                @Override
                                public void onAnimationFinished() {
                                    // The activity closes only after the animation ends, so the
                                    // confirmation is seen in full.
                                    finish();
                                }
                            })
                    .showOn(CustomPhotoConfigActivity.this);
        }
    }

    protected void sendOpenCustomPhotoOnPhoneMessage() {
        String path = "/WatchFace/OpenPhoneCustomPhoto";
        // Only the path carries meaning here; the message itself has no payload.
        byte[] message = null;
        putMessage(path, message, new ResultCallback<MessageApi.SendMessageResult>() {
            @Override
            public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                // The send result is only logged and changes nothing on screen.
                Log.d("H_WF", "sendOpenCustomPhotoOnPhoneMessage() - " +
                        "SendMessageResult onResult callback");
            }
        });
    }
}
