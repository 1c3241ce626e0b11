/*
 * Asks the phone to open its location settings, then shows the open-on-phone animation over this
 * activity and finishes when the animation ends.
 */
package bribevan.android.watchface.base.activity;

import android.os.Bundle;
import android.support.wearable.view.ConfirmationOverlay;

/**
 * Opened from the watch face's "open on phone" dialog: asks the phone to open its location
 * settings, shows the open-on-phone animation and closes when it ends.
 */
public class OpenOnPhoneActivity extends BaseWearConfigActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request is sent before the overlay appears, so the activity stays open only for the
        // length of the animation.
        sendOpenLocationSettingsOnPhone();
        new ConfirmationOverlay()
                .setType(ConfirmationOverlay.OPEN_ON_PHONE_ANIMATION)
                .setFinishedAnimationListener(
                        new ConfirmationOverlay.FinishedAnimationListener() {
                            @Override
                            public void onAnimationFinished() {
                                // Finishing here rather than in onCreate keeps the activity alive
                                // while the overlay plays on it.
                                finish();
                            }
                        })
                .showOn(this);
    }
}
