/*
 * Stand-in for android.support.wearable.view.ConfirmationOverlay (wearable support library), which no
 * registry here serves. Written from its callers in this tree (WearConfigActivity, WearConfigActivityOld,
 * CustomPhotoConfigActivity): shown on an activity for a moment (success by default, or
 * OPEN_ON_PHONE_ANIMATION / FAILURE_ANIMATION), then gone; the listener hears when it is over.
 */
package android.support.wearable.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ConfirmationOverlay {

    private static final String TAG = "ConfirmationOverlay";

    private static final int SUCCESS_ANIMATION = 0;
    public static final int FAILURE_ANIMATION = 1;
    public static final int OPEN_ON_PHONE_ANIMATION = 2;

    private static final long DURATION_MS = 1000L;

    private int mType = SUCCESS_ANIMATION;
    private FinishedAnimationListener mListener;

    public ConfirmationOverlay setType(int type) {
        mType = type;
        return this;
    }

    public ConfirmationOverlay setFinishedAnimationListener(FinishedAnimationListener listener) {
        mListener = listener;
        return this;
    }

    public void showOn(Activity activity) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final TextView overlay = new TextView(activity);
        // A single glyph on black here; the library shows an animated icon and can add a message.
        overlay.setText(mType == FAILURE_ANIMATION ? "\u2717" : mType == OPEN_ON_PHONE_ANIMATION ? "\u2197" : "\u2713");
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(48);
        overlay.setGravity(Gravity.CENTER);
        overlay.setBackgroundColor(Color.BLACK);
        overlay.setClickable(true);
        decor.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Log.d(TAG, "showOn() type: " + mType);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.removeView(overlay);
                if (mListener != null) {
                    mListener.onAnimationFinished();
                }
            }
        }, DURATION_MS);
    }

    public interface FinishedAnimationListener {
        void onAnimationFinished();
    }
}
