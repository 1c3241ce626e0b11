/*
 * Holds one selectable zone's display rows, abbreviation and zone id string, and turns the id
 * string into a java.util.TimeZone on demand.
 */
package bribevan.android.watchface.shared.model;

import java.util.TimeZone;

/**
 * A time zone the user can pick for the second time. The id is what is stored
 * (KEY_CONFIG_TIMEZONE_SELECTED); row1 names the places, row2 gives the offset, and the
 * abbreviation is the default label (KEY_CONFIG_TIMEZONE_LABEL_VALUE).
 */
public class CustomTimeZone {

    /**
     * Numeric id of the entry, separate from mTimeZoneId, which is the name handed to
     * TimeZone.getTimeZone.
     */
    private int mId;
    private String mRow1;
    private String mRow2;
    private String mAbbreviation;
    private String mTimeZoneId;

    public CustomTimeZone(int id, String row1, String row2, String abbreviation, String timeZoneId) {
        mId = id;
        mRow1 = row1;
        mRow2 = row2;
        mAbbreviation = abbreviation;
        mTimeZoneId = timeZoneId;
    }

    public int getId() {
        return mId;
    }

    public String getRow1() {
        return mRow1;
    }

    public String getRow2() {
        return mRow2;
    }

    public String getAbbreviation() {
        return mAbbreviation;
    }

    /**
     * The zone itself, for the face that shows the second time.
     */
    public TimeZone getTimeZone() {
        // A new lookup on every call; an id that TimeZone does not know yields GMT rather than
        // null or an exception.
        return TimeZone.getTimeZone(mTimeZoneId);
    }
}
