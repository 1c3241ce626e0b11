/*
 * Pairs a numeric id with a SimpleDateFormat pattern and can render today's date with it as a
 * preview.
 */
package bribevan.android.watchface.shared.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A date pattern for the face. The id is what is stored (KEY_CONFIG_DATE_FORMAT); the pattern is a
 * SimpleDateFormat pattern.
 */
public class DateFormatItem {

    private int mId;
    private String mDateFormat;

    public DateFormatItem(int id, String dateFormat) {
        mId = id;
        mDateFormat = dateFormat;
    }

    public int getId() {
        return mId;
    }

    public String getDateFormat() {
        return mDateFormat;
    }

    /**
     * Today's date in this pattern, upper case as the face shows it (e.g. "MON 5").
     */
    public String getDateExample() {
        // Builds a new formatter on every call in the default locale, so month and day names
        // follow the device language; an invalid pattern throws IllegalArgumentException here.
        return new SimpleDateFormat(mDateFormat, Locale.getDefault()).format(new Date()).toUpperCase(Locale.getDefault());
    }
}
