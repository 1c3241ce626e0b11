/*
 * setLastIntValue stores the value and re-posts one Runnable on a main-looper Handler, cancelling
 * the one already waiting. Only when the delay passes with no new call does the Runnable run, log
 * and hand the stored value to the listener. With a delay of 300 ms, values 10, 20 and 30 at 0,
 * 100 and 250 ms give one report of 30 at 550 ms.
 */
package bribevan.android.watchface.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Collects a fast stream of int values (e.g. a colour picker being dragged) and reports only the
 * last one, once no new value has come for the delay. The report runs on the main thread, with
 * the request code given at construction, so one listener can tell several throttlers apart.
 */
public class ValueChangeThrottler {

    private static final String TAG = "H_WF ValueChangeThrot";

    private final long mDelay;
    private final OnValueChangedFinishedListener mListener;
    private final int mRequestCode;
    private final Handler mHandler;
    private int mLastValue;

    /**
     * The same Runnable instance is reused, so removeCallbacks can find and cancel the pending
     * report.
     */
    private final Runnable mFinishedRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "onValueChangedFinished requestCode: " + mRequestCode + " value: " + mLastValue);
            // A null listener is allowed; the report is then only logged.
            if (mListener != null) {
                mListener.onValueChangedFinished(mRequestCode, mLastValue);
            }
        }
    };

    /**
     * delay: ms of quiet after the last value before the listener hears it.
     */
    public ValueChangeThrottler(long delay, OnValueChangedFinishedListener listener, int requestCode) {
        mDelay = delay;
        mListener = listener;
        mRequestCode = requestCode;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Keeps the value and restarts the wait, so only the last of a quick series is reported.
     */
    public void setLastIntValue(int value) {
        mLastValue = value;
        mHandler.removeCallbacks(mFinishedRunnable);
        mHandler.postDelayed(mFinishedRunnable, mDelay);
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public interface OnValueChangedFinishedListener {
        void onValueChangedFinished(int requestId, int newValue);
    }
}
