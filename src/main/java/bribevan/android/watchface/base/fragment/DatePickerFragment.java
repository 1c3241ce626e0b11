/*
 * Dialog fragment that shows a DatePickerDialog and reports the chosen date to the listener set by
 * the caller. The caller may set a date and whether to fall back to today. onCreateDialog uses
 * today only when the year and month are both 0 and the fallback is enabled. Month values are
 * zero-based, as in Calendar.
 */
package bribevan.android.watchface.base.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {

    private DatePickerDialog.OnDateSetListener mListener;
    private boolean mUseDefaultTime;
    private int mMonth;
    private int mYear;
    private int mDay;

    // needs to be empty
    public DatePickerFragment() {

    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        mListener = listener;
    }

    public void setUseDefaultTime(boolean useDefaultTime) {
        mUseDefaultTime = useDefaultTime;
    }

    public void setDate(int day, int month, int year) {
        mMonth = month;
        mYear = year;
        mDay = day;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A day set without a year and month is overwritten by today's date when the fallback is
        // on.
        if (mYear == 0 && mMonth == 0 && mUseDefaultTime) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, matching what DatePickerDialog expects.
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }

        // After a fallback the fields hold today's date, so the getters return it.
        return new DatePickerDialog(getActivity(), mListener, mYear, mMonth, mDay);
    }

    public int getMonth() {
        return mMonth;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public int getYear() {
        return mYear;
    }

    public void setYear(int year) {
        mYear = year;
    }

    public int getDay() {
        return mDay;
    }

    public void setDay(int day) {
        mDay = day;
    }
}
