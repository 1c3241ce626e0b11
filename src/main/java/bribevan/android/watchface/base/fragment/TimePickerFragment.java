/*
 * A dialog fragment that opens a TimePickerDialog. The caller sets the listener, the start time
 * and the default-time flag on the instance and then shows it. onCreateDialog reads those fields
 * once to build the dialog, so set them before showing, because nothing reads them later.
 */
package bribevan.android.watchface.base.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment {

    private TimePickerDialog.OnTimeSetListener mListener;
    private boolean mUseDefaultTime;
    /**
     * Both start at 0, which onCreateDialog reads as no time given.
     */
    private int mHour;
    private int mMinute;

    // needs to be empty
    public TimePickerFragment() {

    }

    public void setListener(TimePickerDialog.OnTimeSetListener listener) {
        mListener = listener;
    }

    public void setUseDefaultTime(boolean useDefaultTime) {
        mUseDefaultTime = useDefaultTime;
    }

    /**
     * The hour counts from 0 to 23.
     */
    public void setTime(int hour, int minute) {
        mHour = hour;
        mMinute = minute;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // As in DatePickerFragment: the current time is used only when hour and minute are both
        // still 0 and default time is on.
        if (mHour == 0 && mMinute == 0 && mUseDefaultTime) {
            final Calendar c = Calendar.getInstance();
            // At 14:05 with nothing set, the dialog opens at hour 14 and minute 5, and these
            // fields keep those values.
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMinute = c.get(Calendar.MINUTE);
        }

        // The picked time goes only to mListener. The dialog shows 24 h or AM/PM as the watch
        // is set.
        return new TimePickerDialog(getActivity(), mListener, mHour, mMinute,
                DateFormat.is24HourFormat(getActivity()));
    }
}
